// Stand-in for the ad-mediation SDK's Unity Ads registry: one adapter gets Unity's events.
package com.google.android.gms.auth.account;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class a_2 implements IUnityAdsListener {
    public interface a_3 {
        void a(String placementId);
        void b(String placementId);
        void a(String placementId, UnityAds.FinishState result);
        void a(UnityAds.UnityAdsError error, String message);
    }

    private static final a_2 INSTANCE = new a_2();
    private a_3 listener;

    public static a_2 a() { return INSTANCE; }

    public void a(a_3 listener) { this.listener = listener; }

    public void a(Activity activity, String gameId) { UnityAds.initialize(activity, gameId, this); }

    public void onUnityAdsReady(String placementId) { if (listener != null) listener.a(placementId); }

    public void onUnityAdsStart(String placementId) { if (listener != null) listener.b(placementId); }

    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        if (listener != null) listener.a(placementId, result);
    }
}
