/*
 * Builds a level popup whose constructor does all the work: it sets levelDialogOpen on the
 * GameManager and puts a backdrop, the title text and five buttons into one layer. Each button is
 * also registered on the scene with a(...). Start and Close call l() on gameScene and closeScene
 * on this popup, then ask SceneHolder for the game or menu scene. Close also stores a planet
 * index, calls refresh() and clears inGame. Achievements and leaderboards either launch a Google
 * Play Games screen or start a connection, and the shop builds a CoinStoreScene and passes it to
 * a(...) on this scene.
 */
package com.renmelin.level;

import com.google.android.gms.games.Games;

import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneHolder;

import org.andengine.c.f.b_2;

/**
 * Level popup at the camera's centre. Play leaves through closeScene and loads the game scene;
 * Close leaves through closeScene and loads the menu scene.
 */
public final class LevelSelectScene extends org.andengine.c.c.e {

	org.andengine.b.a.a_2 camera;
	GameManager gameManager;
	org.andengine.opengl.d.e vboManager;
	GameScene gameScene;
	org.andengine.b.a_2 engine;
	/**
	 * Levels map to a planet index by (levelNumber - 1) / 20, so levels 1 through 20 give 0 and
	 * level 21 gives 1.
	 */
	int levelNumber;
	private String title;

