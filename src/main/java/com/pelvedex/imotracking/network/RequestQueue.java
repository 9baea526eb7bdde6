/*
 * A lazy singleton around one Volley queue; getInstance also fills baseUrl, which
 * TrackerRequest.getUrl prepends, so it must run before any request is sent.
 */
package com.pelvedex.imotracking.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.pelvedex.imotracking.R2;

/** The tracker's one Volley queue; requests go to baseUrl (the tracker_base_url setting). */
public class RequestQueue {
    private static RequestQueue instance;
    public static String baseUrl;

    private final com.android.volley.RequestQueue queue;

    private RequestQueue(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public static synchronized RequestQueue getInstance(Context context) {
        if (baseUrl == null) {
            // Read once from resources and then kept for the process.
            baseUrl = context.getString(R2.string.tracker_base_url);
        }
        if (instance == null) {
            // The application context keeps the queue from holding an activity alive.
            instance = new RequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }
}
