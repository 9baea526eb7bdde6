package com.unity3d.ads.device;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.up.ads.UPAdsSdk;
import com.up.ads.UPRewardVideoAd;
import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

import org.andengine.a_2;
import org.json.JSONObject;

/**
 * Wraps the UPRewardVideoAd instance as a rewarded ad for the a_2 base class. A load initialises
 * UPAdsSdk if needed, records the placement id, fetches the ad instance and registers this
 * listener on first use. It then reports a ready ad at once or starts an asynchronous load that
 * reports success or code 3. show plays the recorded placement, and the listener turns display,
 * close and reward events into base class notifications.
 */
public class UpltvRewardedAdapter extends a_2 implements UPRewardVideoAdListener {
    private UPRewardVideoAd rewardVideoAd;
    private String placementId;

    @Keep
    public UpltvRewardedAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isLoaded() {
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    @Override
    public void show() {
        // show does nothing unless an instance exists and reports ready, and it passes the
        // placement id stored by the latest load.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show(placementId);
        }
    }

    @Override
    protected void internalLoadAd(JSONObject adInfo) {
        if (!UPAdsSdk.isInited()) {
            UPAdsSdk.init(getContext(), UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneAuto);
        }

        // placementId is replaced on every load, even by an empty string, and that value is what
        // show uses.
        placementId = adInfo.optString("k7VNDmZu");
        if (!TextUtils.isEmpty(placementId) && rewardVideoAd == null) {
            // The instance is obtained only when none exists and the id is non-empty, and it is
            // kept for all later loads.
            rewardVideoAd = UPRewardVideoAd.getInstance((Activity) getContext());
            rewardVideoAd.setUpVideoAdListener(this);
        }

        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                onAdLoaded();
            } else {
                // Both callbacks log under the tag Adss before notifying the base class; a failure
                // always maps to code 3.
                rewardVideoAd.load(new UPRewardVideoLoadCallback() {
                    public void onLoadSuccessed() {
                        Log.w("Adss", "upltv rewarded loaded ");
                        UpltvRewardedAdapter.this.onAdLoaded();
                    }

                    public void onLoadFailed() {
                        Log.w("Adss", "upltv rewarded failed: ");
                        UpltvRewardedAdapter.this.onAdLoadFailed(3);
                    }
                });
            }
        } else {
            // Reached when no load has yet supplied a non-empty placement id.
            onAdLoadFailed(3);
        }
    }

    public void onVideoAdDisplayed() {
        onAdDisplayed();
    }

    /**
     * Clicks are not forwarded, unlike in the interstitial adapter.
     */
    public void onVideoAdClicked() {

    }

    public void onVideoAdClosed() {
        onAdClosed();
    }

    public void onVideoAdReward() {
        onRewardSuccess();
    }

    /**
     * A refused reward reports nothing, so the base class sees only the close event.
     */
    public void onVideoAdDontReward(String s) {

    }
}
