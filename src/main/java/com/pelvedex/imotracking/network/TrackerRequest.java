/*
 * The base of every tracker call. The body decides the method, and getUrl joins
 * RequestQueue.baseUrl and path when Volley sends. The body goes out as UTF-8 JSON, and the answer
 * is parsed on Volley's worker thread by parse, which subclasses override. deliverResponse then
 * hands the result to the listener on the main thread.
 */
package com.pelvedex.imotracking.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** A request to the tracker server: a JSON body (POST) or none (GET), a JSON answer read as type. */
public class TrackerRequest<T> extends Request<T> {
    static final Gson GSON = new Gson();

    private final String path;
    private final JsonObject body;
    private final Class<T> type;
    private final Response.Listener<T> listener;

    public TrackerRequest(String path, JsonObject body, Class<T> type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Volley receives only the path as its url; the full address comes from getUrl.
        super(body == null ? Method.GET : Method.POST, path, errorListener);
        this.path = path;
        this.body = body;
        this.type = type;
        this.listener = listener;
        setShouldCache(false);
    }

    /**
     * The shared start of subclass bodies: {"userId": id}.
     */
    static JsonObject user(int userId) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", userId);
        return json;
    }

    @Override
    public String getUrl() {
        return RequestQueue.baseUrl + path;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // Null for GET, so Volley sends no body.
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The cache entry is null, matching setShouldCache(false); any exception in decoding
            // or in parse becomes a ParseError for the error listener.
            return Response.success(parse(json), null);
        } catch (Exception e) {
            return Response.error(new com.android.volley.ParseError(e));
        }
    }

    T parse(String json) {
        return GSON.fromJson(json, type);
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
