/*
 * A boss enemy that updates a facing flag each frame from the scene's enemy-collision check, and
 * dies when an active player shot touches it. On defeat it marks the scene, stores a
 * world-unlocked flag and logs analytics. If the Play Games client is connected, it also unlocks
 * achievements. It then scores the level and shows either the game-complete screen or the
 * level-complete screen, saves player state and calls die(true). When hurt it stops moving and
 * starts a sequence whose BossFightListener fires BossFightProjectile instances, which share this
 * boss's facingLeft flag.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.pelvedex.imotracking.AdManager;
import com.superdwarf.mario.R;
import com.renmelin.entity.EnemyPath;
import com.renmelin.entity.enemy.BossEnemy;
import com.renmelin.manager.GameManager;
import com.renmelin.screen.GameCompleteScreen;

import java.util.Locale;


import smash.world.bros.GameActivity;
import storage.GamePreferences;

final class BossFight extends BossEnemy {
	final GameScene gameScene;
	final int bossLevel;
	/**
	 * Passed into each collision check and overwritten from its result, so the next check sees the
	 * last outcome; projectiles read and write this same field through their listener.
	 */
	boolean facingLeft = false;

	/**
	 * gameScene is kept here for AI and defeat handling, while scene goes to the superclass;
	 * bossLevel is only compared with 8 when the boss is defeated.
	 */
	BossFight(GameScene gameScene, float p_x, float p_y, org.andengine.opengl.c.c.c p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager, org.andengine.d.a.a.e world,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int frameTime,
			EnemyPath path, GameScene scene, int bossLevel) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager, world, bodyType, fixtureDef, camera, frameTime,
				path, scene);
		this.gameScene = gameScene;
		this.bossLevel = bossLevel;
	}

	@Override
	public final void updateAi() {
		switch (gameScene.checkEnemyCollision(gameScene.player, this, facingLeft, true)) {
		case 1:
			facingLeft = false;
		break;

		case 2:
			facingLeft = true;
		break;

		case 3:
			facingLeft = true;
		break;

		default:
			break;
		}
		// Every player shot is tested each frame, and the !dead test skips the remaining shots
		// once dead is set. The shot that hit is destroyed after die(), not before.
		for (int q = 0; q < gameScene.playerShots.size(); q++) {
			if (!dead && gameScene.playerShots.get(q).body.isActive())
				if (a(gameScene.playerShots.get(q))) {
					die();
					gameScene.playerShots.get(q).destroy();
				}
		}
	}

	@Override
	public final void onBossDefeated() {
		gameScene.bossDead = true;
		gameScene.resources.activity.logEvent("Boss Died");
		// Integer division. Levels 20 to 39 give 1, level 10 gives 0 and level 120 gives 6.
		int worldToUnlock = gameScene.level / 20;
		// Example: level 40 gives worldToUnlock 2, so the key world_unlocked2 is stored as true.
		GamePreferences.getInstance(gameScene.resources.activity)
				.edit().putBoolean("world_unlocked" + worldToUnlock, true)
				.apply();
		// Example: level 60 logs the event name GameEvent_Level_60; Locale.US keeps the formatted
		// digits in plain ASCII whatever the device locale.
		AdManager.logEvent(String.format(
				Locale.US, "GameEvent_Level_%d", gameScene.level),
				"KilledBoss", "KilledBoss");

		// Stays 0 when worldToUnlock is 0 or 6 and above, and that skips the world unlock below.
		int worldAchievementId = 0;
		if (worldToUnlock == 1)
			worldAchievementId = R.string.achievement_world_2_unlocked;
		else if (worldToUnlock == 2)
			worldAchievementId = R.string.achievement_world_3_unlocked;
		else if (worldToUnlock == 3)
			worldAchievementId = R.string.achievement_world_4_unlocked;
		else if (worldToUnlock == 4)
			worldAchievementId = R.string.achievement_world_5_unlocked;
		else if (worldToUnlock == 5)
			worldAchievementId = R.string.achievement_world_6_unlocked;
		int bossAchievementId = 0;
		// Only the twelve multiples of 10 from 10 to 120 map to a boss achievement; any other
		// level leaves bossAchievementId at 0, which skips that unlock.
		switch (gameScene.level) {
		case 10:
			bossAchievementId = R.string.achievement_1st_boss_killed;
			break;
		case 20:
			bossAchievementId = R.string.achievement_2nd_boss_killed;
			break;
		case 30:
			bossAchievementId = R.string.achievement_3rd_boss_killed;
			break;
		case 40:
			bossAchievementId = R.string.achievement_4th_boss_killed;
			break;
		case 50:
			bossAchievementId = R.string.achievement_5th_boss_killed;
			break;
		case 60:
			bossAchievementId = R.string.achievement_6th_boss_killed;
			break;
		case 70:
			bossAchievementId = R.string.achievement_7th_boss_killed;
			break;
		case 80:
			bossAchievementId = R.string.achievement_8th_boss_killed;
			break;
		case 90:
			bossAchievementId = R.string.achievement_9th_boss_killed;
			break;
		case 100:
			bossAchievementId = R.string.achievement_10th_boss_killed;
			break;
		case 110:
			bossAchievementId = R.string.achievement_11st_boss_killed;
			break;
		case 120:
			bossAchievementId = R.string.achievement_12nd_boss_killed;
			break;
		}

		// Each unlock depends on its own id: at level 10 and level 120 only the boss one unlocks.
		if (GameManager.getInstance().googleApiClient.isConnected()) {
			if (worldAchievementId != 0)
				Games.Achievements
						.unlock(GameManager.getInstance().googleApiClient,
								GameManager.getInstance().activity
										.getString(worldAchievementId));
			if (bossAchievementId != 0)
				Games.Achievements.unlock(GameManager.getInstance().googleApiClient,
						GameManager.getInstance().activity
								.getString(bossAchievementId));
		}
		// Set before the two completion branches. Both branches run the same scoring, sound and
		// saving steps and differ only in the screen shown and the extra game-finished
		// achievement.
		gameScene.levelEnded = true;
		gameScene.resources.activity.onBossKilled();
		// The last boss finishes the game
		if (bossLevel == 8 && gameScene.level == 120) {
			// Built before the achievement unlock and shown later with the same arguments the
			// level-complete screen receives in the other branch.
			GameCompleteScreen completeScreen = new GameCompleteScreen(gameScene.vbom);
			if (GameManager.getInstance().googleApiClient.isConnected())
				Games.Achievements.unlock(GameManager.getInstance()
						.googleApiClient, GameManager
						.getInstance().activity
						.getString(R.string.achievement_game_finished));
			gameScene.addScore(7000);
			gameScene.player.freeze();
			if (gameScene.music != null) {
				gameScene.music.f();
			}
			if (gameScene.resources.levelClearSound != null) {
				gameScene.resources.levelClearSound
						.e();
			}
			gameScene.player.finished = true;
			// Example: a bonusCount of 3 adds 1500 to score, on top of the 7000 passed to addScore
			// above.
			gameScene.score = gameScene.score + gameScene.player.bonusCount * 500;
			GameActivity.onLevelComplete();
			completeScreen.show(gameScene, gameScene.camera,
					gameScene.level, gameScene.score, gameScene.time,
					gameScene.coins, gameScene.kills, gameScene.diamonds,
					gameScene.stars);
			// powerState, the level it was saved in and bullets are written in one apply() after
			// the screen is shown.
			GamePreferences.getInstance(gameScene.resources.activity).edit()
					.putInt("playerState", gameScene.player.powerState)
					.putInt("playerStateInLevel", gameScene.level)
					.putInt("bullets", gameScene.bullets).apply();
			// die(true) comes last, after all scene state and preferences have been written.
			die(true);
		} else {
			gameScene.addScore(7000);
			gameScene.player.freeze();
			if (gameScene.music != null) {
				gameScene.music.f();
			}
			if (gameScene.resources.levelClearSound != null) {
				gameScene.resources.levelClearSound
						.e();
			}
			gameScene.player.finished = true;
			gameScene.score = gameScene.score + gameScene.player.bonusCount * 500;
			GameActivity.onLevelComplete();
			gameScene.levelCompleteScreen.show(gameScene, gameScene.camera,
					gameScene.level, gameScene.score, gameScene.time,
					gameScene.coins, gameScene.kills, gameScene.diamonds,
					gameScene.stars);
			GamePreferences.getInstance(gameScene.resources.activity).edit()
					.putInt("playerState", gameScene.player.powerState)
					.putInt("playerStateInLevel", gameScene.level)
					.putInt("bullets", gameScene.bullets).apply();
			die(true);
		}
	}

	@Override
	public final void onBossHurt() {
		// moving is cleared before b is called with an eight-value array and a listener bound to
		// this boss, and that listener is what spawns the projectile.
		moving = false;
		b(new long[] { 0, 0, 150, 150, 150, 150, 150, 150 }, new BossFightListener(this));
	}
}
