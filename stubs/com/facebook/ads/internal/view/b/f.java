// Stand-in for the ad-mediation SDK's interstitial adapter base: keeps the adapter's events, hands each to
// a listener. Load failure codes: 1 error, 2 no fill, 3 network.
package com.facebook.ads.internal.view.b;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class f {
    public interface Listener { void onEvent(String event); }

    public final List<String> events = new ArrayList<>();
    public Listener listener;
    private final Context context;

    public f(Context context) { this.context = context; }

    public Context getContext() { return context; }

    public void loadAd(JSONObject adInfo) { internalLoadAd(adInfo); }

    protected abstract void internalLoadAd(JSONObject adInfo);

    public abstract boolean isLoaded();

    public abstract void show();

    public void destroy() { }

    protected void onAdLoaded() { report("loaded"); }

    protected void onAdLoadFailed(int code) { report("failed " + code); }

    protected void onAdDisplayed() { report("displayed"); }

    protected void onAdClicked() { report("clicked"); }

    protected void onAdClosed() { report("closed"); }

    protected void report(String event) {
        events.add(event);
        if (listener != null) listener.onEvent(event);
    }
}
