package com.renmelin.manager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.renmelin.level.CoinStoreScene;
import com.renmelin.level.GameScene;
import com.renmelin.level.WorldMapScene;

import org.andengine.a.b.a_2;
import org.andengine.opengl.c.c.b;
import org.andengine.opengl.c.c.c;

import smash.world.bros.GameActivity;

/** The game's resources (loaded by GameActivity) and the state the activity and the scenes share. */
public class GameManager {
	private static final GameManager INSTANCE = new GameManager();

	public org.andengine.b.a_2 engine;
	public GameActivity activity;
	public org.andengine.b.a.a_2 camera;
	public org.andengine.opengl.d.e vbom;
	public GoogleApiClient googleApiClient;
	public boolean disableGoogleServices, gameEnded, leavingGame;
	public GameScene gameScene;
	public WorldMapScene worldMapScene;
	/** The coin store while it is open, its art, whether it offers only coin items, the music it pauses meanwhile. */
	public CoinStoreScene storeScene;
	public boolean storeOpen, hidePaidItems, musicEnabled;
	public a_2 music;
	public b storeBackgroundRegion;
	/** The level popup: open, and the world (planet) whose map it leaves for. */
	public boolean levelDialogOpen, inGame;
	public int currentPlanet;

	public org.andengine.opengl.a.a_2 loadingFont, bigFont, smallFont, defaultFont;
	public org.andengine.opengl.c.a.a.a_2 splashAtlas;
	public org.andengine.opengl.c.a.a.c backgroundAtlas, loadingBackgroundAtlas, menuAtlas, buttonsAtlas;
	public b splashRegion, backgroundRegion, loadingBackgroundRegion, soundAdjustScreenRegion, playBigRegion, menuExitRegion, menuRateRegion, menuSoundRegion;
	public c menuEffectsRegion, sliderButtonRegion, confirmButtonRegion, cancelButtonRegion, achievementsButtonRegion, leaderboardsButtonRegion, storeButtonRegion, storeSmallButtonRegion, storeIconsRegion, buyButtonRegion;
	public org.andengine.a.c.a_2 clickSound, coinSound, jumpSound, jumpWaterSound, mushroomAppearSound, mushroomCatchSound, pipeEnterSound, trampolineSound, trampolineJumpSound,
			gameOverSound, hitBlockSound, blockDestroyedSound, playerDecreaseSound, shotSound, killedByBulletSound, levelClearSound, flagDownSound, diamondSound,
			iceBlockSound, slidingBounceSound, fallingBlockSound, balloonSound, birdStoneSound, explosionSound, ghostSound, flyingFishSound, highScoreSound, runningTimeSound, snowmanSound, bossGroundSound;
	public a_2 menuMusic, world1Music, castleMusic, bossMusic, cloudsBonusMusic, waterBonusMusic, undergroundBonusMusic, starBonusMusic;
	/** The level's art and the sounds only a level plays (loadGameResources). */
	public org.andengine.opengl.c.a.a.c gameAtlas;
	public c playerRegion, blockRegion, bonusBlockRegion, enemyRegion, turtleRegion, bossRegion, bossProjectileRegion, starRegion, diamondRegion, flowerRegion, shellRegion;
	public b coinRegion, mushroomRegion, balloonRegion, groundRegion, bulletRegion, platformRegion, goalRegion, buttonRegion;
	public org.andengine.a.c.a_2 powerUpSound, bossAttackSound, bossShootSound, enemyShootSound;

	public static GameManager getInstance() {
		return INSTANCE;
	}

	/** Called by each new activity before its resources load: the scenes of an earlier one are gone. */
	public static void init(org.andengine.b.a_2 engine, GameActivity activity, org.andengine.b.a.a_2 camera, org.andengine.opengl.d.e vbom) {
		INSTANCE.engine = engine;
		INSTANCE.activity = activity;
		INSTANCE.camera = camera;
		INSTANCE.vbom = vbom;
		INSTANCE.gameScene = null;
		INSTANCE.worldMapScene = null;
		INSTANCE.storeScene = null;
		INSTANCE.storeOpen = INSTANCE.levelDialogOpen = false;
		INSTANCE.gameEnded = false;
	}

	/**
	 * Opens the coin store over scene; the music playing (if any) pauses until it closes, the level's HUD hides and its
	 * coins are saved first (the store starts from the saved count).
	 */
	public void openStore(org.andengine.c.c.e scene, boolean fromGame, a_2 playing) {
		music = playing;
		if (musicEnabled = playing != null)
			playing.f();
		if (fromGame) {
			gameScene.save();
			camera.c(-1000F);
		}
		scene.a(new CoinStoreScene(camera, this, vbom, scene, engine, fromGame, fromGame ? gameScene.worldIndex : 0, null, false), false, true, true);
	}

	/** Closes the level popup (and the store over it). */
	public void closeScene(org.andengine.c.c.e popup) {
		popup.r();
		levelDialogOpen = false;
	}

	/** The map opens on the levels of the world the player was in (currentPlanet). */
	public void refresh() {
		if (worldMapScene != null)
			worldMapScene.openWorld(currentPlanet);
	}

	/** Loads the level's art (gfx/game) and sounds once, when the first level starts. */
	public void loadGameResources() {
		if (gameAtlas != null)
			return;
		gameAtlas = new org.andengine.opengl.c.a.a.c(engine.i, 1024, 512, org.andengine.opengl.c.f.b);
		playerRegion = tiled("player", 3);
		blockRegion = tiled("block", 2);
		bonusBlockRegion = tiled("bonus_block", 2);
		enemyRegion = tiled("enemy", 2);
		turtleRegion = tiled("turtle", 5);
		bossRegion = tiled("boss", 8);
		bossProjectileRegion = tiled("boss_projectile", 2);
		starRegion = tiled("star", 1);
		diamondRegion = tiled("diamond", 1);
		flowerRegion = tiled("flower", 1);
		shellRegion = tiled("shell", 1);
		coinRegion = tiled("coin", 1);
		mushroomRegion = tiled("mushroom", 1);
		balloonRegion = tiled("balloon", 1);
		groundRegion = tiled("ground", 1);
		bulletRegion = tiled("bullet", 1);
		platformRegion = tiled("platform", 1);
		goalRegion = tiled("goal", 1);
		buttonRegion = tiled("button", 1);
		try {
			gameAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(0, 1));
			org.andengine.a.c.b.a("mfx/");
			powerUpSound = org.andengine.a.c.b.a(engine.c(), activity, "power_up.mp3");
			bossAttackSound = org.andengine.a.c.b.a(engine.c(), activity, "boss_attack.mp3");
			bossShootSound = org.andengine.a.c.b.a(engine.c(), activity, "boss_shoot.mp3");
			enemyShootSound = org.andengine.a.c.b.a(engine.c(), activity, "enemy_shoot.mp3");
		} catch (Exception e) {
			org.andengine.g.d.a_2.b();
		}
		gameAtlas.f();
	}

	c tiled(String name, int columns) {
		org.andengine.opengl.c.a.a.b.a("gfx/game/");
		return org.andengine.opengl.c.a.a.b.a(gameAtlas, activity, name + ".png", columns, 1);
	}
}
