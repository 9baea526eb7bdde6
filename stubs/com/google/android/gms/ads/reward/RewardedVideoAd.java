// Stand-in for Google Mobile Ads' RewardedVideoAd: loads if a network is up (else network error 2 after 3 s).
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) { this.context = context; }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    public void loadAd(String adUnitId, AdRequest request) {
        MobileAds.load(context, () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, () -> listener.onRewardedVideoAdFailedToLoad(2));
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        MobileAds.post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            // Every shown ad grants the reward at once here, whereas a real rewarded ad does so
            // only when the user watches it through.
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        });
    }

    public void pause(Context context) { }

    public void resume(Context context) { }

    public void destroy(Context context) { }
}
