/*
 * Shares one interstitial state across the app and shows an ad through one of three routes: an
 * AdMob InterstitialAd, Unity Ads' "video" placement, or a single ad fetched from the server and
 * opened in InterstitialAdActivity. fetchSingleAd requests that ad for the stored user id over the
 * Volley queue and preloads its image with Glide. ShowSingleAdTask then opens the ad screen,
 * clears the ad and fetches the next one. ShowAdMobInterstitialTask falls back to showUnityAd when
 * AdMob has nothing loaded and starts a new AdMob load. The task classes reach the singleton's
 * public fields directly, and interstitialAd must be assigned before the AdMob task runs.
 */
package com.pelvedex.imotracking.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvedex.imotracking.AdManager;
import com.pelvedex.imotracking.activity.InterstitialAdActivity;
import com.pelvedex.imotracking.model.SingleAd;
import com.pelvedex.imotracking.model.SingleAdResponse;
import com.pelvedex.imotracking.network.RequestQueue;
import com.pelvedex.imotracking.network.SingleAdRequest;
import com.pelvedex.imotracking.util.UserPrefs;
import com.unity3d.ads.UnityAds;

import java.util.Random;

/**
 * Process-wide singleton that holds interstitial state; its fields are public because the Runnable
 * classes below and the game activity read and change them directly.
 */
public class ImoInterstitialAd {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object and never a half-built one.
     */
    private static volatile ImoInterstitialAd instance;

    public InterstitialAd interstitialAd;
    public long lastShownTime = -1;

    public long lastLoadTime;
    public SingleAd singleAd;
    public int loadCount;
    public int showCount;
    /** Least time between two interstitials, in ms (the caller sets it). */
    public long loadInterval;
    /** Network the remote config puts first: 2 AdMob, 5 none, else Unity. */
    public int primaryAds;

    public int maxRetries = 2;

    public Random random = new Random();

    private ImoInterstitialAd() {
    }

    /**
     * The unsynchronized first check keeps later calls from taking the lock. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static ImoInterstitialAd getInstance() {
        if (instance == null) {
            synchronized (ImoInterstitialAd.class) {
                if (instance == null) {
                    instance = new ImoInterstitialAd();
                }
            }
        }
        return instance;
    }

    /**
     * Any exception from the load is swallowed, including one from a still-null interstitialAd, so
     * show paths never fail here. A failed load just leaves the ad not loaded.
     */
    public final void loadAd() {
        AdRequest request = (new AdRequest.Builder()).build();

        try {
            this.interstitialAd.loadAd(request);
        } catch (Exception e) {
            // load failures are ignored
        }

    }

    /**
     * The reply arrives later on the Volley callback, so right after this returns singleAd may
     * still be null or still hold the previous ad.
     */
    public final void fetchSingleAd(final Context context) {
        int newUserId = UserPrefs.getInstance(context).getUserId();

        // The callback keeps the application context for Glide because it lives as long as the
        // process. The context passed in may be a finished activity by the time the reply comes.
        final Context appContext = context.getApplicationContext();
        SingleAdRequest request = new SingleAdRequest(newUserId, new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                SingleAdResponse body = (SingleAdResponse) response;

                // Only a reply with error 0 and a non-null result replaces singleAd. A null body,
                // a non-zero error or a failed request (ignored below) leaves the current value as
                // it is.
                if (body != null && body.error == 0 && body.result != null) {
                    ImoInterstitialAd.this.singleAd = body.result;
                    // Preloading into Glide's source disk cache lets a later load of the same
                    // image URL be read from disk instead of the network.
                    Glide.with(appContext).load(ImoInterstitialAd.this.singleAd.imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
            }
        });

        RequestQueue.getInstance(context).add(request);
    }

    /**
     * Returns true only when Unity reported ready and a show was queued on the UI thread. The
     * queued task checks readiness again before it shows anything.
     */
    public final boolean showUnityAd(final Activity activity) {
        AdManager.initUnityAds(activity);
        boolean shown;
        if (UnityAds.isReady()) {
            activity.runOnUiThread(new ShowUnityAdTask(this, activity));
            shown = true;
        } else {
            UnityAds.isReady("video");
            shown = false;
        }

        return shown;
    }

    /**
     * Opens the ad screen with the orientation and the current ad as extras. It then clears
     * singleAd and starts a new fetch, so the same ad is not handed out twice.
     */
    public static final class ShowSingleAdTask implements Runnable {
        public ShowSingleAdTask(ImoInterstitialAd ad, Context context, int orientation) {
            this.ad = ad;
            this.context = context;
            this.orientation = orientation;
        }

        @Override
        public final void run() {
            Intent intent = new Intent(this.context, InterstitialAdActivity.class);
            intent.putExtra("orientation", this.orientation);
            intent.putExtra("ad", this.ad.singleAd);
            this.context.startActivity(intent);
            this.ad.singleAd = null;
            this.ad.fetchSingleAd(this.context);
        }

        final ImoInterstitialAd ad;

        final Context context;

        final int orientation;
    }

    public static final class ShowUnityAdTask implements Runnable {
        public ShowUnityAdTask(ImoInterstitialAd ad, Activity activity) {
            this.ad = ad;
            this.activity = activity;
        }

        @Override
        public final void run() {
            // Readiness is checked again here because it can change between the queuing in
            // showUnityAd and this run.
            AdManager.initUnityAds(this.activity);
            if (UnityAds.isReady()) {
                UnityAds.show(this.activity, "video");
            }

        }

        final ImoInterstitialAd ad;

        final Activity activity;
    }

    public static final class ShowAdMobInterstitialTask implements Runnable {
        public ShowAdMobInterstitialTask(ImoInterstitialAd ad, Activity activity) {
            this.ad = ad;
            this.activity = activity;
        }

        @Override
        public final void run() {
            // When AdMob has nothing loaded, Unity is tried instead and a new AdMob load is
            // started for the next time.
            if (this.ad.interstitialAd.isLoaded()) {
                this.ad.interstitialAd.show();
            } else {
                this.ad.showUnityAd(this.activity);
                this.ad.loadAd();
            }

        }

        final ImoInterstitialAd ad;

        final Activity activity;
    }
}
