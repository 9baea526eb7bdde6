package com.renmelin.level;

import android.content.SharedPreferences;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.Block;
import com.renmelin.entity.Bullet;
import com.renmelin.entity.Player;
import com.renmelin.entity.enemy.BossEnemy;
import com.renmelin.entity.enemy.SpikeEnemy;
import com.renmelin.entity.enemy.WalkingEnemy;
import com.renmelin.entity.item.MushroomItem;
import com.renmelin.entity.item.PowerItem;
import com.renmelin.manager.BaseScene;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneHolder;
import com.renmelin.screen.LevelCompleteScreen;

import java.util.ArrayList;

import helper.GameSettings;
import helper.SettingsStore;
import smash.world.bros.GameActivity;
import storage.GamePreferences;

/**
 * One level (1 to 120) built from its map: each frame the physics step, then the enemies' updateAi, the blocks'
 * checkPickup and the items' checkCollision. It keeps the score, coins, time, kills, diamonds, stars and shots, and
 * ends with the level-complete screen (goal or boss), then onLevelFinished, or with the game-over scene.
 */
public class GameScene extends BaseScene {
	/** Enemies are sensors that touch nothing: the scene finds their hits by their bounds. */
	public static final FixtureDef enemyFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0, true, (short) 8, (short) 0);
	public final GameManager resources = manager;
	public final org.andengine.d.a.a.e physicsWorld = new org.andengine.d.a.a.e(new Vector2(0, -30), false);
	public final int level, worldIndex, levelIndex;
	public Player player;
	public boolean paused, bossDead, levelEnded, canHitBlock = true, soundEnabled;
	public org.andengine.b.a.a.a_2 hud = new org.andengine.b.a.a.a_2();
	public int coins, score, kills, diamonds, stars, bullets = 10;
	public float time;
	public org.andengine.a.b.a_2 music;
	public final ArrayList<Bullet> playerShots = new ArrayList<>();
	public final org.andengine.c.a_2 itemLayer = new org.andengine.c.a_2();
	public org.andengine.c.e.c leftButton, rightButton, jumpButton;
	public LevelCompleteScreen levelCompleteScreen;
	org.andengine.c.a_2 goal;
	org.andengine.c.f.b_2 coinsText, infoText;
	float endTime, deathTime;

	public GameScene(int level) {
		this.level = level;
		worldIndex = (level - 1) / 20;
		levelIndex = (level - 1) % 20;
		manager.loadGameResources();
		coins = GameSettings.getInstance(manager.activity).getInt("coinsCollectedGP");
		soundEnabled = SettingsStore.getInstance(manager.activity).getFloat("sound_effects", 1) > 0;
		levelCompleteScreen = new LevelCompleteScreen(vbom);
		a(physicsWorld);
		c(itemLayer);
		float[] size = new LevelLoader(this).load();
		// The state saved when the previous level ended goes on in this one
		SharedPreferences saved = GamePreferences.getInstance(manager.activity).prefs;
		if (level > 1 && saved.getInt("playerStateInLevel", 0) == level - 1) {
			player.setPowerState(saved.getInt("playerState", 0));
			bullets = saved.getInt("bullets", bullets);
		}
		camera.a(true);
		camera.a(0, size[0], size[1]);
		camera.p = player;
		coinsText = text(150, 660, "Coins 0000000");
		infoText = text(800, 660, "Score 00000000  Time 0000  Shots 000");
		leftButton = control(100, "<", 0);
		rightButton = control(260, ">", 1);
		jumpButton = control(1100, "Jump", 2);
		control(940, "Fire", 3);
		// The HUD's store does not open over the level popup (which has its own shop)
		button(hud, 1130, 590, manager.storeSmallButtonRegion, () -> {
			if (!manager.levelDialogOpen)
				manager.openStore(this, true, music);
		});
		camera.a(hud);
		updateCoinsText();
		music = level % 10 == 0 ? manager.bossMusic : manager.world1Music;
		music.e();
	}

	org.andengine.c.f.b_2 text(float x, float y, String capacity) {
		org.andengine.c.f.b_2 text = new org.andengine.c.f.b_2(x, y, manager.smallFont, capacity, vbom);
		hud.c(text);
		return text;
	}

	/** A HUD button: 0 left, 1 right (held), 2 jump, 3 shoot (pressed). */
	org.andengine.c.e.c control(float x, String word, final int key) {
		org.andengine.c.e.c button = new org.andengine.c.e.c(x, 80, manager.buttonRegion, vbom) {
			@Override
			public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
				if (key < 2)
					player.move = touchEvent.f() || touchEvent.i() ? 0 : key * 2 - 1;
				else if (touchEvent.e() && key == 2)
					player.jump();
				else if (touchEvent.e())
					shoot();
				return super.a(touchEvent, x, y);
			}
		};
		button.c(new org.andengine.c.f.b_2(48, 48, manager.smallFont, word, vbom));
		hud.c(button);
		hud.a((org.andengine.c.c.d) button);
		return button;
	}

	public void shoot() {
		if (bullets > 0 && !player.dying && !levelEnded) {
			bullets--;
			int direction = player.M() ? -1 : 1;
			Bullet bullet = new Bullet(player.z() + direction * 24, player.A(), manager.bulletRegion, vbom, physicsWorld, direction);
			c(bullet);
			playerShots.add(bullet);
			manager.shotSound.e();
		}
	}

	@Override
	public void k(float seconds) {
		super.k(seconds);
		if (s() == null)
			play(seconds);
	}

	/** One frame of play, after the physics step. */
	void play(float seconds) {
		if (levelEnded) {
			if (!manager.gameEnded) {
				manager.gameEnded = true;
				save();
			}
			if (endTime < 3 && (endTime += seconds) >= 3)
				onLevelFinished();
			return;
		}
		time += seconds;
		if (player.body.getLinearVelocity().y < 0)
			canHitBlock = true;
		ArrayList<org.andengine.c.a_2> all = new ArrayList<>();
		for (int i = 0; i < I(); i++)
			all.add(e(i));
		for (int i = 0; i < itemLayer.I(); i++)
			all.add(itemLayer.e(i));
		for (org.andengine.c.a_2 entity : all) {
			if (entity instanceof SpikeEnemy)
				for (Bullet bullet : playerShots)
					if (!((SpikeEnemy) entity).dead && bullet.body.isActive() && bullet.a(entity)) {
						bullet.destroy();
						((SpikeEnemy) entity).onShellHit();
						if (--((SpikeEnemy) entity).health <= 0)
							((SpikeEnemy) entity).die();
					}
			if (entity instanceof WalkingEnemy && !((WalkingEnemy) entity).dead)
				((WalkingEnemy) entity).updateAi();
			else if (entity instanceof Block)
				((Block) entity).checkPickup();
			else if (entity instanceof PowerItem)
				((PowerItem) entity).checkCollision();
			else if (entity instanceof MushroomItem)
				((MushroomItem) entity).checkCollision();
		}
		for (Bullet bullet : playerShots.toArray(new Bullet[0]))
			if (!bullet.body.isActive() || bullet.a(camera)) {
				bullet.destroy();
				playerShots.remove(bullet);
			}
		if (player.A() < 0)
			player.die();
		if (player.dying && (deathTime += seconds) > 2) {
			// After the fall the level gives way to the game-over scene (its button leads to the map)
			player.dead = true;
			manager.gameOverSound.e();
			save();
			disposeScene();
			manager.gameScene = null;
			SceneHolder.getInstance().setScene(SceneHolder.getInstance().gameOverScene);
			return;
		} else if (goal != null && !player.dying && player.a(goal)) {
			player.freeze();
			player.finished = true;
			manager.levelClearSound.e();
			score += player.bonusCount * 500;
			GameActivity.onLevelComplete();
			end(levelCompleteScreen);
		}
		infoText.a("Score " + score + "  Time " + (int) time + "  Shots " + bullets);
	}

	void end(LevelCompleteScreen screen) {
		levelEnded = true;
		music.f();
		screen.show(this, camera, level, score, time, coins, kills, diamonds, stars);
	}

	/**
	 * The level has ended (its screen has shown for 3 s): the popup offers the next level.
	 * It keeps the play stopped: no pause screen opens over it.
	 */
	public void onLevelFinished() {
		paused = true;
		int next = Math.min(level + 1, 120);
		a(new LevelSelectScene(camera, manager, vbom, this, engine, next, "Level " + next), false, true, true);
	}

	/**
	 * Moves an enemy one frame the way it faces (a hurt boss stands) and meets the player: a player coming down on
	 * it, or with star power, kills it (die), else it hurts the player; then 3. Otherwise, chasing: 1 when the player
	 * is on its right, 2 on its left; walking its path: 1 at the path's left end, 2 at its right end, else 0.
	 */
	public int checkEnemyCollision(Player player, WalkingEnemy enemy, boolean facingLeft, boolean chase) {
		if (enemy.dead)
			return 0;
		boolean walks = !(enemy instanceof BossEnemy) || ((BossEnemy) enemy).moving;
		enemy.body.setLinearVelocity(walks ? facingLeft ? -3 : 3 : 0, 0);
		if (!player.dying && !player.finished && player.a(enemy)) {
			if (player.starTime > 0 || player.A() - player.D() / 2 > enemy.A() && player.body.getLinearVelocity().y <= 0) {
				enemy.die();
				player.bounce();
				addScore(100);
			} else
				player.hurt();
			return 3;
		}
		if (chase)
			return player.z() > enemy.z() ? 1 : 2;
		return enemy.path == null ? 0 : enemy.z() <= enemy.path.min ? 1 : enemy.z() >= enemy.path.max ? 2 : 0;
	}

	public void addScore(int points) {
		score += points;
	}

	public static void onPowerUp() {
		GameManager.getInstance().mushroomCatchSound.e();
	}

	/** Keeps the coin count (the level's end, the store closing over the level). */
	public void save() {
		GameSettings.getInstance(manager.activity).edit().putInt("coinsCollectedGP", coins).apply();
	}

	public void updateCoinsText() {
		coinsText.a("Coins " + coins);
	}

	/** Play goes on after a countdown (over the pause screen) when paused: the pause screen or the activity asks. */
	public void resumeGame() {
		if (!paused || s() instanceof CountDownScene)
			return;
		CountDownScene countDown = new CountDownScene(manager, vbom);
		countDown.previousScene = this;
		countDown.b(camera.m() - 600, camera.n() - 352);
		a(countDown, false, true, true);
	}

	@Override
	public void onBackKeyPressed() {
		if (!paused) {
			hud.c(-1000F);
			a(new PauseScene(engine, manager, vbom, this, camera, worldIndex, levelIndex), false, true, true);
		}
	}

	@Override
	public void disposeScene() {
		music.l();
		camera.p = null;
		camera.a(false);
		camera.a(600, 352);
		camera.a((org.andengine.b.a.a.a_2) null);
		super.disposeScene();
	}
}
