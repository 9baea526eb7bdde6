package com.pelvedex.imotracking.ad;

import android.app.Activity;

public final class ShowAdMobInterstitialTask implements Runnable {
    public ShowAdMobInterstitialTask(ImoInterstitialAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // interstitialAd must be non-null. When it is not loaded, fall back to Unity and start a
        // new load for the next call.
        if (this.ad.interstitialAd.isLoaded()) {
            this.ad.interstitialAd.show();
        } else {
            this.ad.showUnityAd(this.activity);
            this.ad.loadAd();
        }

    }

    final ImoInterstitialAd ad;

    final Activity activity;
}
