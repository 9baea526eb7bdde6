/*
 * GETs ad?userId=<id>; the answer's result is the next house ad for the user, and error holds the
 * server's status code.
 */
package com.pelvedex.imotracking.network;

import com.android.volley.Response;
import com.pelvedex.imotracking.model.SingleAdResponse;

/** Fetches the next house ad for the user. */
public class SingleAdRequest extends TrackerRequest<SingleAdResponse> {
    public SingleAdRequest(int userId, Response.Listener<SingleAdResponse> listener, Response.ErrorListener errorListener) {
        super("ad?userId=" + userId, null, SingleAdResponse.class, listener, errorListener);
    }
}
