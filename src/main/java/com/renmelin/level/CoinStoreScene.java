/*
 * Builds the coin store: a row of item cards dragged sideways, a coin total and an exit button,
 * all laid out in the constructor from parallel arrays indexed by item slot. Each card's buy
 * button acts by slot. A slot with an id opens an offer wall, an invite dialog, a rewarded video
 * or a billing purchase flow. A null-id slot is paid for with coins read from and written back to
 * GameSettings under coinsCollectedGP. The constructor marks the store open on the GameManager and
 * registers itself as storeScene; the exit button clears both and passes the coin total to a
 * running game scene.
 */
package com.renmelin.level;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import com.facebook.share.model.AppInviteContent;
import com.superdwarf.mario.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.andengine.c.f.b_2;

import com.renmelin.manager.GameManager;

import smash.world.bros.GameActivity;

import helper.BillingResult;
import helper.GameSettings;
import helper.InAppBillingHelper;

public final class CoinStoreScene extends org.andengine.c.c.e {
    /**
     * Shared by every buy button: a press sets it true and a 0.3 s timer clears it, so a release
     * triggers a purchase only while it is still set.
     */
    boolean buttonArmed = true;
    Activity activity = GameManager.getInstance().activity;
    GameManager gameController;
    private org.andengine.b.a_2 engine;
    private org.andengine.opengl.d.e vertexBufferManager;
    b_2 coinLabel;
    private org.andengine.c.a_2 itemScroller;
    private String[] itemTitles;
    /**
     * Parallel to itemIds, itemIcons, itemCosts, unlockKeys and itemTitles: all six hold ten
     * entries, and index i in each describes the same card, so adding an item means extending
     * every array.
     */
    private String[] priceLabels = new String[]{this.activity.getString(R.string.store_free), this.activity.getString(R.string.store_free_tapjoy), this.activity.getString(R.string.store_200_coins), this.activity.getString(R.string.store_300_coins), this.activity.getString(R.string.store_250_coins), this.activity.getString(R.string.store_300_coins), "$1", "$3", "$9", "$13"};

    /**
     * A null id marks a coin-priced item (slots 2 to 5). Non-null ids either name a special action
     * checked in the buy handler or, for the buy_ entries, are passed as the billing SKU.
     */
    String[] itemIds = new String[]{"WATCH_VIDEO_REWARDED", "TAPJOY_OFFERWALL", null, null, null, null, "buy_200_coins", "buy_1000_coins", "buy_5000_coins", "buy_10000_coins"};
    private int[] itemIcons = new int[]{8, 8, 1, 2, 3, 4, 8, 8, 8, 8};
    /**
     * Coin price per slot, read only for null-id slots; for example slot 3 costs 300 coins.
     */
    int[] itemCosts = new int[]{0, 0, 200, 300, 250, 300, 0, 0, 0, 0};
    /**
     * Key set to true in the in_app_billing_prefs preferences when the matching coin item is
     * bought.
     */
    String[] unlockKeys = new String[]{null, null, "mushroom", "flower", "star", "hidden_block", null, null, null, null};
    /**
     * In-memory coin total: loaded from coinsCollectedGP, lowered by coin purchases and reloaded
     * by refreshCoinLabel; the exit button hands it to the game scene.
     */
    int coinCount;
    boolean fromGame;
    org.andengine.c.c.e previousScene;
    org.andengine.b.a.a_2 camera;
    final GameSettings coinPrefs;
    /**
     * touchStartX also serves as a drag flag: 0 means no drag is in progress, so move events are
     * ignored until a new press records a positive x.
     */
    private float touchStartX;
    /**
     * Drag limits for itemScroller: scrollMax is its starting position, and scrollMin is set from
     * the last card placed.
     */
    private float scrollMin;
    private float scrollMax;
    /**
     * Scroller position when the drag began, and the target position computed on each move before
     * clamping.
     */
    private float dragStart;
    private float dragTarget;
    org.andengine.a.b.a_2 returnMusic;
    private boolean restrictedMode;
    /**
     * Selects the background offset in the constructor; every value above 4 shares the last
     * offset.
     */
    private int layoutIndex;

