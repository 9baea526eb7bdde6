package com.renmelin.manager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.renmelin.level.GameScene;
import com.renmelin.level.WorldMapScene;

import org.andengine.a.b.a_2;
import org.andengine.opengl.c.c.b;
import org.andengine.opengl.c.c.c;

/** The game's resources (loaded by GameActivity) and the state the activity and the scenes share. */
public class GameManager {
	private static final GameManager INSTANCE = new GameManager();

	public org.andengine.b.a_2 engine;
	public org.andengine.f.a.b activity;
	public org.andengine.b.a.a_2 camera;
	public org.andengine.opengl.d.e vbom;
	public GoogleApiClient googleApiClient;
	public boolean disableGoogleServices, gameEnded, leavingGame;
	public GameScene gameScene;
	public WorldMapScene worldMapScene;
	/** The coin store while it is open (CoinStoreScene). */
	public CoinLabel storeScene;

	public org.andengine.opengl.a.a_2 loadingFont, bigFont, smallFont, defaultFont;
	public org.andengine.opengl.c.a.a.a_2 splashAtlas;
	public org.andengine.opengl.c.a.a.c backgroundAtlas, loadingBackgroundAtlas, menuAtlas, buttonsAtlas;
	public b splashRegion, backgroundRegion, loadingBackgroundRegion, soundAdjustScreenRegion, playBigRegion, menuExitRegion, menuRateRegion, menuSoundRegion;
	public c menuEffectsRegion, sliderButtonRegion, confirmButtonRegion, cancelButtonRegion, achievementsButtonRegion, leaderboardsButtonRegion, storeButtonRegion, storeSmallButtonRegion, storeIconsRegion, buyButtonRegion;
	public org.andengine.a.c.a_2 clickSound, coinSound, jumpSound, jumpWaterSound, mushroomAppearSound, mushroomCatchSound, pipeEnterSound, trampolineSound, trampolineJumpSound,
			gameOverSound, hitBlockSound, blockDestroyedSound, playerDecreaseSound, shotSound, killedByBulletSound, levelClearSound, flagDownSound, diamondSound,
			iceBlockSound, slidingBounceSound, fallingBlockSound, balloonSound, birdStoneSound, explosionSound, ghostSound, flyingFishSound, highScoreSound, runningTimeSound, snowmanSound, bossGroundSound;
	public a_2 menuMusic, world1Music, castleMusic, bossMusic, cloudsBonusMusic, waterBonusMusic, undergroundBonusMusic, starBonusMusic;

	/** What GameActivity calls on the open coin store. */
	public interface CoinLabel {
		void refreshCoinLabel();
	}

	public static GameManager getInstance() {
		return INSTANCE;
	}

	/** Called by each new activity before its resources load: the scenes of an earlier one are gone. */
	public static void init(org.andengine.b.a_2 engine, org.andengine.f.a.b activity, org.andengine.b.a.a_2 camera, org.andengine.opengl.d.e vbom) {
		INSTANCE.engine = engine;
		INSTANCE.activity = activity;
		INSTANCE.camera = camera;
		INSTANCE.vbom = vbom;
		INSTANCE.gameScene = null;
		INSTANCE.worldMapScene = null;
		INSTANCE.storeScene = null;
		INSTANCE.gameEnded = false;
	}
}
