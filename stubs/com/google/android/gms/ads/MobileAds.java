// Stand-in for Google Mobile Ads' MobileAds: hands out rewarded video ads; requests need a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }

    /** Runs an ad event on the main thread, as the SDK reports its events there. */
    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    public static boolean online(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
