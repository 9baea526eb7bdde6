/*
 * The success listener that AdManager.showAd gives each AdImpressionRequest; it only logs, and the
 * server's answer is not read.
 */
package com.pelvedex.imotracking.ad;

import android.util.Log;

import com.android.volley.Response;
import com.pelvedex.imotracking.model.ActionResponse;

/** The server's answer to a house-ad impression. */
public class ImpressionResponseListener implements Response.Listener<ActionResponse> {
    public ImpressionResponseListener(ImoInterstitialAd ad) {
    }

    @Override
    public void onResponse(ActionResponse response) {
        Log.d("ImoInterstitialAd", "impression recorded");
    }
}
