package com.pelvedex.imotracking.ad;

import android.app.Activity;

import com.pelvedex.imotracking.AdManager;
import com.unity3d.ads.UnityAds;

public final class ImoInterstitialAd$7 implements Runnable {
    public ImoInterstitialAd$7(ImoInterstitialAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AdManager.initUnityAds(this.activity);
        // Readiness is checked again because it can change between posting and running on the UI
        // thread.
        if (UnityAds.isReady()) {
            UnityAds.show(this.activity, "video");
        }

    }

    final ImoInterstitialAd ad;

    final Activity activity;
}
