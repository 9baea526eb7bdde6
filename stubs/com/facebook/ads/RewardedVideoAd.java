// Stand-in for Facebook Audience Network's RewardedVideoAd (a field type only).
package com.facebook.ads;

public final class RewardedVideoAd implements Ad {
}
