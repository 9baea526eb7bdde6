package com.unity3d.ads.device;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;

import org.andengine.a_2;
import org.andengine.ads.k;
import org.json.JSONObject;

/**
 * Adapts a Unity Ads rewarded placement to the a_2 base class and the a_2.a_3 listener interface.
 * A load stores the placement id, registers this adapter with the shared a_2.a() object, passes it
 * the Activity and the game id, and reports success or code 2 from UnityAds.isReady at once. Later
 * callbacks are matched by placement id and become display, reward and close notifications; errors
 * fail a load only while one is pending.
 */
public class UnityRewardedAdapter extends a_2 implements com.google.android.gms.auth.account.a_2.a_3 {
    private String placementId;
    private boolean loadPending;

    @Keep
    public UnityRewardedAdapter(Context context) {
        super(context);
    }

    @Override
    @Keep
    public boolean isLoaded() {
        // placementId is handed to UnityAds.isReady without an empty check, unlike the
        // interstitial adapter.
        return UnityAds.isReady(placementId);
    }

    @Override
    @Keep
    public void show() {
        // The adapter must be constructed with an Activity, because getContext() is cast here.
        UnityAds.show((Activity) getContext(), placementId);
    }

    @Override
    protected void internalLoadAd(JSONObject adInfo) {
        loadPending = true;
        String gameId = adInfo.optString("FLefa07D");
        // The placement id is read from a different key than the interstitial adapter uses, and it
        // is overwritten on every load.
        placementId = adInfo.optString("Px0mSVDU");

        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(placementId)) {

        } else {
            com.google.android.gms.auth.account.a_2.a().a(this);
            com.google.android.gms.auth.account.a_2.a().a((Activity) getContext(), gameId);
        }

        // For example, a placement that becomes ready only after this check is still reported here
        // as failure code 2.
        if (isLoaded()) {
            loadPending = false;
            onAdLoaded();
        } else {
            loadPending = false;
            onAdLoadFailed(2);
        }
    }

    @Override
    @Keep
    public void destroy() {
        super.destroy();
        // a(null) is the same call that internalLoadAd makes with this, now given null.
        com.google.android.gms.auth.account.a_2.a().a(null);
    }

    @Override
    public void a(String placementId) {
        // Events for other placements, or readiness with no load pending, produce no callback.
        if (placementId.equals(this.placementId) && loadPending) {
            loadPending = false;
            onAdLoaded();
        }
    }

    @Override
    public void b(String placementId) {
        if (placementId.equals(this.placementId)) {
            onAdDisplayed();
        }
    }

    @Override
    public void a(String placementId, UnityAds.FinishState finishState) {
        // For example, a finish event for a different placement id neither rewards nor closes this
        // ad.
        if (placementId.equals(this.placementId)) {
            // A video watched to the end earns the reward before it closes.
            if (finishState == UnityAds.FinishState.COMPLETED)
                onRewardSuccess();
            onAdClosed();
        }
    }

    @Override
    public void a(UnityAds.UnityAdsError unityAdsError, String message) {
        // Any error while a load is pending fails it through k.a, whatever placement it concerns.
        if (loadPending) {
            loadPending = false;
            onAdLoadFailed(k.a(unityAdsError));
        }
    }
}
