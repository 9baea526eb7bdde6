/*
 * Posts {"userId", "adId"} to the tracker's "impression" path; a body is always present, so
 * TrackerRequest sends it as POST.
 */
package com.pelvedex.imotracking.network;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.pelvedex.imotracking.model.ActionResponse;

/** Reports that the user was shown a house ad. */
public class AdImpressionRequest extends TrackerRequest<ActionResponse> {
    public AdImpressionRequest(int userId, int adId, Response.Listener<ActionResponse> listener, Response.ErrorListener errorListener) {
        super("impression", body(userId, adId), ActionResponse.class, listener, errorListener);
    }

    private static JsonObject body(int userId, int adId) {
        // user supplies the userId field, and adId is added beside it.
        JsonObject json = user(userId);
        json.addProperty("adId", adId);
        return json;
    }
}
