// Stand-in for Unity Ads 2.x: once initialised, the game's placements get ready (on the main thread); show() plays one.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

    /** The placements a new game has; the first is the default one. */
    private static final List<String> PLACEMENTS = Arrays.asList("video", "rewardedVideo");
    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        if (activity == null || TextUtils.isEmpty(gameId)) {
            report(l -> l.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "an activity and a game id are needed"));
        } else if (!ready) {
            post(() -> {
                ready = true;
                for (String placement : PLACEMENTS) {
                    report(l -> l.onUnityAdsReady(placement));
                }
            });
        }
    }

    public static boolean isReady() {
        return isReady(PLACEMENTS.get(0));
    }

    public static boolean isReady(String placementId) {
        return ready && PLACEMENTS.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (isReady(placementId)) {
            post(() -> {
                report(l -> l.onUnityAdsStart(placementId));
                report(l -> l.onUnityAdsFinish(placementId, FinishState.COMPLETED));
            });
        } else {
            report(l -> l.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement " + placementId + " is not ready"));
        }
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    private static void report(Consumer<IUnityAdsListener> event) {
        if (listener != null) {
            event.accept(listener);
        }
    }
}
