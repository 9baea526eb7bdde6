// Stand-in for Unity Ads 2.x: once initialised, video (the default) and rewardedVideo get ready.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    private static final List<String> PLACEMENTS = Arrays.asList("video", "rewardedVideo");
    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        if (!ready) {
            post(() -> {
                ready = true;
                PLACEMENTS.forEach(UnityAds.listener::onUnityAdsReady);
            });
        }
    }

    public static boolean isReady() { return isReady(PLACEMENTS.get(0)); }

    public static boolean isReady(String placementId) { return ready && PLACEMENTS.contains(placementId); }

    public static void show(Activity activity, String placementId) {
        if (isReady(placementId)) {
            post(() -> {
                listener.onUnityAdsStart(placementId);
                // Every show ends COMPLETED at once here, whereas in Unity Ads a video can also
                // end SKIPPED or ERROR.
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            });
        }
    }

    private static void post(Runnable event) { new Handler(Looper.getMainLooper()).post(event); }
}
