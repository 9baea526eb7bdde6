/*
 * GETs offers?userId=<id> (no body, hence GET) and parses the answer as a JSON array of Offer.
 */
package com.pelvedex.imotracking.network;

import com.android.volley.Response;
import com.pelvedex.imotracking.model.Offer;

/** Fetches the offers open to the user. */
public class OffersRequest extends TrackerRequest<Offer[]> {
    public OffersRequest(int userId, Response.Listener<Offer[]> listener, Response.ErrorListener errorListener) {
        super("offers?userId=" + userId, null, Offer[].class, listener, errorListener);
    }
}
