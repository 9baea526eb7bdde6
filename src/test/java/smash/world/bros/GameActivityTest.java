/*
 * Runs GameActivity under Robolectric, with the tests advancing the main looper's clock themselves
 * through run and await, so engine timers and posted work fire only at those points. Touches go
 * straight to the engine as down and up events at camera coordinates, and coins are read back from
 * GameSettings. The GameManager and SceneHolder singletons hold the engine and scenes that each
 * test inspects. Library classes the activity calls keep what it did, such as app-event flags and
 * names, the ad configuration and Play Games scores.
 */
package smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.appevents.g;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;
import com.pelvedex.imotracking.AdManager;
import com.pelvedex.imotracking.ad.ImoInterstitialAd;
import com.pelvedex.imotracking.model.ActionResponse;
import com.pelvedex.imotracking.model.AdConfig;
import com.pelvedex.imotracking.util.UserPrefs;
import com.renmelin.level.GameScene;
import com.renmelin.level.LoadingScene;
import com.renmelin.level.PauseScene;
import com.renmelin.level.WorldMapScene;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneHolder;

import helper.BillingPurchase;
import helper.BillingResult;
import helper.GameSettings;
import helper.InAppBillingHelper;

import java.security.Permission;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	final Application app = RuntimeEnvironment.getApplication();
	final GameManager manager = GameManager.getInstance();
	final SceneHolder scenes = SceneHolder.getInstance();
	final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
	ActivityController<GameActivity> controller;
	GameActivity activity;

	/** Creates the activity as the system does and lets the engine run past the splash. */
	void start() {
		// setup() takes the activity through create, start, postCreate, resume and visible; 2.5 s
		// of looper time then carries it past the splash.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		run(2500);
	}

	static void run(long ms) {
		// Advances the main looper's clock by ms and runs every task due in that window, so
		// delayed engine work fires without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper until done holds (work on other threads). */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Runs at most 500 rounds of 10 ms looper time plus 10 ms real sleep, about 5 s each; the
		// final assert turns a timeout into a failure.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			run(10);
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** A touch on the screen (camera coordinates), down and up. */
	void tap(float x, float y) {
		manager.engine.a(new org.andengine.e.b.a_2(0, x, y));
		manager.engine.a(new org.andengine.e.b.a_2(1, x, y));
	}

	int coins() {
		return GameSettings.getInstance(app).getInt("coinsCollectedGP");
	}

	@Test
	public void startShowsTheSplashThenTheMenuAndConnectsPlayGames() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		// Straight after setup the loading scene is expected; 2.5 s later the menu scene replaces
		// it and the loading scene reference is dropped.
		assertTrue(manager.engine.e() instanceof LoadingScene);
		run(2500);
		assertSame(scenes.menuScene, manager.engine.e());
		assertNull(scenes.loadingScene);
		assertTrue(manager.defaultFont.d() && manager.menuAtlas.h() && manager.buttonsAtlas.h() && manager.starBonusMusic != null);
		assertTrue(manager.menuMusic.h());
		assertTrue(manager.googleApiClient.isConnected());
	}

	@Test
	public void theGameStaysInImmersiveFullScreen() {
		start();
		View decor = activity.getWindow().getDecorView();
		// The same flag value is expected back both after a visibility change clears the flags and
		// after the window regains focus.
		assertEquals(5894, decor.getSystemUiVisibility());
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		assertEquals(5894, decor.getSystemUiVisibility());
		decor.setSystemUiVisibility(0);
		activity.onWindowFocusChanged(true);
		assertEquals(5894, decor.getSystemUiVisibility());
	}

	@Test
	public void leavingPausesAndComingBackRestoresTheSetVolumesAndBoughtWorlds() {
		start();
		tap(300, 130);
		// Down at x 625 and up at x 700 on the same row make a drag rather than a tap.
		manager.engine.a(new org.andengine.e.b.a_2(0, 625, 450));
		manager.engine.a(new org.andengine.e.b.a_2(1, 700, 450));
		tap(600, 200);
		tap(600, 360);
		WorldMapScene map = manager.worldMapScene;
		// Marks world index 1 as bought in the billing prefs; resuming is expected to unlock that
		// world's button (lockState 0) while world 2 stays at 2.
		app.getSharedPreferences("in_app_billing_prefs", 0).edit().putBoolean("world_unlocked1", true).apply();
		scenes.loadGameScene(manager.engine, 1);
		GameScene game = manager.gameScene;
		controller.pause();
		// After pause, both values that are checked as 0.5 and 1 on resume are expected to sum to
		// 0, and a PauseScene opens over the game.
		assertEquals(0, manager.engine.d().a() + manager.engine.c().a(), 0);
		assertTrue(game.s() instanceof PauseScene);
		assertEquals(-1000, game.hud.A(), 0);
		controller.resume();
		assertEquals(0.5F, manager.engine.d().a(), 0);
		assertEquals(1F, manager.engine.c().a(), 0);
		assertEquals(0, map.worldButtons[1].lockState);
		assertEquals(2, map.worldButtons[2].lockState);
		assertEquals("20", ((org.andengine.c.f.b_2) map.mapLayer.e(map.mapLayer.I() - 1)).V());
		// Another 4.1 s of looper time is expected to end the pause without input: no child scene,
		// paused false, and the HUD value back from -1000 to 0.
		run(4100);
		assertNull(game.s());
		assertFalse(game.paused);
		assertEquals(0, game.hud.A(), 0);
	}

	@Test
	public void backGoesToTheCurrentScene() {
		start();
		tap(600, 360);
		tap(300, 480);
		// The first back press closes what the map has open; the second returns to the menu.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertNull(manager.worldMapScene.s());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertSame(scenes.menuScene, scenes.currentScene);
		tap(600, 360);
		tap(300, 480);
		tap(420, 520);
		assertEquals(1, manager.gameScene.levelIndex);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// Back inside a level opens the pause scene instead of leaving it, and the pause scene's
		// button at (600, 172) returns to the map.
		assertTrue(manager.gameScene.s() instanceof PauseScene);
		tap(600, 172);
		assertSame(manager.worldMapScene, scenes.currentScene);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyReleasesBillingAndEndsTheProcess() {
		start();
		InAppBillingHelper billing = activity.billingHelper;
		int[] exit = {-1};
		// System.exit calls checkExit, and throwing there keeps the test JVM alive while recording
		// the status; the empty checkPermission lets every other check pass, including removing
		// this manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException();
			}
		});
		try {
			// The SecurityException from the exit leaves destroy as a RuntimeException and is
			// ignored; finally always removes the manager.
			controller.destroy();
		} catch (RuntimeException e) {
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, exit[0]);
		assertTrue(billing.disposed);
		assertNull(activity.billingHelper);
		assertFalse(g.appActive);
	}

	@Test
	public void theFirstStartGives500CoinsOnce() {
		start();
		assertEquals(500, coins());
		// A second activity that is only created finds the grant already given and leaves 500.
		Robolectric.buildActivity(GameActivity.class).create();
		assertEquals(500, coins());
	}

	static String purchase(String sku) {
		return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\"}";
	}

	@Test
	public void billingRestoresNoUnverifiedPurchaseAndPaysPurchases() throws Exception {
		int[] queries = {0};
		// Counts getPurchases calls so the test can wait for the activity's inventory query.
		IInAppBillingService.Stub store = new IInAppBillingService.Stub(app) {
			@Override
			public synchronized Bundle getPurchases(int version, String pkg, String type, String token) {
				queries[0]++;
				return super.getPurchases(version, pkg, type, token);
			}
		};
		store.addPurchase(purchase("unlock_world_2"), "c2ln");
		store.addPurchase(purchase("buy_1000_coins"), "c2ln");
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "Billing"), store);
		// Makes a query for services that match the bind intent return one.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, new ResolveInfo());
		start();
		await(() -> queries[0] == 1);
		run(100);
		// The unverified world purchase is not restored, so world index 1 stays locked.
		assertFalse(app.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("world_unlocked1", false));
		scenes.loadGameScene(manager.engine, 1);
		// A successful coin purchase passed straight to the listener pays 1000: the 500 start
		// coins become 1500, both saved and in the running level.
		activity.purchaseListener.onIabPurchaseFinished(new BillingResult(0, "Success"), new BillingPurchase("inapp", purchase("buy_1000_coins")));
		assertEquals(1500, coins());
		assertEquals(1500, manager.gameScene.coins);
		// Waits until the coin purchase is consumed, which leaves only unlock_world_2 in the
		// store.
		await(() -> store.getPurchases(3, "", "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").size() == 1);
		// A cancel shows no dialog, while code 7 shows the already-purchased message once the
		// looper runs.
		activity.purchaseListener.onIabPurchaseFinished(new BillingResult(-1005, "User canceled."), null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		activity.purchaseListener.onIabPurchaseFinished(new BillingResult(7, "Unable to buy item"), null);
		run(10);
		assertEquals("You have already purchased this item.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void aRewardedVideoPaysCoinsAndCountsTodaysViews() {
		start();
		GameActivity.ShowVideoRewardStatic();
		run(100);
		// The reward adds 50, so the 500 start coins become 550.
		assertEquals(550, coins());
		// Views are counted under a key ending in the epoch milliseconds of today's local
		// midnight, so each day gets a new counter.
		long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		assertEquals(1, GameSettings.getInstance(app).getInt("watchRewardedVideoCount-" + midnight));
	}

	@Test
	public void anOfferDoneOnTheOfferWallPaysOfferCoins() {
		start();
		AdConfig config = new AdConfig();
		config.values = Map.of("offerCoins", 70);
		UserPrefs.getInstance(app).setConfig(config);
		// With offerCoins set to 70, an offer action followed by an OK result from the offer wall
		// pays 500 + 70 = 570.
		AdManager.onOfferAction(new ActionResponse());
		activity.onActivityResult(AdManager.REQUEST_OFFER_WALL, Activity.RESULT_OK, null);
		assertEquals(570, coins());
	}

	@Test
	public void levelEndInterstitialsKeepA20SecondGap() {
		start();
		SharedPreferences shown = app.getSharedPreferences("timeshowinterstitial", 0);
		GameActivity.onLevelComplete();
		run(100);
		long first = shown.getLong("time", 0);
		assertTrue(first > 0);
		// Straight after a show, another completion leaves the stored time unchanged, so no second
		// ad is shown.
		GameActivity.onLevelComplete();
		run(100);
		assertEquals(first, shown.getLong("time", 0));
		// With the time moved 20000 ms into the past, the gap is met and the next completion shows
		// again, storing a time no earlier than first.
		shown.edit().putLong("time", first - 20000).commit();
		GameActivity.onLevelComplete();
		run(100);
		assertTrue(shown.getLong("time", 0) >= first);
		// A time 60 s in the future does not block: the next completion stores the current,
		// smaller time.
		shown.edit().putLong("time", first + 60000).commit();
		GameActivity.onLevelComplete();
		run(100);
		assertTrue(shown.getLong("time", 0) < first + 60000);
	}

	@Test
	public void aBossKillShowsTheConfiguredAdEverySecondTime() {
		start();
		AdConfig config = new AdConfig();
		// With two primary ads and interval 1, only the second kill is expected to show: the first
		// leaves lastShownTime at 0, and the third and fourth leave it unchanged.
		config.primaryAds = 2;
		config.consecutiveInterstitialInterval = 1;
		UserPrefs.getInstance(app).setConfig(config);
		ImoInterstitialAd imo = ImoInterstitialAd.getInstance();
		// ImoInterstitialAd is a singleton, so its counters are reset to make counting start with
		// this test.
		imo.lastShownTime = imo.showCount = imo.loadCount = 0;
		activity.onBossKilled();
		assertEquals(0, imo.lastShownTime);
		activity.onBossKilled();
		long shown = imo.lastShownTime;
		assertTrue(shown > 0);
		activity.onBossKilled();
		activity.onBossKilled();
		assertEquals(shown, imo.lastShownTime);
	}

	@Test
	public void theLikeBoxAndPlusOneShowOnTheMenuOnlyAndOnlyWhenOnline() {
		start();
		ViewGroup column = (ViewGroup) activity.likeView.getParent();
		View overlay = (View) column.getParent();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		tap(600, 360);
		// The overlay holding the like box is hidden once a tap opens the map, and shown again
		// after back returns to the menu.
		assertEquals("hidden over the map", View.GONE, overlay.getVisibility());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(LikeView.ObjectType.PAGE, activity.likeView.objectType);
		assertEquals(9876, ((PlusOneButton) column.getChildAt(0)).requestCode);
		activity.setLikeVisible(false);
		// With no active network, asking to show the overlay keeps it gone.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		activity.setLikeVisible(true);
		assertEquals(View.GONE, overlay.getVisibility());
	}

	@Test
	public void aFailedSignInIsResolvedOnceAndConnectingSendsTheScore() {
		GameSettings.getInstance(app).edit().putInt("timesPlayedGP", 7).apply();
		start();
		// Start-up submits the saved times-played count of 7 to the leaderboard, and loading a
		// level raises it to 8.
		assertEquals(Long.valueOf(7), Games.scores.get("leaderboard_times_played"));
		scenes.loadGameScene(activity.a_5, 1);
		assertEquals(8, GameSettings.getInstance(app).getInt("timesPlayedGP"));
		// Offline the start reaches the menu, and the level popup's achievements fail to connect
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		start();
		assertSame(scenes.menuScene, scenes.currentScene);
		scenes.loadGameScene(activity.a_5, 1);
		manager.gameScene.levelEnded = true;
		// After the level ends and 3.1 s pass, a tap at (480, 602) fails to connect and shows
		// "Other error"; a second tap shows no dialog, so the failure is handled only once.
		run(3100);
		tap(480, 602);
		run(10);
		assertEquals("Other error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.reset();
		tap(480, 602);
		run(10);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void appEventsHearOfTheAppAndItsEvents() {
		// logged is static, so it is cleared to hold only this test's events.
		g.logged.clear();
		start();
		assertTrue(g.appActive);
		activity.logEvent("Click Reward Button");
		assertEquals(List.of("Click Reward Button"), g.logged);
	}

	/**
	 * These Base64 bytes are installed below as the package's only signature, and the expected
	 * hash string depends on them exactly.
	 */
	static final String CERTIFICATE = "MIIBbDCCAROgAwIBAgIUF+QdVGLzAaPPW8+v3UAGdhmzTNcwCgYIKoZIzj0EAwIwDDEKMAgGA1UEAwwBdDAeFw0yNjEyMTYxNzE5MzBaFw0yNjEyMTcxNzE5MzBaMAwxCjAIBgNVBAMMAXQwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQqCtL4ITIy+8LvZgfwIQSoU5W+rh0nu4xmN0N+Id8oijZn+SN9u+X7c9Kd5zo/yjEUAd7IjI7XuQc56nK8Le/Ko1MwUTAdBgNVHQ4EFgQUfwgWWk8wLTDiZ0pCnHVWK+awsl8wHwYDVR0jBBgwFoAUfwgWWk8wLTDiZ0pCnHVWK+awsl8wDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiA6tnJoVjoLvVNyidj60cePvYiPTDJoaTquhtk9ajxklAIgX3gYeEfdD7xgi1xMyytgMDTQDrmBgK9zk3kvUjieEAU=";

	@Test
	public void certificateHashAndNetworkCheck() {
		start();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature(Base64.decode(CERTIFICATE, 0))};
		assertEquals("NUE6RDE6OUI6QzY6Q0Q6M0U6MEE6MjY6MUU6QUE6NEM6NUM6OUM6OUI6QTY6RTk6NTc6NTc6NUY6QzI=", activity.getCertificateHash());
		assertTrue(activity.isNetworkConnected());
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(activity.isNetworkConnected());
	}
}
