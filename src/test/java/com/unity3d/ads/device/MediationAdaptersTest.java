/*
 * Robolectric tests for the ad adapter classes in this package. Each adapter is created by
 * reflection from its simple class name with a Context constructor, then cast to f. Ids are passed
 * as a JSONObject, and the tests compare the string form of each adapter's events list, such as
 * "[displayed, rewarded, closed]" or "[failed 3]". After loads and shows, the tests idle the main
 * looper so that posted callbacks run before checking.
 */
package com.unity3d.ads.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.facebook.ads.internal.view.b.f;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediationAdaptersTest {
    /**
     * The id objects for the AdMob and Adx cases and for the Upltv cases. They use JSONObject's
     * lenient syntax, which accepts unquoted keys and values.
     */
    private static final String ADMOB = "{Px0mSVDU: unit}", UPLTV = "{k7VNDmZu: p}";
    /**
     * Because JUnit makes a new test instance for each test, every test gets its own activity as
     * the adapters' Context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Made as the mediation SDK makes it: by class name, with a (Context) constructor. */
    private f adapter(String name) throws Exception {
        return (f) Class.forName("com.unity3d.ads.device." + name).getConstructor(Context.class).newInstance(activity);
    }

    /**
     * Creates the adapter, starts one load, and runs the looper's pending callbacks once before
     * returning.
     */
    private f load(String name, String ids) throws Exception {
        f ad = adapter(name);
        ad.loadAd(new JSONObject(ids));
        ShadowLooper.idleMainLooper();
        return ad;
    }

    @Test
    public void eachAdapterLoadsItsNetworksAdAndShowsIt() throws Exception {
        // Each case holds the adapter name, its ids, and the event sequence expected from show.
        // Interstitial cases have no "rewarded" event.
        String[][] cases = {
                {"AdmobRewardedAdapter", ADMOB, "[displayed, rewarded, closed]"},
                {"AdxRewardedAdapter", ADMOB, "[displayed, rewarded, closed]"},
                {"UpltvRewardedAdapter", UPLTV, "[displayed, rewarded, closed]"},
                {"UpltvInterstitialAdapter", UPLTV, "[displayed, closed]"},
                {"UnityRewardedAdapter", "{FLefa07D: 1, Px0mSVDU: rewardedVideo}", "[displayed, rewarded, closed]"},
                {"UnityInterstitialAdapter", "{FLefa07D: 1, k7VNDmZu: video}", "[displayed, closed]"}};
        for (String[] c : cases) {
            f ad = adapter(c[0]);
            List<String> events = new ArrayList<>();
            ad.listener = events::add;
            // At most two loads are made; a second load happens only if the first did not end in
            // "loaded".
            for (int i = 0; i < 2 && !events.contains("loaded"); i++) {
                // Unity Ads gets ready only after the load that initialises it
                ad.loadAd(new JSONObject(c[1]));
                ShadowLooper.idleMainLooper();
            }
            assertEquals(c[0], "loaded", events.get(events.size() - 1));
            // Clearing the events list leaves only show's events for the comparison below.
            events.clear();
            ad.show();
            ShadowLooper.idleMainLooper();
            assertEquals(c[0], c[2], events.toString());
        }
    }

    @Test
    public void missingIdsAndUnreadyPlacements() throws Exception {
        // The results for missing ids differ by network. AdMob reports nothing, Upltv reports
        // failed 3, and Unity with only its first key reports failed 2.
        assertEquals("[]", load("AdmobRewardedAdapter", "{}").events.toString());
        assertEquals("[failed 3]", load("UpltvInterstitialAdapter", "{}").events.toString());
        assertEquals("[failed 2]", load("UnityInterstitialAdapter", "{FLefa07D: 1}").events.toString());
        // a placement the game lacks never gets ready
        assertEquals("[failed 2]", load("UnityRewardedAdapter", "{FLefa07D: 1, Px0mSVDU: banner}").events.toString());
    }

    @Test
    public void admobLoadFailuresGiveTheSdksNetworkCode() throws Exception {
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        f lost = adapter("AdmobRewardedAdapter"), adx = adapter("AdxRewardedAdapter");
        lost.loadAd(new JSONObject(ADMOB));
        adx.loadAd(new JSONObject(ADMOB));
        // Both loads are still pending when the active network is removed. After 3 s of looper
        // time, each reports failed 3, as does a load started while offline.
        shadowOf(network).setActiveNetworkInfo(null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("[failed 3]", lost.events.toString());
        assertEquals("[failed 3]", adx.events.toString());
        f offline = load("AdmobRewardedAdapter", ADMOB);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("[failed 3]", offline.events.toString());
    }

    @Test
    public void anAdAlreadyLoadedIsReportedAtOnce() throws Exception {
        String[][] cases = {{"AdmobRewardedAdapter", ADMOB}, {"UpltvRewardedAdapter", UPLTV},
                {"UnityInterstitialAdapter", "{FLefa07D: 1, k7VNDmZu: video}"}};
        for (String[] c : cases) {
            f ad = load(c[0], c[1]);
            int before = ad.events.size();
            // Loading an ad that is already loaded adds exactly one "loaded" event, before the
            // looper is idled. Idling afterwards adds nothing more.
            ad.loadAd(new JSONObject(c[1]));
            assertEquals(c[0], "[loaded]", ad.events.subList(before, ad.events.size()).toString());
            ShadowLooper.idleMainLooper();
            assertEquals(c[0], before + 1, ad.events.size());
        }
    }

    @Test
    public void showOnlyWhenReady() throws Exception {
        // Show before any load, and show before the load's callbacks have run, both produce no
        // events.
        f admob = adapter("AdmobRewardedAdapter");
        admob.show();
        f upltv = adapter("UpltvInterstitialAdapter");
        upltv.show();
        f rewarded = adapter("UpltvRewardedAdapter");
        rewarded.loadAd(new JSONObject(UPLTV));
        rewarded.show();
        ShadowLooper.idleMainLooper();
        assertEquals("[]", admob.events.toString());
        assertEquals("[]", upltv.events.toString());
        assertEquals("[loaded]", rewarded.events.toString());
        // Two shows of one loaded ad still produce a single displayed, rewarded, closed sequence.
        rewarded.show();
        rewarded.show();
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded, displayed, rewarded, closed]", rewarded.events.toString());
    }
}
