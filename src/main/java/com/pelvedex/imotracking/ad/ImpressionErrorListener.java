package com.pelvedex.imotracking.ad;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A house-ad impression the server did not take; the ad is shown all the same. */
public class ImpressionErrorListener implements Response.ErrorListener {
    public ImpressionErrorListener(ImoInterstitialAd ad) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("ImoInterstitialAd", "impression not recorded", error);
    }
}
