/*
 * Robolectric tests that start GameActivity, tap past the start screen, and work the coin store,
 * the level-end popup and the resume countdown by sending touch events to the GameManager's engine
 * while advancing the main looper's clock. Coins are read back from GameSettings, purchases from
 * the "in_app_billing_prefs" preferences, and messages from the latest toast or alert dialog. The
 * billing test binds a stub IInAppBillingService to the billing bind intent before a second start,
 * so the activity's billing helper connects to it. Each test begins with start, and the scenes the
 * helpers reach are whatever GameManager holds after the latest start or level call.
 */
package com.renmelin.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.KeyEvent;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelvedex.imotracking.model.AdConfig;
import com.pelvedex.imotracking.util.UserPrefs;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneHolder;

import helper.BillingPurchase;
import helper.BillingResult;
import helper.GameSettings;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import smash.world.bros.GameActivity;

/** The coin store, the level popup and the countdown, touched through the running game. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndPopupTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * GameManager is a singleton, so this field sees the scenes built by each start or level call.
	 */
	final GameManager manager = GameManager.getInstance();
	ActivityController<GameActivity> controller;
	GameActivity activity;

	/**
	 * Idles 2.5 s so the activity's posted startup work runs, then taps the middle of the
	 * 1200-wide scene to leave the start screen.
	 */
	void start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		run(2500);
		tap(600, 360);
	}

	/**
	 * Advances the main looper's clock by ms, running every task posted for that span.
	 */
	static void run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void touch(int action, float x, float y) {
		manager.engine.a(new org.andengine.e.b.a_2(action, x, y));
	}

	void tap(float x, float y) {
		touch(0, x, y);
		touch(1, x, y);
	}

	/**
	 * Sends down, move and up at y 500, all in scene coordinates. A drag that starts at 1100 and
	 * ends at 10 moves the row 1090 to the left.
	 */
	void drag(float from, float to) {
		touch(0, from, 500);
		touch(2, to, 500);
		touch(1, to, 500);
	}

	/** The same drag through the activity's window, in the game view's pixels. */
	void dragThroughTheWindow(float from, float to) {
		// Maps a point in the 1200 by 704 scene to window pixels. x is scaled by width / 1200. y
		// is taken from the bottom: scene y 500 becomes 204 · height / 704 below the view's top,
		// so a 704-pixel-high view gives 204. Down uses `from`; move and up use `to`.
		View view = activity.b_3;
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float sx = view.getWidth() / 1200f, y = at[1] + (704 - 500) * view.getHeight() / 704f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + (action == 0 ? from : to) * sx, y, 0));
	}

	/** The buy button of the open store's card (0 to 9), wherever the row has been dragged. */
	void buy(int card) {
		// The buy buttons sit 260 apart starting at x 150, shifted by the row's z(). With the row
		// at 0, card 3 is at 930; after the row moves to -260, the button at 670 belongs to card
		// 3.
		tap(150 + 260 * card + manager.storeScene.e(1).z(), 250);
	}

	int coins() {
		return GameSettings.getInstance(app).getInt("coinsCollectedGP");
	}

	CoinStoreScene openStoreFromTheMap() {
		// The store opens as the world map's child scene after a tap at (1080, 640).
		tap(1080, 640);
		return (CoinStoreScene) manager.worldMapScene.s();
	}

	@Test
	public void buyingAnItemTakesItsCoinsOrIsRefusedWithTooFew() {
		start();
		CoinStoreScene store = openStoreFromTheMap();
		assertFalse(manager.menuMusic.h());
		// Each test starts from 500 coins: the video test reaches 570 after a 70-coin reward. Card
		// 3 costs 300, which leaves 200 and sets the "flower" flag.
		buy(3);
		assertEquals(200, coins());
		assertEquals("Coins: 200", store.coinLabel.V());
		assertTrue(app.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("flower", false));
		assertEquals("Purchase successful!", ShadowToast.getTextOfLatestToast());
		// Card 5 costs more than 200, so the purchase is refused with a toast and neither coins
		// nor the "hidden_block" flag change.
		buy(5);
		assertEquals(200, coins());
		assertFalse(app.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("hidden_block", false));
		assertEquals("Not enough coins.", ShadowToast.getTextOfLatestToast());
		// With the row at 0, the point (670, 250) is card 2's button. It is held for 400 ms before
		// release, which must not count as a purchase.
		touch(0, 670, 250);
		run(400);
		touch(1, 670, 250);
		assertEquals("a press held past 0.3 s buys nothing", 200, coins());
		// The tap at (600, 85) closes the store: the map's child scene and storeScene both become
		// null, and the menu music plays again.
		tap(600, 85);
		assertNull(manager.worldMapScene.s());
		assertNull(manager.storeScene);
		assertTrue(manager.menuMusic.h());
	}

	@Test
	public void draggingScrollsTheCardsNoFurtherThanTheFirstAndLastCard() {
		start();
		org.andengine.c.a_2 row = openStoreFromTheMap().e(1);
		// A 260-unit drag through the real window moves the row by exactly one card. This shows
		// that window pixels reach the store in scene units.
		dragThroughTheWindow(800, 540);
		assertEquals(-260, row.z(), 0);
		tap(670, 250);
		assertEquals("the card now there costs 300", 200, coins());
		// Two long drags each way clamp the row: it stops at -1440 going left and at 0 going
		// right.
		drag(1100, 10);
		drag(1100, 10);
		assertEquals(-1440, row.z(), 0);
		drag(10, 1190);
		drag(10, 1190);
		assertEquals(0, row.z(), 0);
	}

	@Test
	public void theStoresVideoPaysUntilTheDailyLimit() {
		start();
		// The limit and reward come from AdConfig: one video per day, worth 70 coins. After the
		// config is set, card 0 plays a video that pays 500 + 70 = 570.
		AdConfig config = new AdConfig();
		config.values = Map.of("rewardedDailyLimit", 1, "rewardedVideoCoins", 70);
		UserPrefs.getInstance(app).setConfig(config);
		CoinStoreScene store = openStoreFromTheMap();
		buy(0);
		run(100);
		assertEquals(570, coins());
		assertEquals("Coins: 570", store.coinLabel.V());
		// A second video on the same day pays nothing and shows the limit toast.
		buy(0);
		run(100);
		assertEquals(570, coins());
		assertEquals("You reached today's reward limit.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aStorePurchaseGoesToTheBillingServiceAndPaysNothingUnverified() throws Exception {
		start();
		CoinStoreScene store = openStoreFromTheMap();
		// With no billing service bound, card 6 only shows a toast.
		buy(6);
		assertEquals("no billing service here", "The purchase could not be started.", ShadowToast.getTextOfLatestToast());
		String[] asked = new String[1];
		// The stub records the requested sku so the test can check it, and it starts with an owned
		// buy_5000_coins purchase.
		IInAppBillingService.Stub service = new IInAppBillingService.Stub(app) {
			@Override
			public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
				asked[0] = sku;
				return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
			}
		};
		service.addPurchase("{\"productId\":\"buy_5000_coins\",\"purchaseToken\":\"t\"}", "c2ln");
		// The bind intent is routed to the stub, and a resolve entry lets the package manager find
		// it. The second start then creates an activity whose helper connects to the stub.
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "Billing"), service);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, new ResolveInfo());
		start();
		store = openStoreFromTheMap();
		// Waits up to 1 s, in 10 ms sleeps, for the billing setup to finish on its own thread.
		for (int i = 0; i < 100 && !activity.billingHelper.setupDone; i++)
			Thread.sleep(10);
		drag(1100, 10);
		buy(6);
		// Buying card 6 starts the purchase flow through an IntentSender with request code 10001
		// and registers the activity's listener with the helper.
		assertEquals(10001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
		assertSame(activity.purchaseListener, activity.billingHelper.purchaseListener);
		// This result carries a signature for buy_200_coins, yet the coins stay at 500, so an
		// unverified purchase pays nothing.
		activity.onActivityResult(10001, android.app.Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA",
				"{\"productId\":\"buy_200_coins\",\"purchaseToken\":\"u\"}").putExtra("INAPP_DATA_SIGNATURE", "c2ln"));
		assertEquals(500, coins());
		// Card 7 asks the service for buy_1000_coins. A successful purchase reported to the
		// listener adds 1000, giving 1500.
		buy(7);
		assertEquals("buy_1000_coins", asked[0]);
		activity.purchaseListener.onIabPurchaseFinished(new BillingResult(0, "Success"), new BillingPurchase("inapp",
				"{\"productId\":\"buy_1000_coins\",\"purchaseToken\":\"v\"}"));
		assertEquals(1500, coins());
		// Card 8 gets an "already purchased" dialog, and the store's label still shows 1500.
		buy(8);
		run(10);
		assertEquals("You have already purchased this item.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("Coins: 1500", store.coinLabel.V());
	}

	GameScene level(int n) {
		// Loads a level through SceneHolder with the manager's engine, so the scene receives the
		// touch events sent by touch().
		SceneHolder.getInstance().loadGameScene(manager.engine, n);
		return manager.gameScene;
	}

	/** Ends the level as the game does and waits for the popup (3 s after the end). */
	LevelSelectScene popup(GameScene game) {
		// Sets the end flag directly and waits 3.1 s, just past the 3 s the popup needs to appear
		// as the scene's child.
		game.levelEnded = true;
		run(3100);
		return (LevelSelectScene) game.s();
	}

	@Test
	public void leavingTheStoreOfALevelGivesItTheCoinsItsHudAndMusicBack() {
		start();
		GameScene game = level(1);
		// Adds one coin taken in the level before the store opens. Buying card 2 (200) leaves 500
		// + 1 - 200 = 301.
		game.coins++;
		// The HUD store button at (1130, 590) opens the store over the level. The level's music
		// stops and its HUD moves to A() -1000.
		tap(1130, 590);
		assertTrue(game.s() instanceof CoinStoreScene);
		assertFalse(game.music.h());
		assertEquals(-1000, game.hud.A(), 0);
		// Neither the back key nor a pause and resume followed by 4.1 s closes the store.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.pause().resume();
		run(4100);
		assertTrue("back and leaving keep the store", game.s() instanceof CoinStoreScene);
		buy(2);
		// Closing the store brings the coin count back to the level's label, the HUD back to 0,
		// and the level music back on.
		tap(600, 85);
		assertNull(game.s());
		assertEquals("the coin taken in the level is kept", 301, game.coins);
		assertEquals("Coins 301", game.coinsText.V());
		assertEquals(0, game.hud.A(), 0);
		assertTrue(game.music.h());
	}

	@Test
	public void theLevelPopupPlaysOnOrLeavesForThatWorldsMap() {
		start();
		// Opening and closing the map's store before the level proves the map's music stays off
		// once play is in the level.
		openStoreFromTheMap();
		tap(600, 85);
		GameScene game = level(21);
		LevelSelectScene popup = popup(game);
		assertTrue(manager.levelDialogOpen);
		tap(1130, 590);
		// While the popup is open, the HUD's store button must not replace it.
		assertSame("the HUD's store does not replace the popup", popup, game.s());
		// A GoogleApiClient is set before the first leaderboard or achievement tap. The first tap
		// at (480, 602) only connects; after 10 ms the same tap starts a screen with request code
		// 1234567.
		manager.googleApiClient = new GoogleApiClient.Builder(app).build();
		tap(480, 602);
		assertNull("connects first", shadowOf(activity).getNextStartedActivityForResult());
		run(10);
		tap(480, 602);
		assertEquals(1234567, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		// The button at (600, 602) starts request 123456, and the one at (720, 602) opens the
		// store over the popup.
		tap(600, 602);
		assertEquals(123456, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		tap(720, 602);
		assertTrue(popup.s() instanceof CoinStoreScene);
		tap(600, 85);
		assertFalse("the map's music stays off", manager.menuMusic.h());
		// The button at (480, 102) plays the next level, 22, and clears levelDialogOpen. On the
		// next popup, (720, 102) leaves to world 2's map and gameScene becomes null.
		tap(480, 102);
		assertEquals(22, manager.gameScene.level);
		assertFalse(manager.levelDialogOpen);
		popup(manager.gameScene);
		tap(720, 102);
		assertSame(manager.worldMapScene, SceneHolder.getInstance().currentScene);
		assertNull(manager.gameScene);
		assertEquals("World 2", ((org.andengine.c.f.b_2) manager.worldMapScene.s().e(0).e(0)).V());
	}

	@Test
	public void resumingAfterThePauseScreenCountsDownThenPlays() {
		start();
		GameScene game = level(1);
		// The back key pauses the level, and the tap at (600, 372) resumes it, which opens a
		// countdown child scene starting at 3.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tap(600, 372);
		CountDownScene countDown = (CountDownScene) game.s();
		assertEquals("Get ready! 3", countDown.countDownText.V().toString());
		// At 2.9 s the game is still paused at 1, and topBackground is at 604. By 4.1 s the
		// countdown is gone, play resumes, topBackground is at 804 and the HUD is back at 0.
		run(2900);
		assertTrue(game.paused);
		assertEquals("Get ready! 1", countDown.countDownText.V().toString());
		assertEquals(604, countDown.topBackground.A(), 0);
		run(1200);
		assertNull(game.s());
		assertFalse(game.paused);
		assertEquals(804, countDown.topBackground.A(), 0);
		assertEquals(0, game.hud.A(), 0);
	}
}
