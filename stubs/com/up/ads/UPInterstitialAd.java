// Stand-in for UPLTV's UPInterstitialAd: loads once the SDK is initialised.
package com.up.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.up.ads.wrapper.interstitial.UPInterstitialAdListener;
import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;

public class UPInterstitialAd {
    private final String placement;
    private UPInterstitialAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public UPInterstitialAd(Activity activity, String placement) { this.placement = placement; }

    public void setUpInterstitialAdListener(UPInterstitialAdListener listener) { this.listener = listener; }

    public boolean isReady() { return ready; }

    public void load(UPInterstitialLoadCallback callback) {
        main.post(() -> {
            ready = UPAdsSdk.isInited();
            if (ready) callback.onLoadSuccessed(placement);
            else callback.onLoadFailed(placement);
        });
    }

    /**
     * No ad appears here: onDisplayed and onClosed are posted back to back, while the real ad
     * closes only when the user dismisses it.
     */
    public void show() {
        if (!ready) return;
        ready = false;
        main.post(() -> {
            listener.onDisplayed();
            listener.onClosed();
        });
    }
}