    /**
     * Toasts must be shown from the UI thread, so the message is wrapped in a ToastMessage and
     * posted with runOnUiThread rather than shown directly from the touch handler.
     */
    static void showToast(CoinStoreScene coinStoreScene, String message) {
        coinStoreScene.gameController.activity.runOnUiThread(new ToastMessage(coinStoreScene, message));
    }

    /**
     * Called from the 0.3 s timer in each buy button; clearing buttonArmed makes a later release
     * skip the purchase. The return value is always false.
     */
    static boolean disarmBuyButtons(CoinStoreScene coinStoreScene) {
        coinStoreScene.buttonArmed = false;
        return false;
    }

    public CoinStoreScene(org.andengine.b.a.a_2 camera, final GameManager gameController, org.andengine.opengl.d.e bufferManager, org.andengine.c.c.e lastScene, org.andengine.b.a_2 engine, boolean fromGame, int layoutIndex, org.andengine.a.b.a_2 returnMusic, boolean restricted) {
        this.touchStartX = 0.0f;
        this.fromGame = fromGame;
        this.camera = camera;
        this.gameController = gameController;
        this.vertexBufferManager = bufferManager;
        this.previousScene = lastScene;
        this.engine = engine;
        this.layoutIndex = layoutIndex;
        this.returnMusic = returnMusic;
        // Cleared again by the exit button (or a new activity). While set, the back key does nothing.
        gameController.storeOpen = true;
        this.coinPrefs = GameSettings.getInstance(GameManager.getInstance().activity);
        // Starting total. coinCount is a cached copy that changes only through refreshCoinLabel or
        // a coin purchase here.
        this.coinCount = this.coinPrefs.getInt("coinsCollectedGP");
        this.restrictedMode = restricted;
        // itemTitles is null at this point in a new instance, so the ten titles are built on every
        // construction. The reward amounts default to 50 and 100 coins unless the ad config
        // supplies rewardedVideoCoins and offerCoins, and they are formatted into the first two
        // titles.
        if (this.itemTitles == null) {
            int coinsRewarded = 50;
            int offerCoins = 100;
            com.pelvedex.imotracking.model.AdConfig adConfig = com.pelvedex.imotracking.AdManager.getConfig();
            if (adConfig != null) {
                coinsRewarded = adConfig.getInt("rewardedVideoCoins", 50);
                offerCoins = adConfig.getInt("offerCoins", 100);
            }
            String[] titles = new String[10];
            titles[0] = this.activity.getString(R.string.reward_coins, coinsRewarded);
            titles[1] = this.activity.getString(R.string.store_tapjoy_coins, offerCoins);
            titles[2] = this.activity.getString(R.string.store_strawberry);
            titles[3] = this.activity.getString(R.string.store_lollipop);
            titles[4] = this.activity.getString(R.string.store_shield);
            titles[5] = this.activity.getString(R.string.store_show_hidden);
            titles[6] = this.activity.getString(R.string.store_200_coins);
            titles[7] = this.activity.getString(R.string.store_1000_coins);
            titles[8] = this.activity.getString(R.string.store_5000_coins);
            titles[9] = this.activity.getString(R.string.store_10000_coins);
            this.itemTitles = titles;

        }
        // Captured by each buy button. Coin purchases write their unlock key here, apart from the
        // coin total kept in GameSettings.
        SharedPreferences purchases = this.gameController.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
        this.itemScroller = new org.andengine.c.a_2(z(), A());
        // The scroller's starting position becomes the upper drag limit, so dragging to the right
        // stops at the initial place.
        this.scrollMax = this.itemScroller.z();
        b(this.camera.m() - 600.0f, this.camera.n() - 352.0f);
        this.K = false;
        org.andengine.c.e.e scrollPanel = new org.andengine.c.e.e(3600.0f, 352.0f, 7200.0f, 704.0f, this.gameController.storeBackgroundRegion, bufferManager) {
            @Override
            protected final void b(org.andengine.opengl.util.c gLState, org.andengine.b.a.b camera) {
                super.b(gLState, camera);
                gLState.c();
            }
        };
        c(scrollPanel);
        c(this.itemScroller);
        // The long placeholder string is replaced at once by the real total on the next line.
        this.coinLabel = new b_2(600.0f, 650.0f, this.gameController.smallFont, this.gameController.activity.getString(R.string.coins) + " XXXXXXXXXXXXXXXXX" + this.coinCount, this.gameController.vbom);
        this.coinLabel.a(this.gameController.activity.getString(R.string.coins) + " " + String.valueOf(this.coinCount));
        c(this.coinLabel);
        // Background offset by layout: 0 gives 3600, 1 gives 2400, 2 gives 1200, 3 gives 0, 4 gives
        // -1200, and anything else gives -2400.
        if (this.layoutIndex == 0) {
            scrollPanel.b(3600.0f);
        } else if (this.layoutIndex == 1) {
            scrollPanel.b(2400.0f);
        } else if (this.layoutIndex == 2) {
            scrollPanel.b(1200.0f);
        } else if (this.layoutIndex == 3) {
            scrollPanel.b(0.0f);
        } else if (this.layoutIndex == 4) {
            scrollPanel.b(-1200.0f);
        } else {
            scrollPanel.b(-2400.0f);
        }
        // The first card's x; later cards follow 260 apart. With paid items hidden, only the four
        // coin items appear, at 210, 470, 730 and 990. In unrestricted mode with paid items shown,
        // all ten start at 150 and the last sits at 2490.
        float paddingTop = this.gameController.hidePaidItems ? 210.0f : 150.0f;
        int index = 0;
        // Of the current ids, only slots 0, 1 and 6 match the restricted list, and null-id coin
        // items fail its null check. Restricted mode therefore shows three cards, or none if paid
        // items are also hidden.
        for (int i = 0; i < this.itemIds.length; i++) {
            // In restricted mode only the listed ids are offered
            if (!this.restrictedMode || (this.restrictedMode && this.itemIds[i] != null && (this.itemIds[i].equals("INVITE_FRIENDS") || this.itemIds[i].equals("TAPJOY_OFFERWALL") || this.itemIds[i].equals("WATCH_VIDEO_REWARDED") || this.itemIds[i].equals("buy_200_coins") || this.itemIds[i].equals("mushroom") || this.itemIds[i].equals("flower") || this.itemIds[i].equals("star")))) {
                // When paid items are hidden, only items bought with coins are shown
                if ((this.gameController.hidePaidItems && this.itemIds[i] == null) || !this.gameController.hidePaidItems) {
                    index++;
                    // index counts only the cards shown, so skipped slots leave no gap: the n-th
                    // card shown sits at (n - 1) * 260 + paddingTop.
                    org.andengine.c.b.b itemBg = new org.andengine.c.b.b(((float) (index - 1)) * 260.0f + paddingTop, 400.0f, 220.0f, 400.0f, bufferManager);
                    itemBg.a(org.andengine.g.a.c.a_2.b_3);
                    itemBg.h(0.5f);
                    this.itemScroller.c(itemBg);
                    org.andengine.c.e.f icon = new org.andengine.c.e.f(itemBg.B() / 2.0f, (itemBg.D() / 6.0f) * 4.0f, this.gameController.storeIconsRegion, bufferManager);
                    icon.aM = this.itemIcons[i];
                    icon.g(1.4f);
                    itemBg.c(icon);
                    b_2 itemName = new b_2(itemBg.B() / 2.0f, (itemBg.D() / 8.0f) * 7.0f, this.gameController.smallFont, this.itemTitles[i], new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), bufferManager);
                    itemName.g(0.7f);
                    itemBg.c(itemName);
                    b_2 itemPrice = new b_2(itemBg.B() / 2.0f, (itemBg.D() / 8.0f) * 3.0f, this.gameController.smallFont, this.priceLabels[i], new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), bufferManager);
                    itemPrice.g(0.7f);
                    itemBg.c(itemPrice);
                    // Copied into a final local so the anonymous button below can look up this
                    // card's slot in the parallel arrays.
                    final int id = i;
                    org.andengine.c.e.c buyButton = new org.andengine.c.e.c(itemBg.B() / 2.0f, (itemBg.D() / 8.0f) * 1.0f, this.gameController.buyButtonRegion, bufferManager) {
                        // Set by a press on this button and cleared by the two other event
                        // branches, so a release buys only if the press began on this button.
                        boolean pressed;

                        {
                            this.pressed = false;
                        }

                        @Override
                        public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
                            // Press branch: marks this button pressed, rearms the shared
                            // buttonArmed flag and registers a 0.3 s timer that disarms it again.
                            if (touchEvent.e()) {
                                this.pressed = true;
                                CoinStoreScene.this.buttonArmed = true;
                                // A press held longer than 0.3 s no longer counts as a click
                                a(new org.andengine.b.b.b.b(0.3f, new org.andengine.b.b.b.a_2() {
                                    @Override
                                    public final void a(org.andengine.b.b.b.b timer) {
                                        CoinStoreScene.disarmBuyButtons(CoinStoreScene.this);
                                    }
                                }));
                            } else if (touchEvent.f() && this.pressed && CoinStoreScene.this.buttonArmed) {
                                // Reached only when this button saw the press and the timer has
                                // not yet disarmed buttonArmed. For example, a release 0.1 s after
                                // the press buys, while one 0.5 s after does nothing.
                                if (CoinStoreScene.this.gameController.clickSound != null) {
                                    CoinStoreScene.this.gameController.clickSound.e();
                                }
                                // Slots with an id are dispatched by that id; null-id slots fall
                                // through to the coin branch further down.
                                if (CoinStoreScene.this.itemIds[id] != null) {
                                    if (CoinStoreScene.this.itemIds[id].equals("TAPJOY_OFFERWALL")) {
                                        com.pelvedex.imotracking.AdManager.showOfferWall(CoinStoreScene.this.gameController.activity);
                                    } else if (CoinStoreScene.this.itemIds[id].equals("INVITE_FRIENDS")) {
                                        // The invite dialog is built only when this static check
                                        // returns true; otherwise the tap does nothing.
                                        if (com.facebook.share.widget.a_2.d()) {
                                            AppInviteContent.a_2 inviteBuilder = new AppInviteContent.a_2();
                                            inviteBuilder.a = "https://fb.me/YOUR_APP_LINK_ID";
                                            AppInviteContent content = inviteBuilder.a();
                                            com.facebook.share.widget.a_2 inviteDialog = new com.facebook.share.widget.a_2(CoinStoreScene.this.gameController.activity);
                                            inviteDialog.a(CoinStoreScene.this.gameController.activity.callbackManager, new com.facebook.i() {
                                                @Override
                                                public final void a(Object result) {
                                                    // Adds 100 to the stored total rather than to
                                                    // coinCount, then refreshCoinLabel reloads coinCount
                                                    // from storage so the two agree.
                                                    CoinStoreScene.this.coinPrefs.edit().putInt("coinsCollectedGP", CoinStoreScene.this.coinPrefs.getInt("coinsCollectedGP") + 100).apply();
                                                    CoinStoreScene.this.refreshCoinLabel();
                                                }

                                                @Override
                                                public final void a() {
                                                    CoinStoreScene.this.gameController.activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            Toast.makeText(CoinStoreScene.this.gameController.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public final void b() {
                                                    CoinStoreScene.this.gameController.activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            Toast.makeText(CoinStoreScene.this.gameController.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }
                                            });
                                            inviteDialog.a(content);
                                        }
                                    } else if (CoinStoreScene.this.itemIds[id].equals("WATCH_VIDEO_REWARDED")) {
                                        CoinStoreScene.this.gameController.activity.logEvent("Click Reward Button");
                                        // Rewarded videos are counted per day, keyed by today's midnight
                                        Calendar calendar = new GregorianCalendar();
                                        // With HOUR_OF_DAY, MINUTE, SECOND and
                                        // MILLISECOND cleared, the key holds local midnight in
                                        // milliseconds. The count therefore restarts at local
                                        // midnight, and a time zone change yields a new key.
                                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                                        calendar.set(Calendar.MINUTE, 0);
                                        calendar.set(Calendar.SECOND, 0);
                                        calendar.set(Calendar.MILLISECOND, 0);
                                        String key = String.format(Locale.US, "watchRewardedVideoCount-%d", calendar.getTimeInMillis());
                                        // The daily count is only read here, never raised.
                                        int videoCount = CoinStoreScene.this.coinPrefs.getInt(key);
                                        int limit = 20;
                                        com.pelvedex.imotracking.model.AdConfig adConfig = com.pelvedex.imotracking.AdManager.getConfig();
                                        if (adConfig != null) {
                                            limit = adConfig.getInt("rewardedDailyLimit", 20);
                                        }
                                        // The limit defaults to 20 unless the ad config sets
                                        // rewardedDailyLimit. With a limit of 20, a stored count
                                        // of 20 shows the limit toast, while a count of 19 goes on
                                        // to the video.
                                        if (videoCount >= limit) {
                                            CoinStoreScene.this.gameController.activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    Toast.makeText(CoinStoreScene.this.gameController.activity, R.string.msg_you_reached_the_reward_limit, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } else if (CoinStoreScene.this.gameController.activity.adManager.rewardedVideoAd != null) {
                                            // The video is requested only when the ad manager's
                                            // rewardedVideoAd is non-null; otherwise the tap has
                                            // no visible effect.
                                            GameActivity.ShowVideoRewardStatic();
                                        }
                                    } else {
                                        // Every remaining id is treated as a billing SKU, as the
                                        // buy_ entries are.
                                        InAppBillingHelper billingHelper = CoinStoreScene.this.gameController.activity.billingHelper;
                                        if (billingHelper != null) {
                                            billingHelper.endAsync();
                                        }
                                        CoinStoreScene.this.gameController.activity.logEvent("Start Purchase");
                                        // A missing helper, or one not set up or already disposed,
                                        // produces an error toast and no purchase flow.
                                        if (billingHelper == null || !billingHelper.setupDone || billingHelper.disposed) {
                                            CoinStoreScene.showToast(CoinStoreScene.this, CoinStoreScene.this.gameController.activity.getString(R.string.msg_inapp_purchase_error));
                                        } else {
                                            InAppBillingHelper helper = CoinStoreScene.this.gameController.activity.billingHelper;
                                            Activity purchaseActivity = CoinStoreScene.this.gameController.activity;
                                            String sku = CoinStoreScene.this.itemIds[id];
                                            String itemType = "inapp";
                                            InAppBillingHelper.PurchaseListener listener = CoinStoreScene.this.gameController.activity.purchaseListener;
                                            // These checks and flagStartAsync run before the buy
                                            // intent is requested. Each failure path below calls
                                            // endAsync after the flagStartAsync made here.
                                            helper.checkNotDisposed();
                                            helper.checkSetupDone("launchPurchaseFlow");
                                            helper.flagStartAsync("launchPurchaseFlow");
                                            if (itemType.equals("subs") && !helper.subscriptionsSupported) {
                                                BillingResult billingResult = new BillingResult(-1009, "Subscriptions are not available.");
                                                helper.endAsync();
                                                if (listener != null) {
                                                    listener.onIabPurchaseFinished(billingResult, null);
                                                }
                                            } else {
                                                try {
                                                    Bundle bundle;
                                                    PendingIntent pendingIntent;
                                                    // Asks the billing service for a buy intent, passing
                                                    // API version 3, the app's package, the SKU, type
                                                    // inapp and an empty developer payload.
                                                    bundle = helper.service.getBuyIntent(3, helper.context.getPackageName(), sku, itemType, "");
                                                    int responseCode = InAppBillingHelper.getResponseCode(bundle);
                                                    // A non-zero response code ends the flow and is
                                                    // passed to the listener with a null purchase.
                                                    if (responseCode != 0) {
                                                        helper.endAsync();
                                                        BillingResult billingResult = new BillingResult(responseCode, "Unable to buy item");
                                                        if (listener != null) {
                                                            listener.onIabPurchaseFinished(billingResult, null);
                                                        }
                                                    } else {
                                                        pendingIntent = bundle.getParcelable("BUY_INTENT");
                                                        // Request code 10001, the listener and the item type
                                                        // are stored on the helper before launching, so the
                                                        // result that comes back with code 10001 can be
                                                        // paired with them. The same code goes to
                                                        // startIntentSenderForResult.
                                                        helper.requestCode = 10001;
                                                        helper.purchaseListener = listener;
                                                        helper.purchasingItemType = itemType;
                                                        purchaseActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 10001, new Intent(), 0, 0, 0);
                                                    }
                                                } catch (IntentSender.SendIntentException e) {
                                                    // Launch and service failures map to the local codes
                                                    // -1004 and -1001 and are reported to the listener
                                                    // like a refused purchase.
                                                    e.printStackTrace();
                                                    helper.endAsync();
                                                    BillingResult billingResult = new BillingResult(-1004, "Failed to send intent.");
                                                    if (listener != null) {
                                                        listener.onIabPurchaseFinished(billingResult, null);
                                                    }
                                                } catch (RemoteException e) {
                                                    e.printStackTrace();
                                                    helper.endAsync();
                                                    BillingResult billingResult = new BillingResult(-1001, "Remote exception while starting purchase flow");
                                                    if (listener != null) {
                                                        listener.onIabPurchaseFinished(billingResult, null);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (CoinStoreScene.this.coinCount >= CoinStoreScene.this.itemCosts[id]) {
                                    // Coin purchase: 350 coins buying slot 3 (cost 300) leaves 50.
                                    // That total is saved under coinsCollectedGP and shown on the
                                    // label before the unlock key flower is set. With 250 coins
                                    // the same tap only shows the not-enough-coins toast.
                                    CoinStoreScene.this.coinCount = CoinStoreScene.this.coinCount - CoinStoreScene.this.itemCosts[id];
                                    CoinStoreScene.this.coinPrefs.edit().putInt("coinsCollectedGP", CoinStoreScene.this.coinCount).apply();
                                    CoinStoreScene.this.coinLabel.a(CoinStoreScene.this.gameController.activity.getString(R.string.coins) + " " + String.valueOf(CoinStoreScene.this.coinCount));
                                    // Written with commit, so the unlock is stored synchronously
                                    // before the success toast. Buying the same item again charges
                                    // again and rewrites the same true flag.
                                    purchases.edit().putBoolean(CoinStoreScene.this.unlockKeys[id], true).commit();
                                    CoinStoreScene.showToast(CoinStoreScene.this, CoinStoreScene.this.gameController.activity.getString(R.string.store_purchase_successfull));
                                } else {
                                    CoinStoreScene.showToast(CoinStoreScene.this, CoinStoreScene.this.gameController.activity.getString(R.string.store_purchase_no_coins));
                                }
                            } else if (touchEvent.i()) {
                                // Both remaining event branches clear pressed, so a later release
                                // without a fresh press on this button buys nothing.
                                this.pressed = false;
                            } else if (touchEvent.h()) {
                                this.pressed = false;
                            }
                            return super.a(touchEvent, touchX, touchY);
                        }
                    };
                    a((org.andengine.c.c.d) buyButton);
                    itemBg.c(buyButton);
                    // Recomputed for every card placed, so the last card shown fixes the lower
                    // drag limit.
                    this.scrollMin = -(itemBg.z() - 1200.0f + 150.0f);
                }
            }
        }
        // Exit button: on release it undoes the store state set up by the constructor and hands
        // coinCount back to the game.
        org.andengine.c.e.c exitButton = new org.andengine.c.e.c(600.0f, 85.0f, this.gameController.cancelButtonRegion, this.vertexBufferManager) {
            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
                super.a(touchEvent, touchX, touchY);
                if (touchEvent.f()) {
                    CoinStoreScene.this.previousScene.r();
                    // Clears the storeOpen flag set in the constructor; storeScene is cleared just
                    // below.
                    CoinStoreScene.this.gameController.storeOpen = false;
                    if (CoinStoreScene.this.gameController.clickSound != null) {
                        CoinStoreScene.this.gameController.clickSound.e();
                    }
                    CoinStoreScene.this.gameController.storeScene = null;
                    if (CoinStoreScene.this.returnMusic != null) {
                        CoinStoreScene.this.returnMusic.g();
                    }
                    // A running game scene whose game has not ended takes the store's total,
                    // redraws its counter and saves, so coins spent here are not restored by the
                    // game's own count.
                    if (GameManager.getInstance().gameScene != null && !GameManager.getInstance().gameEnded) {
                        GameManager.getInstance().gameScene.coins = CoinStoreScene.this.coinCount;
                        GameManager.getInstance().gameScene.updateCoinsText();
                        GameManager.getInstance().gameScene.save();
                    }
                    if (CoinStoreScene.this.fromGame) {
                        CoinStoreScene.this.camera.o.c(0.0f);
                    }
                    if (CoinStoreScene.this.gameController.musicEnabled) {
                        try {
                            CoinStoreScene.this.gameController.music.g();
                        } catch (Exception e) {
                        }
                        // Resumed once: a store opened without pausing any music resumes none
                        CoinStoreScene.this.gameController.musicEnabled = false;
                    }
                }
                // Returns true for every event, whatever super returned.
                return true;
            }
        };
        exitButton.g(0.7f);
        a((org.andengine.c.c.d) exitButton);
        c(exitButton);
        gameController.storeScene = this;
        this.L = true;
        GameManager.getInstance().activity.adManager.onStoreOpened();
    }

    // Horizontal drag scrolls the item row, clamped between scrollMin and scrollMax
    @Override
    public final boolean a(org.andengine.e.b.a_2 touchEvent) {
        // A press records the finger x and the scroller position; a release resets touchStartX to
        // 0, which ends the drag.
        if (touchEvent.e()) {
            this.touchStartX = touchEvent.a();
            this.dragStart = this.itemScroller.z();
        } else if (touchEvent.f()) {
            this.touchStartX = 0.0f;
        } else if (touchEvent.g() && this.touchStartX > 0.0f) {
            // Example: a drag that began at x 500 with the scroller at 0 and is now at x 300 gives
            // 0 - 200 = -200. That is below dragStart, so it is checked against scrollMin: with
            // scrollMin at -100 the scroller stops at -100.
            this.dragTarget = this.dragStart - (this.touchStartX - touchEvent.a());
            // Moves to the right are clamped only at scrollMax, and moves to the left only at
            // scrollMin.
            if (this.dragTarget >= this.dragStart) {
                if (this.dragTarget <= this.scrollMax) {
                    this.itemScroller.b(this.dragTarget);
                } else {
                    this.itemScroller.b(this.scrollMax);
                }
            } else if (this.dragTarget >= this.scrollMin) {
                this.itemScroller.b(this.dragTarget);
            } else {
                this.itemScroller.b(this.scrollMin);
            }
        }
        return super.a(touchEvent);
    }

    /**
     * Reloads coinCount from storage and redraws the label. The invite callback calls it after
     * writing coins straight to storage, so the in-memory total does not overwrite them on the
     * next coin purchase or on exit.
     */
    public final void refreshCoinLabel() {
        this.coinCount = this.coinPrefs.getInt("coinsCollectedGP");
        this.coinLabel.a(this.gameController.activity.getString(R.string.coins) + " " + String.valueOf(this.coinCount));
    }
}
