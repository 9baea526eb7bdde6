// Stand-in for Google Mobile Ads' InterstitialAd: loads if a network is up (else network error 2 after 3 s).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private AdListener listener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) { this.context = context; }

    /**
     * The ad unit id is ignored, so loadAd works without one here, whereas Google Mobile Ads
     * throws when no id was set.
     */
    public void setAdUnitId(String adUnitId) { }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    public void loadAd(AdRequest request) {
        MobileAds.load(context, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(2));
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        MobileAds.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
