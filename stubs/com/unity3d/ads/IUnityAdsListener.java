// Stand-in for Unity Ads 2.x's IUnityAdsListener.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);
    void onUnityAdsStart(String placementId);
    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
    /**
     * This is a default method here, whereas Unity Ads declares it abstract.
     */
    default void onUnityAdsError(UnityAds.UnityAdsError error, String message) { }
}