	public LevelSelectScene(org.andengine.b.a.a_2 camera, final GameManager gameManager, final org.andengine.opengl.d.e vboManager, GameScene gameScene, final org.andengine.b.a_2 engine, final int levelNumber, final String title) {
		this.camera = camera;
		this.gameManager = gameManager;
		this.vboManager = vboManager;
		this.gameScene = gameScene;
		this.engine = engine;
		this.levelNumber = levelNumber;
		this.title = title;
		// The flag is set here and never cleared anywhere in this class.
		this.gameManager.levelDialogOpen = true;
		gameManager.activity.noop();
		K = false;
		org.andengine.c.a_2 layer = new org.andengine.c.a_2();
		layer.b(camera.m(), camera.n());
		layer.h(0);
		final org.andengine.c.b.b background = new org.andengine.c.b.b(0, 0, gameManager.camera.i(), gameManager.camera.j(), vboManager);
		background.a(org.andengine.g.a.c.a_2.b_3);
		background.h(0.5f);
		layer.c(background);
		final b_2 text = new b_2(0, 0, gameManager.bigFont, title, vboManager);
		layer.c(text);

		org.andengine.c.e.c  start = new org.andengine.c.e.c (-120, -250, gameManager.playBigRegion, vboManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				// Start and Close act on any f() event without needing an earlier e() event. The
				// bottom-row buttons instead track wasPressed.
				if (touchEvent.f()) {
					// Play and Close both reset the camera's bounds to 1200 and 704 and clear p. Play
					// then places it at y 352, Close at y 240.
					LevelSelectScene.this.camera.a(0.0F, 1200.0F, 704.0F);
					LevelSelectScene.this.camera.p = null;
					LevelSelectScene.this.camera.a(600.0F, 352.0F);
					// l() and closeScene run before loadGameScene, so this popup is closed before
					// the game scene is requested with the stored levelNumber.
					LevelSelectScene.this.gameScene.l();
					LevelSelectScene.this.gameManager.closeScene(LevelSelectScene.this);
					SceneHolder.getInstance().loadGameScene(LevelSelectScene.this.engine, LevelSelectScene.this.levelNumber);
				} else {
					if (touchEvent.e()) {
						if (LevelSelectScene.this.gameManager.clickSound != null) {
							LevelSelectScene.this.gameManager.clickSound.e();
						}
					}
				}
				return super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}



		};
		org.andengine.c.e.c  close = new org.andengine.c.e.c (120, -250, gameManager.cancelButtonRegion, vboManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (touchEvent.f()) {
					// Close passes null to camera.a before the bounds reset; Start does not make
					// this call.
					LevelSelectScene.this.camera.a((org.andengine.b.a.a.a_2) null);
					LevelSelectScene.this.camera.a(0.0F, 1200.0F, 704.0F);
					LevelSelectScene.this.camera.p = null;
					LevelSelectScene.this.camera.a(600.0F, 240.0F);
					// every 20 levels make up one planet
					final int currentPlanet = (LevelSelectScene.this.levelNumber - 1) / 20;
					// For example, level 20 stores 19 / 20 = 0 and level 21 stores 20 / 20 = 1;
					// refresh() then runs after the new value is set.
					LevelSelectScene.this.gameManager.currentPlanet = currentPlanet;
					GameManager.getInstance().refresh();
					LevelSelectScene.this.gameScene.l();
					LevelSelectScene.this.gameManager.closeScene(LevelSelectScene.this);
					// inGame is cleared before the menu scene is requested.
					LevelSelectScene.this.gameManager.inGame = false;
					SceneHolder.getInstance().loadMenuScene(LevelSelectScene.this.engine);
				} else {
					if (touchEvent.e()) {
						if (LevelSelectScene.this.gameManager.clickSound != null) {
							LevelSelectScene.this.gameManager.clickSound.e();
						}
					}
				}
				return super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		org.andengine.c.e.c  achievements;
		org.andengine.c.e.c  leaderboards;
		org.andengine.c.e.c  shop;
		float achievementsX = -120f;
		float leaderboardsX = 0f;
		float shopX = 120f;
		// move the Google Play buttons off screen and center the shop button
		if (gameManager.disableGoogleServices) {
			// At -1000 both buttons are still added to the layer and registered as touch areas
			// further down; only their x position changes.
			achievementsX = -1000f;
			leaderboardsX = -1000f;
			shopX = 0f;
		}
		achievements = new org.andengine.c.e.c (achievementsX, 250, gameManager.achievementsButtonRegion, vboManager) {
			// Set on the first e() event and never reset, so after one press every later f() event
			// on this button acts again.
			boolean wasPressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (touchEvent.e()) {
					if (LevelSelectScene.this.gameManager.clickSound != null) {
						GameManager.getInstance().clickSound.e();
					}
					wasPressed = true;
				} else if (touchEvent.f() && wasPressed) {
					// When the client is connected, the achievements screen starts with request
					// code 1234567; otherwise this tap only calls connect() and opens nothing.
					if (GameManager.getInstance().googleApiClient.isConnected()) {
						GameManager.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(LevelSelectScene.this.gameManager.googleApiClient), 1234567);
					} else {
						GameManager.getInstance().googleApiClient.connect();
					}
				}
				// Returns true for every event, whereas Start and Close return the result of
				// super.a.
				return true;
			}
		};
		leaderboards = new org.andengine.c.e.c (leaderboardsX, 250, gameManager.leaderboardsButtonRegion, vboManager) {
			boolean wasPressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (touchEvent.e()) {
					if (LevelSelectScene.this.gameManager.clickSound != null) {
						GameManager.getInstance().clickSound.e();
					}
					wasPressed = true;
				} else if (touchEvent.f() && wasPressed) {
					if (LevelSelectScene.this.gameManager.googleApiClient.isConnected()) {
						// Uses request code 123456, which differs from the achievements button's
						// 1234567.
						LevelSelectScene.this.gameManager.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(LevelSelectScene.this.gameManager.googleApiClient), 123456);
					} else {
						LevelSelectScene.this.gameManager.googleApiClient.connect();
					}
				}
				return true;
			}
		};
		shop = new org.andengine.c.e.c (shopX, 250, gameManager.storeButtonRegion, vboManager) {
			boolean wasPressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (touchEvent.e()) {
					if (LevelSelectScene.this.gameManager.clickSound != null) {
						GameManager.getInstance().clickSound.e();
					}
					wasPressed = true;
				} else if (touchEvent.f() && wasPressed) {
					// The planet index follows the same (levelNumber - 1) / 20 rule as Close, and
					// this popup is passed as the fourth argument.
					final CoinStoreScene coinstoreScene = new CoinStoreScene(LevelSelectScene.this.camera, LevelSelectScene.this.gameManager, LevelSelectScene.this.vboManager, LevelSelectScene.this, LevelSelectScene.this.engine, false, (LevelSelectScene.this.levelNumber - 1) / 20, null, false);
					LevelSelectScene.this.a(coinstoreScene, false, true, true);
				}
				return true;
			}
		};
		achievements.g(0.6f);
		leaderboards.g(0.6f);
		shop.g(0.6f);
		layer.c(achievements);
		layer.c(leaderboards);
		layer.c(shop);
		a((org.andengine.c.c.d) achievements);
		a((org.andengine.c.c.d) leaderboards);
		a((org.andengine.c.c.d) shop);
		a((org.andengine.c.c.d) start);
		a((org.andengine.c.c.d) close);
		layer.c(start);
		layer.c(close);
		L = true;
		c(layer);
		layer.a(new org.andengine.c.a.a_2(1.0f, 0.0f, 1.0f));
	}
}
