// Stand-in for Google Play services' GoogleApiClient: connect() reports on the main looper, onConnected to the
// connection callbacks when a network is up, else a network error (7) to the failure listeners; nothing leaves
// the machine.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks { void onConnected(Bundle connectionHint); void onConnectionSuspended(int cause); }

    public interface OnConnectionFailedListener { void onConnectionFailed(ConnectionResult result); }

    final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
    final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
    Context context;
    boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        if (connected)
            return;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only the network decides the outcome here, whereas the real client connects to
            // Google Play services and can fail for other reasons too.
            if (!MobileAds.online(context)) {
                for (OnConnectionFailedListener listener : failedListeners)
                    listener.onConnectionFailed(new ConnectionResult(7));
                return;
            }
            connected = true;
            for (ConnectionCallbacks callback : callbacks)
                callback.onConnected(null);
        });
    }

    public static final class Builder {
        final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
            client.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            client.callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.failedListeners.add(listener);
            return this;
        }

        /**
         * The API is dropped here, whereas the real build() throws when no API was added.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
