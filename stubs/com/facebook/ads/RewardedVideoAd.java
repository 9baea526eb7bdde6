// Stand-in for Facebook Audience Network's RewardedVideoAd (only declared as a field type here).
package com.facebook.ads;

public final class RewardedVideoAd implements Ad {
}
