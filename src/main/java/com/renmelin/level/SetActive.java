package com.renmelin.level;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SetActive {
	private static final String TAG = "test-----";
	public static Activity _mActivity;

	static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
	private static com.google.android.gms.ads.reward.RewardedVideoAd mRewardedVideoAd;

	private static InterstitialAd fInterstitial;
	private static RewardedVideoAd fRewardedVideoAd;

	/**
	 * Stores the activity every later call depends on; this must run before showInterstitial, which uses
	 * _mActivity without a null check.
	 */
	public static void onCreate(Activity _activity) {
		_mActivity = _activity;
		// google
		_mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				InitInterstitialAdmob();
			}
		});
	}



	/**
	 * Each call creates a new interstitial and replaces any earlier one.
	 */
	static void InitInterstitialAdmob() {
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(_mActivity);
		// set the ad unit ID
		mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		// Load ads into Interstitial Ads
		final AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

		_mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mInterstitialAd.setAdListener(new AdListener() {
					public void onAdLoaded() {
					}

					// Retries with the same request after every failure, with no delay or limit.
					public void onAdFailedToLoad(int errorCode) {
						mInterstitialAd.loadAd(adRequest);
					}

					public void onAdOpened() {
					}

					// Reloads after close so the next showInterstitial finds an ad ready.
					public void onAdClosed() {
						mInterstitialAd.loadAd(adRequest);
					}

					public void onAdLeftApplication() {
					}
				});
			}
		});
	}

	public static void showInterstitial() {
		_mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// If no ad exists or it has not loaded yet, a fresh one is built and requested and
				// nothing is shown on this call.
				if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}else{
					InitInterstitialAdmob();

				}
			}
		});
	}



}
