package com.pelvedex.imotracking.ad;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelvedex.imotracking.AdManager;
import com.pelvedex.imotracking.R2;
import com.unity3d.ads.UnityAds;

/**
 * With an ad unit id, only the rewarded video is used; without one, Unity is tried first, then
 * AdManager with placementId.
 */
public final class RewardedVideoManager$2 implements Runnable {
    public RewardedVideoManager$2(RewardedVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(this.manager.adUnitId)) {
            if (this.manager.rewardedVideoAd.isLoaded()) {
                this.manager.rewardedVideoAd.show();
            } else {
                // Not loaded yet: a load starts and the user is asked to try again instead of
                // waiting.
                this.manager.loadRewardedAd();
                Toast.makeText(this.manager.activity, R2.string.msg_try_rewarded_video_again, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (UnityAds.isReady()) {
                UnityAds.show(this.manager.activity, "rewardedVideo");
            }else{
                AdManager.showAd(this.manager.activity, this.manager.placementId);
            }
        }

    }

    final RewardedVideoManager manager;
}
