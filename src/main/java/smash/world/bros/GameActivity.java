/*
 * Hosts the game's drawing surface and ties it to ads, in-app purchases, Google Play Games sign-in
 * and a Facebook like button. onCreate prepares the tracker interstitial singleton, the rewarded
 * video manager, settings and billing; a successful billing setup starts an inventory query, and
 * its listener writes owned items back into billingPrefs and isPremium. Static entry points reach
 * the running activity through activityContext and hop onto the UI thread before showing an ad.
 * The three a overloads load in order: GameManager init, a splash LoadingScene, then a 2-second
 * timer that loads fonts, sounds and atlases and switches to the menu. Purchases, offers, rewarded
 * views and the first-run bonus all add to the saved "coinsCollectedGP" count and refresh the
 * store label when a store scene exists.
 */
package smash.world.bros;

import helper.InAppBillingHelper;
import helper.BillingServiceConnection;
import helper.InventoryQueryRunnable;
import helper.BillingResult;
import helper.BillingInventory;
import helper.GameSettings;
import helper.BillingPurchase;
import helper.SettingsStore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.g;
import com.facebook.n;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.internal.zzatp;
import com.google.android.gms.plus.PlusOneButton;
import com.pelvedex.imotracking.AdManager;
import com.pelvedex.imotracking.ad.ImoInterstitialAd;
import com.pelvedex.imotracking.ad.InterstitialLoadListener;
import com.pelvedex.imotracking.ad.ImpressionResponseListener;
import com.pelvedex.imotracking.ad.ImpressionErrorListener;
import com.pelvedex.imotracking.ad.ImoInterstitialAd.ShowSingleAdTask;
import com.pelvedex.imotracking.ad.ImoInterstitialAd.ShowAdMobInterstitialTask;
import com.pelvedex.imotracking.ad.RewardedVideoManager;
import com.pelvedex.imotracking.model.AdConfig;
import com.pelvedex.imotracking.network.AdImpressionRequest;
import com.pelvedex.imotracking.network.RequestQueue;
import com.pelvedex.imotracking.offer.OfferListener;
import com.pelvedex.imotracking.util.UserPrefs;
import com.superdwarf.mario.R;
import com.renmelin.level.GameOverScene;
import com.renmelin.level.GameScene;
import com.renmelin.level.LoadingScene;
import com.renmelin.level.MenuScene;
import com.renmelin.level.PauseScene;
import com.renmelin.level.SetActive;
import com.renmelin.level.WorldMapScene;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneHolder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.andengine.b.b_2;

/**
 * The no-argument onRewarded and grantOfferCoins are the overrides for the tracker's callback
 * interfaces. AdMob's RewardedVideoAdListener and the GoogleApiClient connection callbacks are
 * also implemented here, so one object receives every ad, reward and sign-in event.
 */
public class GameActivity extends org.andengine.f.a.b implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, RewardedVideoManager.RewardCallback, OfferListener, RewardedVideoAdListener
{
    static 
    {
        // Runs once when the class loads, before any instance exists, so the native method n can
        // be bound; System.loadLibrary throws UnsatisfiedLinkError if the library is absent.
        System.loadLibrary("engine2d");
    }

