// Stand-in for Google Mobile Ads' MobileAds; its ads report on the main looper (a failed load only after its
// request has had time to fail).
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String appId) { }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) { return new RewardedVideoAd(context); }

    public static void post(Runnable event) { new Handler(Looper.getMainLooper()).post(event); }

    /** A load: loaded if a network is up, else failed 3 s later. */
    public static void load(Context context, Runnable loaded, Runnable failed) {
        post(() -> {
            if (online(context)) loaded.run();
            else new Handler(Looper.getMainLooper()).postDelayed(failed, 3000);
        });
    }

    public static boolean online(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
