/*
 * Runs rewarded videos: through AdMob when an ad unit id is given, otherwise through Unity Ads'
 * "rewardedVideo" placement or, when Unity isn't ready, through AdManager.showAd with placementId.
 * The constructor initializes Mobile Ads, registers this object as the AdMob listener, starts the
 * first load and hands AdManager a close callback. The reward reaches RewardCallback either from
 * AdMob's onRewarded or from that close callback. Both close paths start the next AdMob load, and
 * show and every load are posted to the activity's UI thread.
 */
package com.pelvedex.imotracking.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pelvedex.imotracking.AdManager;
import com.pelvedex.imotracking.R2;
import com.unity3d.ads.UnityAds;

public final class RewardedVideoManager implements RewardedVideoAdListener {

    public Activity activity;
    String adUnitId;
    public RewardedVideoAd rewardedVideoAd;
    private RewardCallback rewardCallback;
    String placementId;

    public RewardedVideoManager(Activity activity, String appId, String adUnitId, RewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
        this.activity = activity;
        this.adUnitId = adUnitId;
        MobileAds.initialize(activity.getApplicationContext(), appId);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedAd();
        // closeCallback is already set at this point, because field initializers run before the
        // constructor body.
        AdManager.setCloseCallback(closeCallback);
    }

    public final void loadRewardedAd() {
        // With no activity or an empty ad unit id nothing is loaded. With an empty id, show takes
        // the Unity or AdManager branch instead.
        if (activity != null && !TextUtils.isEmpty(adUnitId)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Posted to the UI thread because the Mobile Ads SDK expects loadAd to be
                    // called on the main thread.
                    rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
                }
            });
        }

    }

    /** Shows the rewarded video (or the fallback ad) on the UI thread. */
    public final void show() {
        activity.runOnUiThread(new ShowRewardedVideoTask(this));
    }

    /** The store shows the video button: have a video ready. */
    public final void onStoreOpened() {
        loadRewardedAd();
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
    }

    @Override
    public final void onRewardedVideoAdOpened() {
    }

    @Override
    public final void onRewardedVideoStarted() {
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        // A shown rewarded video can't be shown again, so each close starts loading the next one.
        loadRewardedAd();
    }

    @Override
    public final void onRewarded(RewardItem rewardItem) {
        if (rewardCallback != null) {
            rewardCallback.onRewarded();
        }

    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    /**
     * Given to AdManager in the constructor. Whenever AdManager calls onClosed, the reward
     * callback fires and a new AdMob load starts.
     */
    private CloseCallback closeCallback = new CloseCallback() {
        @Override
        public final void onClosed() {
            if (rewardCallback != null) {
                rewardCallback.onRewarded();
            }

            loadRewardedAd();
        }
    };

    public interface CloseCallback {
        void onClosed();
    }

    public interface RewardCallback {
        void onRewarded();
    }

    public static final class ShowRewardedVideoTask implements Runnable {
        public ShowRewardedVideoTask(RewardedVideoManager manager) {
            this.manager = manager;
        }

        @Override
        public final void run() {
            // A non-empty ad unit id chooses AdMob. If no AdMob ad is loaded, this starts a load
            // and shows a toast asking the user to try again, rather than falling back to another
            // network.
            if (!TextUtils.isEmpty(this.manager.adUnitId)) {
                if (this.manager.rewardedVideoAd.isLoaded()) {
                    this.manager.rewardedVideoAd.show();
                } else {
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
}
