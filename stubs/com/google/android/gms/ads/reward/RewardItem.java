// Stand-in for Google Mobile Ads' RewardItem: the reward of a watched video (nobody reads its members).
package com.google.android.gms.ads.reward;

public class RewardItem {
}
