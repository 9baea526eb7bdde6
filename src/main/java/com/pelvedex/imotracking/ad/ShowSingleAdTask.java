package com.pelvedex.imotracking.ad;

import android.content.Context;
import android.content.Intent;

import com.pelvedex.imotracking.activity.InterstitialAdActivity;

/**
 * Opens the interstitial activity with the cached ad, then clears it and fetches the next one, so
 * each SingleAd is handed out once.
 */
public final class ShowSingleAdTask implements Runnable {
    public ShowSingleAdTask(ImoInterstitialAd ad, Context context, int orientation) {
        this.ad = ad;
        this.context = context;
        this.orientation = orientation;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.context, InterstitialAdActivity.class);
        intent.putExtra("orientation", this.orientation);
        intent.putExtra("ad", this.ad.singleAd);
        this.context.startActivity(intent);
        // Cleared only after putExtra, so the intent still carries the ad.
        this.ad.singleAd = null;
        this.ad.fetchSingleAd(this.context);
    }

    final ImoInterstitialAd ad;

    final Context context;

    final int orientation;
}
