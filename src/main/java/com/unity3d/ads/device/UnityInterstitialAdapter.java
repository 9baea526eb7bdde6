package com.unity3d.ads.device;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.facebook.ads.internal.view.b.f;
import com.google.android.gms.auth.account.a_2;
import com.unity3d.ads.UnityAds;

import org.andengine.ads.k;
import org.json.JSONObject;

/**
 * Adapts a Unity Ads interstitial placement to base class f and to the a_2.a_3 listener interface.
 * internalLoadAd reads a game id and a placement id, registers this adapter with the shared
 * a_2.a() object, passes it the Activity and the game id, and then reports the result straight
 * from UnityAds.isReady. The placement callbacks filter by placement id and map readiness, start
 * and finish to onAdLoaded, onAdDisplayed and onAdClosed. The error callback fails a load only
 * while loadPending is set.
 */
public class UnityInterstitialAdapter extends f implements a_2.a_3 {
    private String placementId;
    private boolean loadPending;

    @Keep
    public UnityInterstitialAdapter(Context context) {
        super(context);
    }

    @Override
    protected void internalLoadAd(JSONObject adInfo) {
        // loadPending is true while the a_2.a() calls run, so ready or error callbacks delivered
        // during them report the outcome; it is cleared again before this method returns.
        loadPending = true;
        String gameId = adInfo.optString("FLefa07D");
        placementId = adInfo.optString("k7VNDmZu");

        if (TextUtils.isEmpty(gameId)||TextUtils.isEmpty(placementId)) {

        } else {
            a_2.a().a(this);
            // getContext() must be an Activity here, or the cast throws ClassCastException.
            a_2.a().a((Activity) getContext(), gameId);
        }

        // The outcome is decided from isLoaded right after setup: a placement that is not yet
        // ready is reported as failure code 2.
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
    public boolean isLoaded() {
        // TextUtils.isEmpty also covers a null placementId, so this is false before any load.
        return !TextUtils.isEmpty(placementId) && UnityAds.isReady(placementId);
    }

    @Override
    @Keep
    public void show() {
        UnityAds.show((Activity) getContext(), placementId);
    }


    @Override
    @Keep
    public void destroy() {
        super.destroy();
        a_2.a().a(null);
    }

    @Override
    public void a(String placementId) {
        // Readiness of other placements is ignored, and readiness counts as a load only while a
        // load is pending.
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
        if (placementId.equals(this.placementId)) {
            onAdClosed();
        }
    }

    @Override
    public void a(UnityAds.UnityAdsError unityAdsError, String message) {
        // Errors carry no placement id, so any error that arrives during a pending load fails it,
        // with the error mapped through k.a.
        if (loadPending) {
            loadPending = false;
            onAdLoadFailed(k.a(unityAdsError));
        }
    }
}