    /**
     * The three billing listeners are made once per activity and reused by every billing call;
     * autoResolve starts true so the first Play Games connection failure is resolved without a
     * sign-in request.
     */
    public GameActivity()
    {
        isPremium = false;
        resolvingError = false;
        signInRequested = false;
        autoResolve = true;
        inventoryListener = new InventoryListener();
        purchaseListener = new PurchaseFinishedListener();
        consumeListener = new ConsumeFinishedListener();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        SetActive.onCreate(this);
        // Static tasks read this field and cast it to GameActivity, so every *Static entry point
        // does nothing until onCreate has set it.
        activityContext = this;
        AdManager.init(this, this);
        appName = getString(R.string.app_name);
        ImoInterstitialAd imointerstitialad = ImoInterstitialAd.getInstance();
        // Minimum gap in milliseconds between tracker ads that maybeShowInterstitial enforces
        // through lastShownTime: an ad shown at time t blocks further tracker ads until t + 30000.
        imointerstitialad.loadInterval = 30000L;
        String adUnitId = AdManager.getAdUnitId(this, "");
        imointerstitialad.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        imointerstitialad.interstitialAd.setAdUnitId(adUnitId);
        // The load listener is bound to the singleton, so load events update that shared object
        // rather than this activity.
        imointerstitialad.interstitialAd.setAdListener(new InterstitialLoadListener(imointerstitialad));
        imointerstitialad.loadAd();
        // Prefetches the tracker's own ad into singleAd, which maybeShowInterstitial needs before
        // it can choose that ad.
        imointerstitialad.fetchSingleAd(this);
        // The rewarded video manager's inner rewardedVideoAd is paused, resumed and destroyed from
        // onPause, onResume and onDestroy, and is the fallback when the AdMob rewarded video is
        // not loaded.
        adManager = new RewardedVideoManager(this, "", "", this);
        gameSettings = GameSettings.getInstance(this);
        // Holds the world unlock flags that the billing listeners write with commit.
        billingPrefs = getSharedPreferences("in_app_billing_prefs", MODE_PRIVATE);
        AdManager.trackScreen("GameActivity");
        // The handle is static, so it is created once per process and reused by later activity
        // instances.
        if(analyticsHandle == null)
            analyticsHandle = zzatp.zzbu(this).zzLx();
        // On API 19 and up, the listener reapplies the fullscreen flags after every system UI
        // change.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener());
        // When Google services are disabled the whole billing setup is skipped and billingHelper
        // stays null; every billing listener and onActivityResult checks for that null.
        if(!GameManager.getInstance().disableGoogleServices)
        {
            String s = getString(R.string.google_apps_public_key);
            // Startup stops with a RuntimeException if the key resource or the package name has
            // not been configured.
            if(s.contains("CONSTRUCT_YOUR"))
                throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
            if(getPackageName().startsWith("com.example"))
                throw new RuntimeException("Please change the sample's package name! See README.");
            billingHelper = new InAppBillingHelper(this, s);
            billingHelper.checkNotDisposed();
            billingHelper.debugLogging = true;
            InAppBillingHelper setupHelper = billingHelper;
            // On success, the listener starts the inventory query on a new thread; a failed setup
            // goes to showError and no query runs.
            InAppBillingHelper.SetupListener setuplistener = new InAppBillingHelper.SetupListener() {

                @Override
                public final void onIabSetupFinished(BillingResult billingresult)
                {
                    if(!billingresult.isSuccess()) {
                        showError("Problem setting up in-app billing: " + billingresult);
                        return;
                    }
                    // onDestroy can null billingHelper before the asynchronous setup reports back,
                    // so the query is skipped then.
                    if(billingHelper == null)
                        return;
                    InAppBillingHelper helper = billingHelper;
                    InAppBillingHelper.QueryInventoryListener queryListener = inventoryListener;
                    // new Handler() binds to the looper of the thread running this callback, and
                    // the query runnable receives it with the listener.
                    Handler handler = new Handler();
                    helper.checkNotDisposed();
                    // The helper must be set up and not disposed before it can query;
                    // flagStartAsync records the operation name before the worker thread starts.
                    helper.checkSetupDone("queryInventory");
                    helper.flagStartAsync("refresh inventory");
                    (new Thread(new InventoryQueryRunnable(helper, queryListener, handler))).start();
                }
            };
            // Bind to the Play Store billing service
            setupHelper.checkNotDisposed();
            // Setup may run only once per helper; a second call throws IllegalStateException.
            if(setupHelper.setupDone)
                throw new IllegalStateException("IAB helper is already set up.");
            setupHelper.serviceConnection = new BillingServiceConnection(setupHelper, setuplistener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            // Setting the package makes the intent explicit, which bindService needs for implicit
            // service intents on newer Android versions.
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = setupHelper.context.getPackageManager().queryIntentServices(intent, 0);
            // When no billing service resolves, the listener is called right away with a failure
            // result, so the setup path ends in showError instead of a bind.
            if(services != null && !services.isEmpty())
                setupHelper.context.bindService(intent, setupHelper.serviceConnection, Context.BIND_AUTO_CREATE);
            else
                setuplistener.onIabSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
        }
        // One-time first-run bonus: a saved count of 0 becomes 500 and GotBonus is set in the same
        // apply, so later launches skip this block.
        if(!gameSettings.prefs.getBoolean("GotBonus", false))
        {
            int i = gameSettings.getInt("coinsCollectedGP");
            gameSettings.edit().putBoolean("GotBonus", true).putInt("coinsCollectedGP", i + 500).apply();
            if(GameManager.getInstance().storeScene != null)
                GameManager.getInstance().storeScene.refreshCoinLabel();
        }
        // Ads are set up last, after billing and the bonus, so a failing ad network cannot stop
        // the earlier setup.
        initAds();
    }

    /**
     * Entry point for game code on any thread; it does nothing before onCreate, and the task runs
     * ShowVideoRewardAdmob on the UI thread.
     */
    public static void ShowVideoRewardStatic()
    {
        if(activityContext != null)
            ((Activity)activityContext).runOnUiThread(new RewardedVideoTask());
    }

    /**
     * Shares the 20-second cooldown with showFBInterstitial. Once the cooldown has passed and an
     * AdMob ad is loaded, the ad shows and the time is saved. Otherwise a reload is requested and
     * SetActive.showInterstitial runs instead, and the timestamp is not updated, so the next call
     * tries AdMob again.
     */
    void showInterstitial()
    {
        if(gettime()) {
            if(mInterstitialAd != null && mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
                savetime();
            } else
            {
                requestIniterstitialGG();
                SetActive.showInterstitial();
            }
        } else
        {
            SetActive.showInterstitial();
        }
    }

    /**
     * The listener is registered before the first load so that the callbacks for that load reach
     * this activity.
     */
    private void initVideoRewardAdmob()
    {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd()
    {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", (new AdRequest.Builder()).build());
    }

    /**
     * Runs on the UI thread through RewardedVideoTask; when the AdMob video is not ready, the
     * tracker's manager shows its own video instead.
     */
    private void ShowVideoRewardAdmob()
    {
        if(mRewardedVideoAd.isLoaded())
            mRewardedVideoAd.show();
        else
            adManager.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        // Loads the next video as soon as one closes, so a later ShowVideoRewardAdmob finds it
        // ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode)
    {
        // Every load failure starts a new load right away, with no delay or retry limit.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
    }

    public void onRewardedVideoCompleted()
    {
    }

    @Override
    public void onRewardedVideoStarted()
    {
    }

    @Override
    public void onRewarded(RewardItem rewarditem)
    {
        // The RewardItem amount is ignored; AdMob rewards pay the same config-driven coins as
        // tracker rewards through the shared onRewarded.
        onRewarded();
    }

    public static void showFBInterstitialStatic()
    {
        // Like ShowVideoRewardStatic, this does nothing until activityContext is set and runs the
        // show on the UI thread.
        if(activityContext != null)
            ((Activity)activityContext).runOnUiThread(new FacebookInterstitialTask());
    }

    public static void showInterstitialStatic()
    {
        // Called through onLevelComplete; it runs showInterstitial on the UI thread.
        if(activityContext != null)
            ((Activity)activityContext).runOnUiThread(new InterstitialTask());
    }

    @Override
    public synchronized void onWindowFocusChanged(boolean hasFocus)
    {
        // Synchronized like onResume, which applies the same flags; focus returns after dialogs
        // and ads, and the flags are applied again then.
        super.onWindowFocusChanged(hasFocus);
        // Immersive sticky fullscreen
        if(hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    public static native void n(Context context);

    /**
     * Returns true when at least 20000 ms have passed since the saved "time", for example saved
     * 1000 and now 21000 gives 20000 and true, while now 15000 gives false. With no saved value
     * the difference is the whole current time, so the first call passes; a zero or negative
     * difference after a clock change also passes.
     */
    public boolean gettime()
    {
        SharedPreferences sharedpreferences;
        long l;
        boolean flag;
        flag = false;
        sharedpreferences = getSharedPreferences("timeshowinterstitial", MODE_PRIVATE);
        l = System.currentTimeMillis() - sharedpreferences.getLong("time", 0L);
        if(l >= 20000L || l <= 0L)
            flag = true;
        return flag;
    }

    /**
     * commit writes synchronously, so the next gettime call already sees the new timestamp; one
     * shared key makes an ad from either network block both for 20 seconds.
     */
    public void savetime()
    {
        SharedPreferences.Editor editor = getSharedPreferences("timeshowinterstitial", MODE_PRIVATE).edit();
        editor.putLong("time", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * On devices below HONEYCOMB interstitialAdFB stays null, and showFBInterstitial then does
     * nothing; each call replaces the previous ad object with a new one.
     */
    void initInterstitialFB()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            interstitialAdFB = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
            interstitialAdFB.setAdListener(new FbInterstitialListener());
            interstitialAdFB.loadAd();
        }
    }

    /**
     * One try covers all three calls, so an exception in an earlier call skips the later ones; for
     * example, a failing Facebook setup leaves mInterstitialAd and mRewardedVideoAd unset.
     */
    void initAds()
    {
        try
        {
            initInterstitialFB();
            initInterstitial();
            initVideoRewardAdmob();
        }
        catch(Exception e) { }
    }

    @Override
    public final org.andengine.b.a_2 a(org.andengine.b.c.c options)
    {
        return new b_2(options);
    }

    @Override
    public final org.andengine.b.c.c f()
    {
        try
        {
            for(Signature signature : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures)
            {
                MessageDigest.getInstance("SHA").update(signature.toByteArray());
            }
        }
        catch(Exception e) { }
        // The camera is kept in a field because the first a callback passes it to GameManager.init
        // after this method returns.
        camera = new org.andengine.b.a.a_2();
        camera.a(false);
        org.andengine.b.c.c options = new org.andengine.b.c.c(org.andengine.b.c.f.LANDSCAPE_FIXED, new org.andengine.b.c.a.b(), camera);
        // Flag assignments are wrapped so any exception leaves the remaining settings at their
        // defaults while the options object is still returned with the fixed landscape
        // orientation.
        try
        {
            options.g.b.a = true;
            options.g.a.a = true;
            options.i_2 = org.andengine.b.c.i.SCREEN_ON;
            options.f.a = true;
            options.h.a = true;
        }
        catch(Exception e) { }
        return options;
    }

    // Shows either the tracker's own ad or a network interstitial, depending on the remote config
    public final void maybeShowInterstitial()
    {
        // Without a remote config showPercent stays 0, and the draw of 1 to 100 can never be 0 or
        // less, so the tracker's own ad is never chosen.
        int showPercent = 0;
        ImoInterstitialAd imointerstitialad = ImoInterstitialAd.getInstance();
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Nothing happens without a connected network or before loadInterval has passed since
        // lastShownTime.
        if(activeNetworkInfo != null && activeNetworkInfo.isConnected() && System.currentTimeMillis() - imointerstitialad.lastShownTime >= imointerstitialad.loadInterval)
        {
            AdConfig config = AdManager.getConfig();
            int interval;
            if(config != null)
            {
                showPercent = config.interstitialAdPercents;
                imointerstitialad.primaryAds = config.primaryAds;
                interval = config.consecutiveInterstitialInterval;
            } else
            {
                // Without a config the interval is 0, so every call that passes the gate makes a
                // show attempt.
                interval = 0;
            }
            // showCount minus loadCount counts the calls since the last attempt. With interval 2
            // and both at 6 after an attempt, the calls at 7 and 8 only increment; at 8 the
            // difference is 2, so the attempt falls on every third eligible call, one in interval
            // plus one.
            if(imointerstitialad.showCount - imointerstitialad.loadCount < interval)
            {
                imointerstitialad.showCount++;
            } else
            {
                imointerstitialad.loadCount = imointerstitialad.showCount;
                imointerstitialad.showCount++;
                // nextInt(100) + 1 ranges over 1 to 100; with showPercent 30, draws of 1 to 30
                // pick the prefetched tracker ad, about 30 percent of attempts, and only if
                // singleAd has loaded.
                if(imointerstitialad.random.nextInt(100) + 1 <= showPercent && imointerstitialad.singleAd != null)
                {
                    int userId = UserPrefs.getInstance(this).getUserId();
                    // The impression request is queued before the ad is shown, and both listeners
                    // report back to the singleton.
                    AdImpressionRequest request = new AdImpressionRequest(userId, imointerstitialad.singleAd.id, new ImpressionResponseListener(imointerstitialad), new ImpressionErrorListener(imointerstitialad));
                    RequestQueue.getInstance(this).add(request);
                    int reqOrientation = imointerstitialad.singleAd.orientation;
                    if((this) instanceof Activity)
                    {
                        // The ad's requested orientation gives way to the activity's current one
                        // in two pairings: 1 with current 9, and 0 with current 8; otherwise the
                        // ad's value is used.
                        int currOrientation = getRequestedOrientation();
                        if(reqOrientation == 1)
                        {
                            if(currOrientation == 9)
                                reqOrientation = currOrientation;
                        } else
                        if(reqOrientation == 0 && currOrientation == 8)
                        {
                            reqOrientation = currOrientation;
                        }
                    }
                    // The timestamp is set before the UI task runs, so the 30-second gap counts
                    // from the attempt, not from when the ad appears.
                    imointerstitialad.lastShownTime = System.currentTimeMillis();
                    runOnUiThread(new ShowSingleAdTask(imointerstitialad, this, reqOrientation));
                } else
                {
                    // Fallback by primaryAds: 5 only stamps the time and shows nothing; 2 shows
                    // the singleton's AdMob interstitial on the UI thread; any other value calls
                    // showUnityAd.
                    if(imointerstitialad.primaryAds == 5)
                        imointerstitialad.lastShownTime = System.currentTimeMillis();
                    else
                    if(imointerstitialad.primaryAds == 2)
                    {
                        try
                        {
                            imointerstitialad.lastShownTime = System.currentTimeMillis();
                            if(imointerstitialad.interstitialAd != null)
                                runOnUiThread(new ShowAdMobInterstitialTask(imointerstitialad, this));
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    } else
                    {
                        imointerstitialad.showUnityAd(this);
                    }
                    // When no tracker ad was available, a new fetch starts so that a later attempt
                    // may pick it.
                    if(imointerstitialad.singleAd == null)
                        imointerstitialad.fetchSingleAd(this);
                }
            }
        }
    }

    public static void noop()
    {
    }

    // A level's end and a boss's defeat (BossFight) are the moments an interstitial may show
    public static void onLevelComplete()
    {
        // Level ends take the 20-second gettime path through showInterstitial, while boss kills
        // take the tracker path with its own 30-second lastShownTime gate, so each path keeps its
        // own timer.
        showInterstitialStatic();
    }

    public void onBossKilled()
    {
        maybeShowInterstitial();
    }

    void showFBInterstitial()
    {
        // Uses the same 20-second shared timestamp as showInterstitial; when the Facebook ad is
        // not loaded nothing is shown here and no fallback runs.
        if(gettime())
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && interstitialAdFB != null && interstitialAdFB.isAdLoaded())
            {
                interstitialAdFB.show();
                savetime();
            }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        try
        {
            // The superclass handler is not called and false is returned for every key; any
            // exception, such as a missing current scene, is swallowed.
            if(keyCode == KeyEvent.KEYCODE_BACK)
            {
                // Back does nothing while the coin store is open; its exit button leaves it
                if(!GameManager.getInstance().storeOpen)
                    SceneHolder.getInstance().currentScene.onBackKeyPressed();
            } else
                SceneHolder.getInstance().currentScene.onKeyDown(keyCode, keyevent);
        }
        catch(Exception e) { }
        return false;
    }

    @Override
    protected void onPause()
    {
        // The tracker video is paused before super.onPause and resumed before super.onResume.
        if(adManager.rewardedVideoAd != null)
            adManager.rewardedVideoAd.pause(this);
        super.onPause();
        try
        {
            // Both values are set to 0 here and restored from SettingsStore in onResume; failures
            // are ignored.
            a_5.d().a(0.0F);
            a_5.c().a(0.0F);
        }
        catch(Exception e) { }
        GameManager gamemanager = GameManager.getInstance();
        // Pauses automatically only a running level: a living player, the game not already paused,
        // and not leaving the game or in the store. Pausing a dead player's level or opening a
        // second pause over the store could otherwise happen.
        if(gamemanager != null && gamemanager.gameScene != null && gamemanager.gameScene.player != null && !gamemanager.gameScene.player.dead && !gamemanager.gameScene.paused && !gamemanager.leavingGame && !gamemanager.storeOpen)
        {
            GameScene gamescene = gamemanager.gameScene;
            if(!gamescene.paused)
            {
                gamescene.hud.c(-1000F);
                // The pause scene receives the game scene's engine, manager, buffer manager,
                // camera and world and level indices, and is attached to the game scene.
                PauseScene pausescene = new PauseScene(gamescene.engine, gamescene.manager, gamescene.vbom, gamescene, gamescene.camera, gamescene.worldIndex, gamescene.levelIndex);
                gamescene.a(pausescene, false, true, true);
            }
        }
    }

    @Override
    protected synchronized void onResume()
    {
        if(adManager.rewardedVideoAd != null)
            adManager.rewardedVideoAd.resume(this);
        super.onResume();
        if(!GameManager.getInstance().disableGoogleServices)
            try
            {
                // Any failure here is swallowed, including plusOneButton being null when it could
                // not be created in i().
                plusOneButton.initialize("https://market.android.com/details?id=" + getPackageName(), 9876);
            }
            catch(Exception e) { }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().getDecorView().setSystemUiVisibility(5894);
        SettingsStore settingsstore = SettingsStore.getInstance(this);
        try
        {
            // Defaults when nothing is stored: 0.25 for "sound_music" and 1.0 for "sound_effects".
            a_5.d().a(settingsstore.getFloat("sound_music", 0.25F));
            a_5.c().a(settingsstore.getFloat("sound_effects", 1.0F));
        }
        catch(Exception e) { }
        // The game scene is resumed on every return unless gameEnded is set.
        if(GameManager.getInstance().gameScene != null && !GameManager.getInstance().gameEnded)
            GameManager.getInstance().gameScene.resumeGame();
        if(GameManager.getInstance().worldMapScene != null)
        {
            WorldMapScene worldmapscene = GameManager.getInstance().worldMapScene;
            // Worlds bought in the store are unlocked on the map with their price label
            if(worldmapscene.prefs.getBoolean("world_unlocked1", false) && worldmapscene.worldButtons[1].lockState == 2)
            {
                // Pref key n matches button index n and SKU unlock_world_(n+1). Setting lockState
                // to 0 first makes later resumes skip this block, so the price label is added once
                // per scene.
                worldmapscene.worldButtons[1].lockState = 0;
                worldmapscene.a((org.andengine.c.c.d) worldmapscene.worldButtons[1]);
                org.andengine.c.f.b_2 priceText = new org.andengine.c.f.b_2(worldmapscene.worldButtons[1].z(), worldmapscene.worldButtons[1].A() - 5F, worldmapscene.manager.bigFont, "20", worldmapscene.vbom);
                priceText.g(0.75F);
                worldmapscene.mapLayer.c(priceText);
            }
            if(worldmapscene.prefs.getBoolean("world_unlocked2", false) && worldmapscene.worldButtons[2].lockState == 2)
            {
                worldmapscene.worldButtons[2].lockState = 0;
                worldmapscene.a((org.andengine.c.c.d) worldmapscene.worldButtons[2]);
                org.andengine.c.f.b_2 priceText = new org.andengine.c.f.b_2(worldmapscene.worldButtons[2].z(), worldmapscene.worldButtons[2].A() - 5F, worldmapscene.manager.bigFont, "40", worldmapscene.vbom);
                priceText.g(0.75F);
                worldmapscene.mapLayer.c(priceText);
            }
            if(worldmapscene.prefs.getBoolean("world_unlocked3", false) && worldmapscene.worldButtons[3].lockState == 2)
            {
                worldmapscene.worldButtons[3].lockState = 0;
                worldmapscene.a((org.andengine.c.c.d) worldmapscene.worldButtons[3]);
                org.andengine.c.f.b_2 priceText = new org.andengine.c.f.b_2(worldmapscene.worldButtons[3].z(), worldmapscene.worldButtons[3].A() - 5F, worldmapscene.manager.bigFont, "60", worldmapscene.vbom);
                priceText.g(0.75F);
                worldmapscene.mapLayer.c(priceText);
            }
        }
    }

    @Override
    public final void a(org.andengine.f.a_2.a_3 callback)
        throws IOException
    {
        // GameManager must hold the engine, activity and camera before the next callback reads
        // GameManager.getInstance().activity; callback.a() lets loading continue.
        GameManager.init(a_5, this, camera, a_5.h);
        callback.a();
    }

    @Override
    public final void a(org.andengine.f.a_2.b callback)
        throws IOException
    {
        SceneHolder sceneholder = SceneHolder.getInstance();
        GameManager gamemanager = GameManager.getInstance();
        org.andengine.opengl.c.a.a.b.a("gfx/");
        // The splash atlas and region are kept in GameManager until the timer frees them once the
        // menu is shown.
        gamemanager.splashAtlas = new org.andengine.opengl.c.a.a.a_2(gamemanager.activity.a_5.i, 600, 90, org.andengine.opengl.c.f.b);
        gamemanager.splashRegion = org.andengine.opengl.c.a.a.b.a(gamemanager.splashAtlas, gamemanager.activity, "splash.png");
        gamemanager.splashAtlas.f();
        sceneholder.loadingScene = new LoadingScene();
        // The loading scene becomes current before it is handed to the callback, so key events
        // reach it during loading.
        sceneholder.currentScene = sceneholder.loadingScene;
        callback.a(sceneholder.loadingScene);
    }

    @Override
    public final void a(org.andengine.f.a_2.c callback)
        throws IOException
    {
        a_5.a(new org.andengine.c.g.c());
        // Loads the remaining resources two seconds after the splash screen is shown
        a_5.a(new org.andengine.b.b.b.b(2.0F, false, new org.andengine.b.b.b.a_2() {

            @Override
            public final void a(org.andengine.b.b.b.b timerHandler)
            {
                // The timer unregisters itself first, so the loading runs once even though the
                // handler is registered with the engine.
                GameActivity.this.a_5.b(timerHandler);
                SceneHolder sceneholder = SceneHolder.getInstance();
                GameManager gamemanager = GameManager.getInstance();
                org.andengine.opengl.a.b.a("font/");
                org.andengine.opengl.c.a.a.a_2 loadingFontAtlas = new org.andengine.opengl.c.a.a.a_2(gamemanager.activity.a_5.i, 512, 256, org.andengine.opengl.c.f.f);
                gamemanager.loadingFont = org.andengine.opengl.a.b.a(gamemanager.activity.a_5.j, loadingFontAtlas, gamemanager.activity.getAssets(), "font.ttf", 70F, 2.0F);
                gamemanager.loadingFont.c();
                org.andengine.opengl.c.a.a.b.a("gfx/");
                gamemanager.backgroundAtlas = new org.andengine.opengl.c.a.a.c(gamemanager.activity.a_5.i, 1024, 1024, org.andengine.opengl.c.f.b);
                gamemanager.backgroundRegion = org.andengine.opengl.c.a.a.b.a(gamemanager.backgroundAtlas, gamemanager.activity, "background.png");
                gamemanager.loadingBackgroundAtlas = new org.andengine.opengl.c.a.a.c(gamemanager.activity.a_5.i, 4096, 256, org.andengine.opengl.c.f.b);
                gamemanager.loadingBackgroundRegion = org.andengine.opengl.c.a.a.b.a(gamemanager.loadingBackgroundAtlas, gamemanager.activity, "loading_background.png");
                // An atlas build failure is only printed, and loading goes on with the next step.
                try
                {
                    gamemanager.backgroundAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
                    gamemanager.backgroundAtlas.f();
                    gamemanager.loadingBackgroundAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
                    gamemanager.loadingBackgroundAtlas.f();
                }
                catch(org.andengine.opengl.c.a.b.a.b.a_2 buildException)
                {
                    buildException.printStackTrace();
                }
                GameManager audio = GameManager.getInstance();
                org.andengine.a.c.b.a("mfx/");
                // One try covers every sound and music file, so an IOException on one file skips
                // all files after it while those already loaded stay set.
                try
                {
                    org.andengine.a.b.b.a("mfx/");
                    audio.menuMusic = org.andengine.a.b.b.a(audio.engine.d(), audio.activity, "menu_music.mp3");
                    audio.menuMusic.a(true);
                    audio.clickSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "click.mp3");
                    audio.coinSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "coin.mp3");
                    audio.jumpSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "jump.mp3");
                    audio.jumpWaterSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "jump_water.mp3");
                    audio.mushroomAppearSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "mushroom_appear.mp3");
                    audio.mushroomCatchSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "mushroom_catch.mp3");
                    audio.pipeEnterSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "pipe_enter.mp3");
                    audio.trampolineSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "trampoline.mp3");
                    audio.trampolineJumpSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "trampoline_jump.mp3");
                    audio.gameOverSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "gameover.mp3");
                    audio.hitBlockSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "hit_block.mp3");
                    audio.blockDestroyedSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "block_destroyed.mp3");
                    audio.playerDecreaseSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "player_decrease.mp3");
                    audio.shotSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "shot.mp3");
                    audio.killedByBulletSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "killed_by_bullet.mp3");
                    audio.levelClearSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "levelclear.mp3");
                    audio.flagDownSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "flag_down.mp3");
                    audio.diamondSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "diamond.mp3");
                    audio.iceBlockSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "ice_block3.mp3");
                    audio.slidingBounceSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "sliding_bounce.mp3");
                    audio.fallingBlockSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "falling_block.mp3");
                    audio.balloonSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "baloon.mp3");
                    audio.birdStoneSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "bird_stone.mp3");
                    audio.explosionSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "explosion.mp3");
                    audio.ghostSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "ghost.mp3");
                    audio.flyingFishSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "flying_fish.mp3");
                    audio.highScoreSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "high_score.mp3");
                    audio.runningTimeSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "running_time.mp3");
                    audio.snowmanSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "snowman.mp3");
                    audio.bossGroundSound = org.andengine.a.c.b.a(audio.engine.c(), audio.activity, "boss2_ground.mp3");
                    audio.world1Music = org.andengine.a.b.b.a(audio.engine.d(), audio.activity, "world1_music.mp3");
                    audio.world1Music.a(true);
                    audio.castleMusic = org.andengine.a.b.b.a(audio.engine.d(), audio.activity, "castle_music.mp3");
                    audio.castleMusic.a(true);
                    audio.bossMusic = org.andengine.a.b.b.a(audio.engine.d(), audio.activity, "boss_music.mp3");
                    audio.bossMusic.a(true);
                    audio.cloudsBonusMusic = org.andengine.a.b.b.a(audio.engine.d(), audio.activity, "clouds_bonus.mp3");
                    audio.cloudsBonusMusic.a(true);
                    audio.waterBonusMusic = org.andengine.a.b.b.a(audio.engine.d(), audio.activity, "water_bonus.mp3");
                    audio.waterBonusMusic.a(true);
                    audio.undergroundBonusMusic = org.andengine.a.b.b.a(audio.engine.d(), audio.activity, "underground_bonus.mp3");
                    audio.undergroundBonusMusic.a(true);
                    audio.starBonusMusic = org.andengine.a.b.b.a(audio.engine.d(), audio.activity, "star_bonus.mp3");
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
                GameManager fonts = GameManager.getInstance();
                org.andengine.opengl.a.b.a("font/");
                org.andengine.opengl.c.a.a.a_2 bigFontAtlas = new org.andengine.opengl.c.a.a.a_2(fonts.activity.a_5.i, 1024, 256, org.andengine.opengl.c.f.b);
                org.andengine.opengl.c.a.a.a_2 smallFontAtlas = new org.andengine.opengl.c.a.a.a_2(fonts.activity.a_5.i, 1024, 256, org.andengine.opengl.c.f.b);
                // The big and small fonts share font.ttf at sizes 70 and 40, each on its own
                // 1024x256 atlas; the default font uses the same file on a 512x256 atlas.
                fonts.bigFont = org.andengine.opengl.a.b.a(fonts.activity.a_5.j, bigFontAtlas, fonts.activity.getAssets(), "font.ttf", 70F, 2.0F);
                fonts.smallFont = org.andengine.opengl.a.b.a(fonts.activity.a_5.j, smallFontAtlas, fonts.activity.getAssets(), "font.ttf", 40F, 1.0F);
                fonts.bigFont.c();
                fonts.smallFont.c();
                org.andengine.opengl.c.a.a.a_2 defaultFontAtlas = new org.andengine.opengl.c.a.a.a_2(fonts.activity.a_5.i, 512, 256, org.andengine.opengl.c.f.f);
                fonts.defaultFont = org.andengine.opengl.a.b.a(fonts.activity.a_5.j, defaultFontAtlas, fonts.activity.getAssets(), "font.ttf");
                fonts.defaultFont.c();
                GameManager menu = GameManager.getInstance();
                menu.menuAtlas = new org.andengine.opengl.c.a.a.c(menu.activity.a_5.i, 1024, 1024, org.andengine.opengl.c.f.b);
                org.andengine.opengl.c.a.a.b.a("gfx/menu/");
                menu.soundAdjustScreenRegion = org.andengine.opengl.c.a.a.b.a(menu.menuAtlas, menu.activity, "sound_adjust_screen.png");
                menu.playBigRegion = org.andengine.opengl.c.a.a.b.a(menu.menuAtlas, menu.activity, "play_big.png");
                menu.menuExitRegion = org.andengine.opengl.c.a.a.b.a(menu.menuAtlas, menu.activity, "menu_exit.png");
                menu.menuEffectsRegion = org.andengine.opengl.c.a.a.b.a(menu.menuAtlas, menu.activity, "menu_effects.png", 1, 1);
                menu.menuRateRegion = org.andengine.opengl.c.a.a.b.a(menu.menuAtlas, menu.activity, "menu_rate.png");
                menu.menuSoundRegion = org.andengine.opengl.c.a.a.b.a(menu.menuAtlas, menu.activity, "menu_sound.png");
                menu.sliderButtonRegion = org.andengine.opengl.c.a.a.b.a(menu.menuAtlas, menu.activity, "slider_button.png", 2, 1);
                try
                {
                    menu.menuAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                    menu.menuAtlas.f();
                }
                catch(org.andengine.opengl.c.a.b.a.b.a_2 buildException)
                {
                    org.andengine.g.d.a_2.b();
                }
                GameManager buttons = GameManager.getInstance();
                buttons.buttonsAtlas = new org.andengine.opengl.c.a.a.c(buttons.activity.a_5.i, 1024, 512, org.andengine.opengl.c.f.b);
                org.andengine.opengl.c.a.a.b.a("gfx/");
                buttons.confirmButtonRegion = org.andengine.opengl.c.a.a.b.a(buttons.buttonsAtlas, buttons.activity, "button_confirm.png", 2, 1);
                buttons.cancelButtonRegion = org.andengine.opengl.c.a.a.b.a(buttons.buttonsAtlas, buttons.activity, "button_cancel.png", 2, 1);
                buttons.achievementsButtonRegion = org.andengine.opengl.c.a.a.b.a(buttons.buttonsAtlas, buttons.activity, "achievements_button.png", 3, 1);
                buttons.leaderboardsButtonRegion = org.andengine.opengl.c.a.a.b.a(buttons.buttonsAtlas, buttons.activity, "leaderboards_button.png", 3, 1);
                buttons.storeButtonRegion = org.andengine.opengl.c.a.a.b.a(buttons.buttonsAtlas, buttons.activity, "store_button.png", 2, 1);
                buttons.storeSmallButtonRegion = org.andengine.opengl.c.a.a.b.a(buttons.buttonsAtlas, buttons.activity, "storeSmall_button.png", 2, 1);
                buttons.storeIconsRegion = org.andengine.opengl.c.a.a.b.a(buttons.buttonsAtlas, buttons.activity, "store_icons.png", 5, 2);
                buttons.buyButtonRegion = org.andengine.opengl.c.a.a.b.a(buttons.buttonsAtlas, buttons.activity, "buy_button.png", 1, 2);
                buttons.storeBackgroundRegion = org.andengine.opengl.c.a.a.b.a(buttons.buttonsAtlas, buttons.activity, "store_background.png");
                try
                {
                    buttons.buttonsAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                    buttons.buttonsAtlas.f();
                }
                catch(org.andengine.opengl.c.a.b.a.b.a_2 buildException)
                {
                    org.andengine.g.d.a_2.b();
                }
                // The menu and game-over scenes are created only after all fonts, sounds and
                // atlases are loaded, and setScene makes the menu current.
                sceneholder.menuScene = new MenuScene();
                sceneholder.gameOverScene = new GameOverScene();
                sceneholder.setScene(sceneholder.menuScene);
                // The Play Games client was built and stored in GameManager by onStart; it
                // connects only when services are enabled and a network is up.
                if(!GameManager.getInstance().disableGoogleServices && GameManager.getInstance().activity.isNetworkConnected())
                    GameManager.getInstance().googleApiClient.connect();
                // The like button is shown with the menu; setLikeVisible still hides it when there
                // is no network.
                GameManager.getInstance().activity.setLikeVisible(true);
                GameManager splash = GameManager.getInstance();
                // Splash resources are released only after the menu is current, and the loading
                // scene is disposed and cleared last, so nothing still shows them.
                splash.splashAtlas.g();
                splash.splashRegion = null;
                splash.splashAtlas = null;
                System.gc();
                sceneholder.loadingScene.disposeScene();
                sceneholder.loadingScene = null;
            }
        }));
        // This runs right away, before the 2-second timer fires, so the engine continues while the
        // resources load later.
        callback.a();
    }

    @Override
    protected void onDestroy()
    {
        // The tracker video is destroyed before the billing teardown.
        if(adManager.rewardedVideoAd != null)
            adManager.rewardedVideoAd.destroy(this);
        destroyBanner();
        g.b(this);
        if(billingHelper != null)
        {
            InAppBillingHelper helper = billingHelper;
            // The helper is disposed by hand: flags are cleared, the service is unbound if bound,
            // and references are dropped. Nulling billingHelper afterwards makes every later
            // billing callback return early.
            helper.setupDone = false;
            if(helper.serviceConnection != null && helper.context != null)
                helper.context.unbindService(helper.serviceConnection);
            helper.disposed = true;
            helper.context = null;
            helper.serviceConnection = null;
            helper.service = null;
            helper.purchaseListener = null;
            billingHelper = null;
        }
        // System.exit ends the process here, so static fields such as activityContext and
        // analyticsHandle start fresh on the next launch.
        System.exit(0);
        super.onDestroy();
    }

    public final void destroyBanner()
    {
        // Safe to call repeatedly; the field is nulled whether or not a banner existed.
        if(bannerAdView != null)
            bannerAdView.destroy();
        bannerAdView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // The billing helper gets the result first; when it handles it, the sign-in branch and
        // super are skipped.
        if(billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, intent))
        {
            // Request code 9001 clears both sign-in flags, and the client reconnects only when the
            // result is RESULT_OK.
            if(requestCode == 9001)
            {
                signInRequested = false;
                resolvingError = false;
                if(resultCode == RESULT_OK)
                    client.connect();
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
        // The Facebook callback manager and the tracker receive every result, whether billing
        // handled it or not.
        callbackManager.a(requestCode, resultCode, intent);
        AdManager.onActivityResult(requestCode, resultCode);
    }

    public void initInterstitial()
    {
        // The reload listener is attached after the first load starts; from then on each closed ad
        // triggers requestIniterstitialGG.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adrequest = (new AdRequest.Builder()).build();
        mInterstitialAd.loadAd(adrequest);
        mInterstitialAd.setAdListener(new InterstitialReloadListener());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        if(!GameManager.getInstance().disableGoogleServices)
        {
            (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)).requestEmail().requestId().requestProfile().build();
            // The client is rebuilt on every start and shared through GameManager, which the
            // loading timer and other scenes use to connect.
            client = (new GoogleApiClient.Builder(this)).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
            GameManager.getInstance().googleApiClient = client;
        }
    }

    /**
     * Reuses mInterstitialAd, so initInterstitial must have run first.
     */
    void requestIniterstitialGG()
    {
        AdRequest adrequest = (new AdRequest.Builder()).build();
        mInterstitialAd.loadAd(adrequest);
    }

    @Override
    protected void onStop()
    {
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionresult)
        {
            // Automatic resolution is tried only once, because autoResolve is cleared here. Later
            // failures resolve only when signInRequested is set, and the return value stored in
            // resolvingError blocks further attempts until onActivityResult clears it.
            if(!resolvingError && (signInRequested || autoResolve))
            {
                autoResolve = false;
                signInRequested = false;
                resolvingError = com.google.a.a.a.a_2.a(this, client, connectionresult, "Other error");
            }
            return;
        }

    @Override
    public void onConnected(Bundle bundle)
        {
            // Every successful connection submits the current "timesPlayedGP" count to the
            // leaderboard.
            if(client.isConnected())
            {
                GameSettings settings = GameSettings.getInstance(this);
                Games.Leaderboards.submitScore(client, getString(R.string.leaderboard_times_played), settings.getInt("timesPlayedGP"));
            }
        }

    @Override
    public void onConnectionSuspended(int cause)
        {
            // Reconnects at once after a suspension, whatever the cause.
            client.connect();
        }

    final void showError(String s)
        {
            // Prefixes "Error: " and passes the message on; whether anything appears depends on
            // the message text checked in showAlreadyOwnedAlert.
            showAlreadyOwnedAlert("Error: " + s);
        }

    final void showAlreadyOwnedAlert(final String message)
        {
            // Only messages containing "7:Item Already Owned" produce a dialog, and its text is
            // fixed; any other message produces nothing visible.
            if(message.contains("7:Item Already Owned"))
                runOnUiThread(new Runnable() {

                    @Override
                    public final void run()
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
                        builder.setMessage("You have already purchased this item.");
                        builder.setNeutralButton("OK", null);
                        builder.create().show();
                    }
                });
        }

    static boolean alwaysTrue()
        {
            return true;
        }

    @Override
    protected final void i()
    {
        n.a(getApplicationContext());
        // callbackManager is created here and later receives every activity result in
        // onActivityResult.
        callbackManager = new com.facebook.internal.f();
        g.a(this);
        // The surface view is created with the engine and added first, so the like container added
        // later draws above it.
        b_3 = new org.andengine.opengl.e.e(this);
        b_3.a(a_5, this);
        FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) org.andengine.f.a.b.j());
        FrameLayout framelayout = new FrameLayout(this);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        likeContainer = new FrameLayout(this);
        FrameLayout.LayoutParams likeContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        likeContainerParams.gravity = Gravity.LEFT;
        // Margins are in dp converted by screen density: at density 2.0 the container sits 30 px
        // from the left and 14 px from the top, and each button gets 16 px of top margin.
        likeContainerParams.leftMargin = (int)(15F * displaymetrics.density);
        likeContainerParams.topMargin = (int)(7F * displaymetrics.density);
        LinearLayout linearlayout = new LinearLayout(this);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams likeButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        likeButtonParams.gravity = Gravity.LEFT;
        likeButtonParams.leftMargin = 0;
        likeButtonParams.topMargin = (int)(8F * displaymetrics.density);
        likeContainer.addView(linearlayout);
        shareButton = new ImageButton(this);
        // The share button is created with 0x0 layout params and an empty click handler.
        shareButtonParams = new LinearLayout.LayoutParams(0, 0);
        shareButtonParams.topMargin = (int)(8F * displaymetrics.density);
        shareButton.setImageResource(R.drawable.share_button);
        shareButton.setBackgroundColor(Color.TRANSPARENT);
        shareButton.setScaleType(ImageView.ScaleType.FIT_START);
        shareButton.setPadding(0, 0, (int)(4F * displaymetrics.density), (int)(4F * displaymetrics.density));
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
            }
        });
        // Attaching the like view makes the container INVISIBLE and detaching makes it GONE, so
        // its visibility follows the like view's window state.
        likeView = new LikeView(this) {

            @Override
            protected final void onAttachedToWindow()
            {
                GameActivity.this.likeContainer.setVisibility(View.INVISIBLE);
                super.onAttachedToWindow();
            }

            @Override
            protected final void onDetachedFromWindow()
            {
                GameActivity.this.likeContainer.setVisibility(View.GONE);
                super.onDetachedFromWindow();
            }
        };
        likeView.setLikeViewStyle(LikeView.Style.BOX_COUNT);
        likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
        likeView.setObjectIdAndType(getString(R.string.facebook_page_id), LikeView.ObjectType.PAGE);
        try
        {
            plusOneButton = new PlusOneButton(this);
            plusOneButton.setSize(3);
            plusOneButton.setAnnotation(1);
        }
        catch(Exception e) { }
        // The +1 button is added only with Google services enabled and only if it was created; it
        // sits above the like view.
        if(!GameManager.getInstance().disableGoogleServices && plusOneButton != null)
            linearlayout.addView(plusOneButton, likeButtonParams);
        linearlayout.addView(likeView, likeButtonParams);
        framelayout.addView(b_3, surfaceParams);
        framelayout.addView(likeContainer, likeContainerParams);
        // The container starts GONE, so nothing shows until setLikeVisible(true) runs after
        // loading.
        likeContainer.setVisibility(View.GONE);
        setContentView(framelayout, contentParams);
    }

    public final void setLikeVisible(final boolean visible)
        {
            // Runs on the UI thread because the loading timer calls it from the engine thread.
            runOnUiThread(new Runnable() {

                @Override
                public final void run()
                {
                    if(visible)
                    {
                        // Showing needs a connected network; otherwise the container keeps its
                        // current visibility.
                        if(isNetworkConnected())
                            likeContainer.setVisibility(View.VISIBLE);
                    } else
                    if(likeContainer.getVisibility() != View.GONE)
                        likeContainer.setVisibility(View.GONE);
                }
            });
        }

    // Base64 of the colon-separated SHA1 fingerprint of the signing certificate
    public String getCertificateHash()
        {
            String hex = null;
            PackageManager app = getPackageManager();
            String pkg = getPackageName();
            PackageInfo info;
            try {
                info = app.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                info = null;
            }
            // Only the first signature is used when the package has several.
            byte[] certificate = info.signatures[0].toByteArray();
            ByteArrayInputStream input = new ByteArrayInputStream(certificate);

            CertificateFactory certFactory;
            try {
                certFactory = CertificateFactory.getInstance("X509");
            } catch (CertificateException e1) {
                e1.printStackTrace();
                certFactory = null;
            }
            X509Certificate x509Cert;
            if(certFactory != null) {
                try {
                    x509Cert = (X509Certificate) certFactory.generateCertificate(input);
                } catch (CertificateException e) {
                    e.printStackTrace();
                    x509Cert = null;
                }
            } else {
                x509Cert = null;
            }

            try {
                MessageDigest md = MessageDigest.getInstance("SHA1");
                byte[] emptyDigest = new byte[0];
                // If the certificate could not be parsed, an empty byte array is hex-encoded
                // instead of a digest.
                hex = bytesToHex(x509Cert != null ? md.digest(x509Cert.getEncoded()) : emptyDigest);
            } catch (NoSuchAlgorithmException | CertificateEncodingException e2) {
                e2.printStackTrace();
            }
            // NO_WRAP keeps the Base64 output on one line with no newline characters.
            return Base64.encodeToString(hex.getBytes(), Base64.NO_WRAP);
        }

    /**
     * Each byte becomes two uppercase hex digits joined by colons; for example {0x0A, (byte)0xF0}
     * gives "0A:F0", and an empty array gives an empty string.
     */
    private static String bytesToHex(byte[] b) {
        StringBuilder buf = new StringBuilder(b.length * 2);
        for (int j=0; j<b.length; j++) {
            String str = Integer.toHexString(b[j]);
            int len = str.length();
            // A single digit gets a leading zero: 5 becomes "05". A negative byte is sign-extended
            // by toHexString, for example (byte)0xAB gives "ffffffab", so only its last two digits
            // are kept.
            if(len==1) str = "0" + str;
            if(len > 2) str = str.substring(len-2, len);
            buf.append(str.toUpperCase());
            if(j < b.length -1) buf.append(':');
        }
        return buf.toString();
    }

        public final boolean isNetworkConnected()
        {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no default network, which counts as
            // not connected.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

    @Override
    public final void grantOfferCoins()
        {
            // The offer pays 50 coins unless the config sets "offerCoins"; only the saved count
            // changes, not a running game scene's coin total.
            int offerCoin = 50;
            AdConfig config = UserPrefs.getInstance(this).getConfig();
            if(config != null)
                offerCoin = config.getInt("offerCoins", 50);
            gameSettings.edit().putInt("coinsCollectedGP", gameSettings.getInt("coinsCollectedGP") + offerCoin).apply();
            if(GameManager.getInstance().storeScene != null)
                GameManager.getInstance().storeScene.refreshCoinLabel();
            Toast.makeText(this, getString(R.string.msg_got_offer_coin, offerCoin), Toast.LENGTH_SHORT).show();
        }

    @Override
    public final void onRewarded()
        {
            int coinPerView = 50;
            logEvent("Reward Successful");
            Calendar calendar = new GregorianCalendar();
            // Zeroing the time fields gives local midnight of today, so every view on the same day
            // updates the same counter key, and a new key starts after midnight.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Rewarded views are counted per day
            String key = String.format(Locale.US, "watchRewardedVideoCount-%d", calendar.getTimeInMillis());
            int count = gameSettings.getInt(key);
            SharedPreferences.Editor editor = gameSettings.edit();
            // The counter increment and the coin credit go into one editor and are written by a
            // single apply.
            editor.putInt(key, count + 1);
            AdConfig config = UserPrefs.getInstance(this).getConfig();
            if(config != null)
                coinPerView = config.getInt("rewardedVideoCoins", 50);
            editor.putInt("coinsCollectedGP", gameSettings.getInt("coinsCollectedGP") + coinPerView).apply();
            if(GameManager.getInstance().storeScene != null)
                GameManager.getInstance().storeScene.refreshCoinLabel();
            Toast.makeText(this, getString(R.string.msg_got_rewarded_coins, coinPerView), Toast.LENGTH_SHORT).show();
        }

    public final void logEvent(String s)
        {
            // The logger is created on first use and reused for all later events.
            if(eventLogger == null)
                eventLogger = g.c(this);
            eventLogger.a(s, null);
        }

    /**
     * Set from the inventory at startup and by a remove_ads purchase; it is kept only in memory,
     * so each launch derives it again from the inventory.
     */
    public boolean isPremium;
    public com.facebook.e callbackManager;
    public InAppBillingHelper billingHelper;
    public RewardedVideoManager adManager;
    /**
     * Static so the static Runnable tasks can reach the activity; set in onCreate.
     */
    static Context activityContext = null;
    private static String appName;
    private static com.google.firebase.a.a_2 analyticsHandle;
    private org.andengine.b.a.a_2 camera;
    private GameSettings gameSettings;
    private SharedPreferences billingPrefs;
    private g eventLogger;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAdFB;
    LikeView likeView;
    private FrameLayout likeContainer;
    LinearLayout.LayoutParams shareButtonParams;
    ImageButton shareButton;
    private PlusOneButton plusOneButton;
    private AdView bannerAdView;
    private GoogleApiClient client;
    /**
     * Set from the resolution call in onConnectionFailed and cleared in onActivityResult; while it
     * is true, failures are ignored.
     */
    private boolean resolvingError;
    private boolean signInRequested;
    private boolean autoResolve;
    /**
     * Passed to the inventory query started by the billing setup listener.
     */
    InAppBillingHelper.QueryInventoryListener inventoryListener;
    public InAppBillingHelper.PurchaseListener purchaseListener;
    public InAppBillingHelper.ConsumeListener consumeListener;

    private class ImmersiveModeListener extends Object
        implements View.OnSystemUiVisibilityChangeListener
    {

        @Override
        public final void onSystemUiVisibilityChange(int visibility)
        {
            // Applies the same flags as onWindowFocusChanged and onResume on every reported
            // change.
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }

        ImmersiveModeListener()
        {
            super();
        }
    }


    /**
     * Posted only by ShowVideoRewardStatic after its null check, so the cast in run always has a
     * value.
     */
    private static class RewardedVideoTask extends Object
        implements Runnable
    {

        @Override
        public void run()
        {
            ((GameActivity)activityContext).ShowVideoRewardAdmob();
        }

        RewardedVideoTask()
        {
            super();
        }
    }


    private static class FacebookInterstitialTask extends Object
        implements Runnable
    {

        @Override
        public void run()
        {
            ((GameActivity)activityContext).showFBInterstitial();
        }

        FacebookInterstitialTask()
        {
            super();
        }
    }


    private static class InterstitialTask extends Object
        implements Runnable
    {

        @Override
        public void run()
        {
            ((GameActivity)activityContext).showInterstitial();
        }

        InterstitialTask()
        {
            super();
        }
    }


    private class FbInterstitialListener extends Object
        implements InterstitialAdListener
    {

        @Override
        public void onInterstitialDisplayed(Ad ad)
        {
        }

        @Override
        public void onInterstitialDismissed(Ad ad)
        {
            // A dismissal builds and loads a new Facebook ad, so the next showFBInterstitial can
            // find it loaded.
            initInterstitialFB();
        }

        @Override
        public void onError(Ad ad, AdError aderror)
        {
        }

        @Override
        public void onAdLoaded(Ad ad)
        {
        }

        @Override
        public void onAdClicked(Ad ad)
        {
        }

        FbInterstitialListener()
        {
            super();
        }
    }


    private class InterstitialReloadListener extends AdListener
    {

        @Override
        public void onAdLoaded()
        {
        }

        @Override
        public void onAdFailedToLoad(int errorCode)
        {
        }

        @Override
        public void onAdOpened()
        {
        }

        @Override
        public void onAdLeftApplication()
        {
        }

        @Override
        public void onAdClosed()
        {
            // Loads a new AdMob interstitial after each close so the next showInterstitial can
            // find it ready.
            requestIniterstitialGG();
        }

        InterstitialReloadListener()
        {
            super();
        }
    }


    private class InventoryListener extends Object
        implements InAppBillingHelper.QueryInventoryListener
    {

        @Override
        public final void onQueryInventoryFinished(BillingResult billingresult, BillingInventory billinginventory)
        {
            // billingHelper is null after onDestroy, so a late result is dropped.
            if(billingHelper == null)
                return;
            if(billingresult.isFailure())
            {
                showError("Failed to query inventory: " + billingresult);
                return;
            }
            // Restores purchases at startup: remove_ads sets isPremium, unlock_world_2 to
            // unlock_world_4 write world_unlocked1 to world_unlocked3, and flower, mushroom and
            // star are consumed so they can be bought again; this listener grants nothing for
            // them.
            BillingPurchase removeAds = billinginventory.getPurchase("remove_ads");
            if(removeAds != null)
                alwaysTrue();
            // isPremium is assigned either way, so it becomes false when remove_ads is missing
            // from the inventory.
            isPremium = removeAds != null;
            if(billinginventory.getPurchase("unlock_world_2") != null)
            {
                alwaysTrue();
                billingPrefs.edit().putBoolean("world_unlocked1", true).commit();
            }
            if(billinginventory.getPurchase("unlock_world_3") != null)
            {
                alwaysTrue();
                billingPrefs.edit().putBoolean("world_unlocked2", true).commit();
            }
            if(billinginventory.getPurchase("unlock_world_4") != null)
            {
                alwaysTrue();
                billingPrefs.edit().putBoolean("world_unlocked3", true).commit();
            }
            BillingPurchase flower = billinginventory.getPurchase("flower");
            if(flower != null)
            {
                alwaysTrue();
                billingHelper.consumeAsync(flower, consumeListener);
            }
            BillingPurchase mushroom = billinginventory.getPurchase("mushroom");
            if(mushroom != null)
            {
                alwaysTrue();
                billingHelper.consumeAsync(mushroom, consumeListener);
            }
            BillingPurchase star = billinginventory.getPurchase("star");
            if(star != null)
            {
                alwaysTrue();
                billingHelper.consumeAsync(star, consumeListener);
            }
        }

        InventoryListener()
        {
            super();
        }
    }


    private class PurchaseFinishedListener extends Object
        implements InAppBillingHelper.PurchaseListener
    {

        @Override
        public final void onIabPurchaseFinished(BillingResult billingresult, BillingPurchase billingpurchase)
        {
            // A result arriving after onDestroy is dropped before anything is credited.
            if(billingHelper == null)
                return;
            if(billingresult.isFailure())
            {
                showError("Error purchasing: " + billingresult);
                return;
            }
            alwaysTrue();
            logEvent("Purchase Successful");
            // Coin packs of 200, 1000, 5000 and 10000 are added to the saved count, for example
            // 350 plus buy_1000_coins gives 1350. During a running game they are also added to the
            // scene's coins, then consumed for repurchase; unknown SKUs only reach the final label
            // refresh.
            if(billingpurchase.sku.equals("buy_5000_coins"))
            {
                gameSettings.edit().putInt("coinsCollectedGP", gameSettings.getInt("coinsCollectedGP") + 5000).apply();
                if(GameManager.getInstance().gameScene != null && !GameManager.getInstance().gameEnded)
                {
                    GameManager.getInstance().gameScene.coins += 5000;
                    GameManager.getInstance().gameScene.updateCoinsText();
                }
                billingHelper.consumeAsync(billingpurchase, consumeListener);
            } else
            if(billingpurchase.sku.equals("remove_ads"))
            {
                showAlreadyOwnedAlert("Thank you for upgrading to premium!");
                isPremium = true;
            } else
            if(billingpurchase.sku.equals("show_hidden_blocks"))
            {
                // show_hidden_blocks is only consumed; this listener has no other effect for it.
                billingHelper.consumeAsync(billingpurchase, consumeListener);
            } else
            if(billingpurchase.sku.equals("buy_1000_coins"))
            {
                billingHelper.consumeAsync(billingpurchase, consumeListener);
                gameSettings.edit().putInt("coinsCollectedGP", gameSettings.getInt("coinsCollectedGP") + 1000).apply();
                if(GameManager.getInstance().gameScene != null && !GameManager.getInstance().gameEnded)
                {
                    GameManager.getInstance().gameScene.coins += 1000;
                    GameManager.getInstance().gameScene.updateCoinsText();
                }
            } else
            if(billingpurchase.sku.equals("buy_10000_coins"))
            {
                gameSettings.edit().putInt("coinsCollectedGP", gameSettings.getInt("coinsCollectedGP") + 10000).apply();
                if(GameManager.getInstance().gameScene != null && !GameManager.getInstance().gameEnded)
                {
                    GameManager.getInstance().gameScene.coins += 10000;
                    GameManager.getInstance().gameScene.updateCoinsText();
                }
                billingHelper.consumeAsync(billingpurchase, consumeListener);
            } else
            if(billingpurchase.sku.equals("buy_200_coins"))
            {
                gameSettings.edit().putInt("coinsCollectedGP", gameSettings.getInt("coinsCollectedGP") + 200).apply();
                if(GameManager.getInstance().gameScene != null && !GameManager.getInstance().gameEnded)
                {
                    GameManager.getInstance().gameScene.coins += 200;
                    GameManager.getInstance().gameScene.updateCoinsText();
                }
                billingHelper.consumeAsync(billingpurchase, consumeListener);
            } else
            if(billingpurchase.sku.equals("unlock_world_2"))
            {
                // These flags are read by onResume, which unlocks the matching world button the
                // next time the activity resumes.
                billingPrefs.edit().putBoolean("world_unlocked1", true).commit();
            } else
            if(billingpurchase.sku.equals("unlock_world_3"))
            {
                billingPrefs.edit().putBoolean("world_unlocked2", true).commit();
            } else
            if(billingpurchase.sku.equals("unlock_world_4"))
            {
                billingPrefs.edit().putBoolean("world_unlocked3", true).commit();
            }
            // Runs after any successful purchase, whatever the SKU.
            if(GameManager.getInstance().storeScene != null)
                GameManager.getInstance().storeScene.refreshCoinLabel();
        }

        PurchaseFinishedListener()
        {
            super();
        }
    }


    private class ConsumeFinishedListener extends Object
        implements InAppBillingHelper.ConsumeListener
    {

        @Override
        public final void onConsumeFinished(BillingPurchase billingpurchase, BillingResult billingresult)
        {
            // The consume result is not otherwise used.
            if(billingHelper == null)
                return;
        }

        ConsumeFinishedListener()
        {
            super();
        }
    }
}
