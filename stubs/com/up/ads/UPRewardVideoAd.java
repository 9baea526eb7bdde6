// Stand-in for UPLTV's UPRewardVideoAd: loads once the SDK is initialised.
package com.up.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

public class UPRewardVideoAd {
    private UPRewardVideoAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public static UPRewardVideoAd getInstance(Activity activity) { return new UPRewardVideoAd(); }

    public void setUpVideoAdListener(UPRewardVideoAdListener listener) { this.listener = listener; }

    public boolean isReady() { return ready; }

    public void load(UPRewardVideoLoadCallback callback) {
        main.post(() -> {
            ready = UPAdsSdk.isInited();
            if (ready) callback.onLoadSuccessed();
            else callback.onLoadFailed();
        });
    }

    /**
     * No video plays here: displayed, reward and closed are posted back to back, as if every video
     * were watched through.
     */
    public void show(String placement) {
        if (!ready) return;
        ready = false;
        main.post(() -> {
            listener.onVideoAdDisplayed();
            listener.onVideoAdReward();
            listener.onVideoAdClosed();
        });
    }
}
