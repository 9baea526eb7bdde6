package com.unity3d.ads.device;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.facebook.ads.internal.view.b.f;
import com.up.ads.UPAdsSdk;
import com.up.ads.UPInterstitialAd;
import com.up.ads.wrapper.interstitial.UPInterstitialAdListener;
import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;

import org.json.JSONObject;

/**
 * Wraps a UPInterstitialAd as an interstitial for base class f. A load initialises UPAdsSdk if
 * needed, creates the ad object once for the first non-empty placement id and registers this
 * adapter as its listener. It then reports a ready ad at once, or starts an asynchronous load
 * whose callback reports success or code 3. The listener methods forward display, click and close
 * events, and isLoaded and show delegate to the same object.
 */
public class UpltvInterstitialAdapter extends f implements UPInterstitialAdListener {
    private UPInterstitialAd interstitialAd;

    @Keep
    public UpltvInterstitialAdapter(Context context) {
        super(context);
    }


    @Override
    protected void internalLoadAd(JSONObject adInfo) {
        String placementId = adInfo.optString("k7VNDmZu");
        // Initialisation uses automatic zone selection and is skipped when the SDK reports that it
        // is already initialised.
        if (!UPAdsSdk.isInited()) {
            UPAdsSdk.init(getContext(), UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneAuto);
        }

        // The ad object is built only once, so a later load with a different placement id still
        // uses the first one.
        if (!TextUtils.isEmpty(placementId) && interstitialAd == null) {
            interstitialAd = new UPInterstitialAd((Activity) getContext(), placementId);
            interstitialAd.setUpInterstitialAdListener(this);
        }

        // An ad that is already ready is reported immediately; otherwise the result arrives later
        // through the load callback.
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                onAdLoaded();
            } else {
                interstitialAd.load(new UPInterstitialLoadCallback() {
                    public void onLoadSuccessed(String id) {
                        UpltvInterstitialAdapter.this.onAdLoaded();
                    }

                    // Every load failure maps to code 3, and the returned id is not used.
                    public void onLoadFailed(String id) {
                        UpltvInterstitialAdapter.this.onAdLoadFailed(3);
                    }
                });
            }
        } else {
            // Reached only while no load so far has carried a non-empty placement id.
            onAdLoadFailed(3);
        }
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isReady();
    }


    @Override
    public void show() {
        // With no ad object yet, show does nothing.
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    public void onDisplayed() {
        onAdDisplayed();
    }

    public void onClicked() {
        onAdClicked();
    }

    public void onClosed() {
        onAdClosed();
    }
}
