package com.pelvedex.imotracking.ad;

import com.google.android.gms.ads.AdListener;

/** Loads the next AdMob interstitial once the shown one is closed. */
public class InterstitialLoadListener extends AdListener {
    private final ImoInterstitialAd ad;

    public InterstitialLoadListener(ImoInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClosed() {
        ad.loadAd();
    }
}
