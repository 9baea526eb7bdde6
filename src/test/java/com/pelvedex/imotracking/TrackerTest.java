/*
 * Robolectric tests of the ad and offer code against a local TrackerServer. setUp starts the
 * server, points RequestQueue at it, and initialises AdManager on a plain activity with a listener
 * that counts offer coins and rewards. It then waits until the config has loaded. Each test drives
 * a real flow and checks the server's requests, the activities started, the latest toast and the
 * counters. await() pumps every test: it idles the main looper until a condition holds or ten
 * seconds pass.
 */
package com.pelvedex.imotracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.pelvedex.imotracking.activity.InterstitialAdActivity;
import com.pelvedex.imotracking.activity.OfferWallActivity;
import com.pelvedex.imotracking.ad.ImoInterstitialAd;
import com.pelvedex.imotracking.ad.ImpressionErrorListener;
import com.pelvedex.imotracking.ad.ImpressionResponseListener;
import com.pelvedex.imotracking.ad.RewardedVideoManager;
import com.pelvedex.imotracking.ad.ImoInterstitialAd.ShowSingleAdTask;
import com.pelvedex.imotracking.model.SingleAd;
import com.pelvedex.imotracking.network.AdImpressionRequest;
import com.pelvedex.imotracking.network.RequestQueue;
import com.pelvedex.imotracking.offer.OfferListener;
import com.pelvedex.imotracking.util.UserPrefs;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import tracker.TrackerServer;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    private TrackerServer server;
    private Activity host;
    /**
     * Incremented by the OfferListener given to AdManager in setUp.
     */
    private int offerCoins;
    /**
     * Incremented by the OfferListener and also by the callback given to RewardedVideoManager, so
     * both reward paths add to the same count.
     */
    private int rewards;

    @Before
    public void setUp() throws Exception {
        server = TrackerServer.start(0);
        RequestQueue.baseUrl = server.url();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.init(host, new OfferListener() {
            @Override
            public void grantOfferCoins() {
                offerCoins++;
            }

            @Override
            public void onRewarded() {
                rewards++;
            }
        });
        // Each test starts only once AdManager holds a config from the server.
        await(() -> AdManager.getConfig() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks every 5 ms and idles the main looper between checks, so posted callbacks run. The
        // assertion fails the test once ten seconds pass without the condition holding.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private boolean received(String request) {
        // Matches by prefix, so a request can be checked without its tail, for example a userId
        // that differs from run to run.
        return server.received().stream().anyMatch(r -> r.startsWith(request));
    }

    private void awaitToast(String text) throws InterruptedException {
        // Only the latest toast counts: if another toast came after the one with this text, the
        // wait times out.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void houseAdIsFetchedReportedShownAndReplaced() throws Exception {
        ImoInterstitialAd imo = ImoInterstitialAd.getInstance();
        // Cleared so the wait below only passes on a freshly fetched ad, not one left by an
        // earlier test.
        imo.singleAd = null;
        imo.fetchSingleAd(host);
        await(() -> imo.singleAd != null);
        SingleAd ad = imo.singleAd;
        int userId = UserPrefs.getInstance(host).getUserId();
        // What GameActivity.maybeShowInterstitial does with a fetched ad
        RequestQueue.getInstance(host).add(new AdImpressionRequest(userId, ad.id, new ImpressionResponseListener(imo), new ImpressionErrorListener(imo)));
        host.runOnUiThread(new ShowSingleAdTask(imo, host, ad.orientation));

        // Robolectric records the started intent without launching it, so the test builds the
        // activity from that intent itself.
        InterstitialAdActivity shown = Robolectric.buildActivity(InterstitialAdActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The ad's orientation passes through the show task into the shown activity's requested
        // orientation.
        assertEquals(ad.orientation, shown.getRequestedOrientation());
        ImageView image = (ImageView) shown.findViewById(R2.id.image);
        // Shows the ad's image in place of the placeholder (Glide loads it in the background)
        await(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R2.drawable.placeholder);
        // The body is matched exactly up to the closing brace, with userId before adId.
        await(() -> received("POST /impression {\"userId\":" + userId + ",\"adId\":" + ad.id + "}"));
        await(() -> imo.singleAd != null);
        // A different id shows a new ad was fetched after the impression, not the old one kept.
        assertNotEquals(ad.id, imo.singleAd.id);
        shown.findViewById(R2.id.close).performClick();
        // The close button finishes the ad activity.
        assertTrue(shown.isFinishing());
    }

    @Test
    public void rewardedManagerShowsHouseAdThenUnityAndEachPays() throws Exception {
        // The callback adds to the same rewards counter that the offer listener uses, so both
        // reward paths are counted together.
        RewardedVideoManager manager = new RewardedVideoManager(host, "", "", () -> rewards++);
        ImoInterstitialAd imo = ImoInterstitialAd.getInstance();
        imo.singleAd = null;
        AdManager.showAd(host, null);
        // With no ad fetched yet, showAd shows the retry toast; the next wait expects a fetch to
        // fill singleAd.
        awaitToast(host.getString(R2.string.msg_try_rewarded_video_again));
        await(() -> imo.singleAd != null);
        int adId = imo.singleAd.id;
        // What RewardedVideoManager.ShowRewardedVideoTask does while Unity Ads has no video ready
        AdManager.showAd(host, null);
        // With an ad ready, showAd starts an activity for a result and passes the ad as a
        // serializable extra.
        Intent ad = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(adId, ((SingleAd) ad.getSerializableExtra("ad")).id);
        // Showing the ad posts an impression and replaces the singleton's ad with a new one.
        await(() -> received("POST /impression") && imo.singleAd != null && imo.singleAd.id != adId);
        // No reward is paid until the ad activity reports back; then even RESULT_CANCELED for
        // REQUEST_AD pays one reward.
        assertEquals(0, rewards);
        AdManager.onActivityResult(AdManager.REQUEST_AD, Activity.RESULT_CANCELED);
        assertEquals(1, rewards);

        AdManager.initUnityAds(host);
        // Once Unity Ads reports ready, manager.show() pays through the manager's own callback,
        // which brings rewards to 2.
        await(UnityAds::isReady);
        manager.show();
        await(() -> rewards == 2);
    }

    private OfferWallActivity openOfferWall() throws InterruptedException {
        AdManager.showOfferWall(host);
        // The offer wall is opened for a result; the tests later pass that result to
        // AdManager.onActivityResult by hand.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class, intent).setup().get();
        ListView list = (ListView) wall.findViewById(R2.id.offers);
        await(() -> list.getAdapter() != null);
        // The server's list is expected to hold three offers: position 0 is an install offer, 1 a
        // like offer and 2 a +1 offer, as the tests use them.
        assertEquals(3, list.getCount());
        return wall;
    }

    private DialogFragment openOffer(OfferWallActivity wall, int position) throws InterruptedException {
        // Idles first, so pending work from an earlier dialog runs before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) wall.findViewById(R2.id.offers);
        list.performItemClick(null, position, position);
        // The offer dialog is found by its fragment tag "offer"; the helper returns it so a test
        // can click it or check its dialog.
        await(() -> wall.getSupportFragmentManager().findFragmentByTag("offer") != null);
        return (DialogFragment) wall.getSupportFragmentManager().findFragmentByTag("offer");
    }

    @Test
    public void installOfferIsRecordedOpenedAndPaidOnce() throws Exception {
        OfferWallActivity wall = openOfferWall();
        ((AlertDialog) openOffer(wall, 0).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the install offer shows this toast and finishes the wall. The next assertions
        // check the store page opened for the app, the record stored with value 1 under a prefixed
        // key, and RESULT_OK.
        awaitToast("Install the app to earn your coins.");
        assertTrue(wall.isFinishing());
        assertEquals("market://details?id=com.example.blocktower", shadowOf(wall).getNextStartedActivity().getDataString());
        assertEquals(1, UserPrefs.getInstance(host).preferences.getInt("app_id_prefixcom.example.blocktower", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());
        // The host would pass the wall's result on in its own onActivityResult; with RESULT_OK one
        // batch of coins is granted.
        AdManager.onActivityResult(AdManager.REQUEST_OFFER_WALL, Activity.RESULT_OK);
        assertEquals(1, offerCoins);

        wall = openOfferWall();
        ((AlertDialog) openOffer(wall, 0).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second accept of the same offer is refused through the saved record: the wall stays
        // open and, once finished by hand, reports RESULT_CANCELED.
        awaitToast("You have already taken this offer.");
        assertFalse(wall.isFinishing());
        wall.finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wall).getResultCode());
    }

    @Test
    public void socialOffersReportTheirActionAndCloseOnSuccessOnly() throws Exception {
        // The like offer needs a current Facebook access token; its id appears as fbId in the
        // request body checked below.
        AccessToken.setCurrentAccessToken(new AccessToken("fb7"));
        OfferWallActivity wall = openOfferWall();
        Bundle liked = new Bundle();
        liked.putBoolean("object_is_liked", true);
        liked.putString("completionGesture", "like");
        // Builds the result the like dialog would return: liked, with a like gesture.
        Intent likeResult = new Intent().putExtra("com.facebook.platform.protocol.RESULT_ARGS", liked);
        DialogFragment like = openOffer(wall, 1);
        // Request code 1 routes this result to the open like offer. On success it shows a toast
        // and, once the looper idles, dismisses the dialog.
        wall.onActivityResult(1, Activity.RESULT_OK, likeResult);
        awaitToast("Thanks! Your coins are on the way.");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(like.getDialog());
        like = openOffer(wall, 1);
        wall.onActivityResult(1, Activity.RESULT_OK, likeResult);
        awaitToast("You have already taken this offer.");
        // A repeated like is refused and the dialog stays open until it is dismissed by hand.
        assertNotNull(like.getDialog());
        like.dismiss();
        assertTrue(received("POST /offers/2/facebook_likes {\"fbId\":\"fb7\",\"objectId\":\"1000000001\",\"userId\":"));

        openOffer(wall, 2);
        // Request code 235 is the code the +1 offer answers to; even with null data it counts as
        // done here.
        wall.onActivityResult(235, Activity.RESULT_OK, null);
        awaitToast("Thanks! Your coins are on the way.");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(wall.getSupportFragmentManager().findFragmentByTag("offer"));
        // The body carries a null googleId together with the fbId taken from the current token.
        assertTrue(received("POST /offers/3/google_plus_ones {\"googleId\":null,\"fbId\":\"fb7\",\"userId\":"));

        // With the server stopped, the +1 request fails and only the default error toast shows.
        server.stop();
        openOffer(wall, 2);
        wall.onActivityResult(235, Activity.RESULT_OK, null);
        awaitToast(host.getString(R2.string.msg_default_error));

        wall.finish();
        AdManager.onActivityResult(AdManager.REQUEST_OFFER_WALL, shadowOf(wall).getResultCode());
        // One result delivery grants a batch for each of the two successful social offers, so
        // offerCoins reaches 2; the failed +1 adds nothing.
        assertEquals(2, offerCoins);
        // The token is cleared so that it does not carry over into other tests.
        AccessToken.setCurrentAccessToken(null);
    }
}
