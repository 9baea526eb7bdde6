// Stand-in for UPLTV's UPRewardVideoAdListener.
package com.up.ads.wrapper.video;

public interface UPRewardVideoAdListener {
    void onVideoAdDisplayed();
    void onVideoAdReward();
    void onVideoAdClosed();
}
