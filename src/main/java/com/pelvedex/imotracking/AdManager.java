package com.pelvedex.imotracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.pelvedex.imotracking.activity.InterstitialAdActivity;
import com.pelvedex.imotracking.activity.OfferWallActivity;
import com.pelvedex.imotracking.ad.ImoInterstitialAd;
import com.pelvedex.imotracking.ad.ImpressionErrorListener;
import com.pelvedex.imotracking.ad.ImpressionResponseListener;
import com.pelvedex.imotracking.ad.RewardedVideoManager;
import com.pelvedex.imotracking.model.ActionResponse;
import com.pelvedex.imotracking.model.AdConfig;
import com.pelvedex.imotracking.model.SingleAd;
import com.pelvedex.imotracking.network.AdImpressionRequest;
import com.pelvedex.imotracking.network.RequestQueue;
import com.pelvedex.imotracking.network.TrackerRequest;
import com.pelvedex.imotracking.offer.OfferListener;
import com.pelvedex.imotracking.util.UserPrefs;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * The tracker's entry point: remote config, screen and event tracking, the offer wall (whose
 * completed offers are paid through the OfferListener) and the ads shown for a reward.
 */
public final class AdManager {
    /** Request codes of the activities started for a result; the host hands results to onActivityResult. */
    public static final int REQUEST_OFFER_WALL = 7301;
    public static final int REQUEST_AD = 7302;

    private static Context context;
    private static OfferListener offerListener;
    private static RewardedVideoManager.CloseCallback closeCallback;
    /** Offers the server accepted since the offer wall last paid out. */
    private static int completedOffers;

    private AdManager() {
    }

    /** Keeps the listener and fetches the remote config for the next getConfig. */
    public static void init(Activity activity, OfferListener listener) {
        context = activity.getApplicationContext();
        offerListener = listener;
        final UserPrefs prefs = UserPrefs.getInstance(context);
        RequestQueue.getInstance(context).add(new TrackerRequest<AdConfig>("config?userId=" + prefs.getUserId(), null, AdConfig.class, new Response.Listener<AdConfig>() {
            @Override
            public void onResponse(AdConfig config) {
                prefs.setConfig(config);
            }
        }, null));
    }

    /** The remote config as last fetched, or null before any. */
    public static AdConfig getConfig() {
        return context == null ? null : UserPrefs.getInstance(context).getConfig();
    }

    /** The AdMob interstitial unit from the remote config, or defaultId. */
    public static String getAdUnitId(Context context, String defaultId) {
        AdConfig config = UserPrefs.getInstance(context).getConfig();
        return config != null && config.adUnitId != null ? config.adUnitId : defaultId;
    }

    public static void trackScreen(String screen) {
        logEvent("screen", screen, screen);
    }

    /** Sends an event (category, action, label) to the tracker. */
    public static void logEvent(String category, String action, String label) {
        if (context == null) {
            return;
        }
        JsonObject event = new JsonObject();
        event.addProperty("userId", UserPrefs.getInstance(context).getUserId());
        event.addProperty("category", category);
        event.addProperty("action", action);
        event.addProperty("label", label);
        RequestQueue.getInstance(context).add(new TrackerRequest<ActionResponse>("events", event, ActionResponse.class, null, null));
    }

    /** Opens the offer wall; the host's onActivityResult hands its result on here. */
    public static void showOfferWall(Activity activity) {
        activity.startActivityForResult(new Intent(activity, OfferWallActivity.class), REQUEST_OFFER_WALL);
    }

    /** Called by the action requests with the server's answer. */
    public static void onOfferAction(ActionResponse response) {
        if (response != null && response.error == 0) {
            completedOffers++;
        }
    }

    /** True when the offer wall has offers to pay: it then closes with RESULT_OK. */
    public static boolean hasCompletedOffers() {
        return completedOffers > 0;
    }

    public static void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == REQUEST_OFFER_WALL && resultCode == Activity.RESULT_OK) {
            for (; completedOffers > 0; completedOffers--) {
                if (offerListener != null) {
                    offerListener.grantOfferCoins();
                }
            }
        } else if (requestCode == REQUEST_AD && closeCallback != null) {
            closeCallback.onClosed();
        }
    }

    public static void setCloseCallback(RewardedVideoManager.CloseCallback callback) {
        closeCallback = callback;
    }

    /** Shows the house ad for a reward; closing it calls the close callback. */
    public static void showAd(Activity activity, String placementId) {
        ImoInterstitialAd imo = ImoInterstitialAd.getInstance();
        SingleAd ad = imo.singleAd;
        if (ad == null) {
            imo.fetchSingleAd(activity);
            Toast.makeText(activity, R2.string.msg_try_rewarded_video_again, Toast.LENGTH_SHORT).show();
            return;
        }
        RequestQueue.getInstance(activity).add(new AdImpressionRequest(UserPrefs.getInstance(activity).getUserId(), ad.id, new ImpressionResponseListener(imo), new ImpressionErrorListener(imo)));
        activity.startActivityForResult(new Intent(activity, InterstitialAdActivity.class).putExtra("orientation", ad.orientation).putExtra("ad", ad), REQUEST_AD);
        imo.singleAd = null;
        imo.fetchSingleAd(activity);
    }

    /** Starts Unity Ads with the game id of the remote config; a finished "rewardedVideo" counts as a reward. */
    public static void initUnityAds(Activity activity) {
        AdConfig config = UserPrefs.getInstance(activity).getConfig();
        if (config == null || config.unityGameId == null) {
            return;
        }
        UnityAds.initialize(activity, config.unityGameId, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                if ("rewardedVideo".equals(placementId) && result == UnityAds.FinishState.COMPLETED && closeCallback != null) {
                    closeCallback.onClosed();
                }
            }
        });
    }
}
