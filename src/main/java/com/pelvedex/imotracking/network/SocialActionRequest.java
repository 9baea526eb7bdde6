/*
 * Posts the payload plus userId to offers/<id>/<action>, for example offers/7/facebook_likes.
 * Accepted answers are counted in AdManager before the caller's listener runs.
 */
package com.pelvedex.imotracking.network;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.pelvedex.imotracking.AdManager;
import com.pelvedex.imotracking.model.ActionResponse;

/** Reports a social action (e.g. "facebook_likes") on an offer, with its payload. */
public class SocialActionRequest extends TrackerRequest<ActionResponse> {
    public SocialActionRequest(int userId, int offerId, String action, JsonObject payload, Response.Listener<ActionResponse> listener, Response.ErrorListener errorListener) {
        super("offers/" + offerId + "/" + action, withUser(payload, userId), ActionResponse.class, listener, errorListener);
    }

    private static JsonObject withUser(JsonObject payload, int userId) {
        // Adds userId to the caller's own payload object, which then becomes the body; a userId
        // already in it is overwritten.
        payload.addProperty("userId", userId);
        return payload;
    }

    @Override
    protected void deliverResponse(ActionResponse response) {
        AdManager.onOfferAction(response);
        super.deliverResponse(response);
    }
}
