/*
 * A runnable example that creates each adapter named in one JSONObject, gives it its own ids, and
 * prints every event through its listener. After the first load, the test idles the main looper.
 * If "loaded" has not appeared, it loads once more. It then shows the ad, runs the show's
 * callbacks and destroys the adapter before moving to the next name.
 */
package com.unity3d.ads.device;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.internal.view.b.f;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The mediation SDK's part: loads each adapter by name with its ids (a failed load twice), shows it. */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each key is an adapter class name and its value is that adapter's ids. Both Unity
        // entries share one value for their first key.
        JSONObject ids = new JSONObject("{AdmobRewardedAdapter: {Px0mSVDU: unit1}, AdxRewardedAdapter: {Px0mSVDU: unit2},"
                + " UpltvRewardedAdapter: {k7VNDmZu: p1}, UpltvInterstitialAdapter: {k7VNDmZu: p2},"
                + " UnityRewardedAdapter: {FLefa07D: 14851, Px0mSVDU: rewardedVideo},"
                + " UnityInterstitialAdapter: {FLefa07D: 14851, k7VNDmZu: video}}");
        // Casting keys to Iterable lets the for-each use the JSONObject's key iterator; keys is
        // called once.
        for (String name : (Iterable<String>) ids::keys) {
            f ad = (f) Class.forName("com.unity3d.ads.device." + name).getConstructor(Context.class).newInstance(activity);
            ad.listener = event -> System.out.println(name + ": " + event);
            ad.loadAd(ids.getJSONObject(name));
            ShadowLooper.idleMainLooper();
            // The second load is made without idling the looper again, so its callbacks run only
            // after show.
            if (!ad.events.contains("loaded")) {
                ad.loadAd(ids.getJSONObject(name));
            }
            ad.show();
            ShadowLooper.idleMainLooper();
            // Destroy comes after the looper has run show's callbacks, so they reach the listener
            // first.
            ad.destroy();
        }
    }
}
