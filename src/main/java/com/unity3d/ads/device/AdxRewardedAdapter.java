/*
 * Loads and shows a rewarded video through the Google Mobile Ads rewarded video instance on behalf
 * of the a_2 base class. A load reads the unit id from the ad info, creates the instance and
 * registers this listener on first use, and then either reports a cached ad or asks the SDK for a
 * new one. This only happens when d.a(getContext()) allows it. The SDK callbacks then drive the
 * base class's loaded, displayed, closed, rewarded and load-failed notifications.
 */
package com.unity3d.ads.device;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.facebook.share.widget.d;
import com.google.android.exoplayer2.a.c;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.andengine.a_2;
import org.json.JSONObject;

public class AdxRewardedAdapter extends a_2 implements RewardedVideoAdListener {
    private RewardedVideoAd rewardedVideoAd;

    @Keep
    public AdxRewardedAdapter(Context context) {
        super(context);
    }

    @Override
    protected void internalLoadAd(JSONObject adInfo) {

        // A missing key gives an empty string, which ends the load silently with no callback to
        // the base class.
        String id = adInfo.optString("Px0mSVDU");
        if (!TextUtils.isEmpty(id)) {
            // Creation and listener registration happen once, so repeated loads share the same
            // instance and listener.
            if (rewardedVideoAd == null) {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.getContext());
                rewardedVideoAd.setRewardedVideoAdListener(this);
            }

            // A previously loaded ad is reported immediately rather than requested again.
            if (rewardedVideoAd.isLoaded()) {
                onAdLoaded();
            } else {
                if (d.a(getContext())) {
                    rewardedVideoAd.loadAd(id, new AdRequest.Builder().build());
                } else {
                    // If d.a(getContext()) returns false the load fails synchronously with code 3
                    // and the SDK is not contacted.
                    onAdLoadFailed(3);
                }
            }
        }
    }

    @Override
    @Keep
    public boolean isLoaded() {
        // Stays false until a load with a non-empty id has created the instance.
        return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    }

    @Override
    @Keep
    public void show() {
        // show is a no-op when no instance has been created yet.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        onAdLoaded();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        onAdDisplayed();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        onAdClosed();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        onRewardSuccess();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The SDK error code is passed through c.a before it reaches the base class, as for AdMob.
        onAdLoadFailed(c.a(errorCode));
    }

    public void onRewardedVideoCompleted() {

    }


}
