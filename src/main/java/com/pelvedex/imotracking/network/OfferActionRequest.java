/*
 * Posts the user's id to offers/<id>/action and turns the result of the answer into a UserOffer.
 */
package com.pelvedex.imotracking.network;

import com.android.volley.Response;
import com.pelvedex.imotracking.AdManager;
import com.pelvedex.imotracking.model.ActionResponse;
import com.pelvedex.imotracking.model.UserOffer;

/** Records that the user takes up an offer; the answer's result is the UserOffer. */
public class OfferActionRequest extends TrackerRequest<ActionResponse> {
    public OfferActionRequest(int userId, int offerId, Response.Listener<ActionResponse> listener, Response.ErrorListener errorListener) {
        super("offers/" + offerId + "/action", user(userId), ActionResponse.class, listener, errorListener);
    }

    @Override
    ActionResponse parse(String json) {
        ActionResponse response = super.parse(json);
        if (response.result != null) {
            // Gson reads an Object field as a generic map, so the result is read again through a
            // JSON tree into UserOffer; a null result stays null.
            response.result = GSON.fromJson(GSON.toJsonTree(response.result), UserOffer.class);
        }
        return response;
    }

    @Override
    protected void deliverResponse(ActionResponse response) {
        // Counts the offer before the caller's listener runs, so that listener already sees
        // AdManager.hasCompletedOffers.
        AdManager.onOfferAction(response);
        super.deliverResponse(response);
    }
}
