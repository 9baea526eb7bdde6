/*
 * Robolectric tests that start GameActivity once, load levels through SceneHolder, and step the
 * scene's engine in fixed 1/60 s frames to play them. The helpers move the player's physics body,
 * send touch events to the HUD, and collect the children of the scene and its item layer by class,
 * so each test acts on the objects the level itself created. The tests then check scores, coins,
 * power state, saved preferences and scene changes after the simulated frames. Every test must
 * call load before any other helper, because the helpers all read the scene field that load sets.
 */
package com.renmelin.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.games.Games;
import com.renmelin.entity.Block;
import com.renmelin.entity.item.CoinPopup;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneHolder;
import com.renmelin.screen.GameCompleteScreen;
import com.superdwarf.mario.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smash.world.bros.GameActivity;

/** Levels as the game loads them from the map: blocks, pickups, turtle, platform, boss. */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	/**
	 * Built by the first load call and reused by every later load in the same test, so saved
	 * preferences carry over between levels.
	 */
	GameActivity activity;
	GameScene scene;

	/**
	 * On the first call this builds the activity and idles the main looper for 3 s so that startup
	 * work posted there runs. It then loads the level and keeps the GameManager's new scene,
	 * replacing the one held before.
	 */
	GameScene load(int level) {
		if (activity == null) {
			activity = Robolectric.buildActivity(GameActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		}
		SceneHolder.getInstance().loadGameScene(activity.a_5, level);
		return scene = GameManager.getInstance().gameScene;
	}

	/**
	 * Steps the engine once per frame while the frame count is below seconds * 60: run(0.5f) gives
	 * 30 frames and run(2 / 60f) gives 2. The time passed to the engine never depends on real
	 * time.
	 */
	void run(float seconds) {
		for (int frame = 0; frame < seconds * 60; frame++)
			scene.engine.a(1 / 60f);
	}

	<T> List<T> all(Class<T> type) {
		// Only direct children are searched, first those of the scene and then those of its item
		// layer, so an object nested deeper is never found.
		List<T> found = new ArrayList<>();
		for (org.andengine.c.a_2 parent : new org.andengine.c.a_2[] { scene, scene.itemLayer })
			for (int i = 0; i < parent.I(); i++)
				if (type.isInstance(parent.e(i)))
					found.add(type.cast(parent.e(i)));
		return found;
	}

	<T> T find(Class<T> type) {
		// Returns null when nothing matches, which the assertNull checks rely on; when several
		// match, the first in search order wins.
		List<T> found = all(type);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Scene coordinates are divided by 32 to get body units, so x = 320 becomes 10. The velocity
	 * is not scaled, and its horizontal part is always set to zero.
	 */
	void put(float x, float y, float upSpeed) {
		scene.player.body.setTransform(x / 32, y / 32, 0);
		scene.player.body.setLinearVelocity(0, upSpeed);
	}

	/** The player jumps into the block from below. */
	void hit(Block block) {
		// The player starts at the block's z(), 80 below its A(), moving upward at 10, and 30
		// frames are enough to reach the block.
		put(block.z(), block.A() - 80, 10);
		run(0.5f);
	}

	/** Nothing for a dying player, then points once: taken by a jump onto the block it sits on (or touched if none). */
	void paysOnce(org.andengine.c.a_2 item, int points, Block block) {
		// The first take happens while the player is dying and must leave the score unchanged.
		// After that the item is collected, by touch or by the jump, and taken once more. The
		// score must rise by exactly `points` in total, so the extra take proves a second payout
		// never happens.
		int score = scene.score;
		scene.player.dying = true;
		take(item);
		assertEquals(score, scene.score);
		scene.player.dying = false;
		if (block == null)
			take(item);
		else
			jumpOnto(block);
		take(item);
		assertEquals(score + points, scene.score);
	}

	void touch(int action, float x, float y) {
		// Callers send action 0 and then 1 as a press and release at the same point; the move
		// action 2 is used only by the store tests.
		scene.engine.a(new org.andengine.e.b.a_2(action, x, y));
	}

	/** With the HUD only: from the ground just left of the block a jump, then right held while over the block's height. */
	void jumpOnto(Block block) {
		// The player starts still at y 80, 32 left of the block, and settles for 0.2 s. A tap at
		// (1100, 80) starts the jump. A press at (260, 80) is then held for 0.2 s while the player
		// rises, and 1 s of frames lets the player land. The player's A() must end within 1 of the
		// block's A() + 30.
		put(block.z() - 32, 80, 0);
		run(0.2f);
		touch(0, 1100, 80);
		touch(1, 1100, 80);
		run(0.3f);
		touch(0, 260, 80);
		run(0.2f);
		touch(1, 260, 80);
		run(1);
		assertEquals(block.A() + 30, scene.player.A(), 1);
	}

	/**
	 * Placing the player 8 above the item with no velocity and running two frames is enough for
	 * the contact to register without the player falling away.
	 */
	void take(org.andengine.c.a_2 item) {
		put(item.z(), item.A() + 8, 0);
		run(2 / 60f);
	}

	@Test
	public void itemBlocksGiveTheirRewardOnce() {
		// In level 1, five ItemBlockHit blocks are found in order: coin, star, diamond, mushroom,
		// and one whose reward shows in bonusCount.
		load(1);
		List<ItemBlockHit> blocks = all(ItemBlockHit.class);
		int coins = scene.coins, coinSounds = scene.resources.coinSound.m();
		// The second hit on the same block must pay nothing. Between them the two hits add exactly
		// one coin, 50 points and one coin sound.
		hit(blocks.get(0));
		hit(blocks.get(0));
		assertEquals(coins + 1, scene.coins);
		assertEquals(50, scene.score);
		assertEquals(coinSounds + 1, scene.resources.coinSound.m());
		assertNotNull(find(CoinPopup.class));
		hit(blocks.get(1));
		paysOnce(find(ItemBlockStar.class), 250, blocks.get(1));
		assertTrue(scene.stars == 1 && scene.player.starTime > 0);
		hit(blocks.get(2));
		paysOnce(find(ItemBlockDiamond.class), 350, blocks.get(2));
		assertEquals(1, scene.diamonds);
		hit(blocks.get(3));
		paysOnce(find(ItemBlockMushroom.class), 100, null);
		assertEquals(1, scene.player.powerState);
		hit(blocks.get(4));
		// After 2.1 s the fifth block's reward has raised bonusCount to 1.
		run(2.1f);
		assertEquals(1, scene.player.bonusCount);
		int score = scene.score;
		// Hitting every block again changes neither score nor bonusCount, and no mushroom or star
		// reappears.
		for (ItemBlockHit block : blocks)
			hit(block);
		assertEquals(score, scene.score);
		assertEquals(1, scene.player.bonusCount);
		assertTrue(all(ItemBlockMushroom.class).isEmpty() && all(ItemBlockStar.class).isEmpty());

		// A powered player gets the flower, taken from above
		load(21).player.setPowerState(1);
		hit(all(ItemBlockHit.class).get(2));
		assertNull(find(ItemBlockMushroom.class));
		paysOnce(find(ItemBlockFlower.class), 100, all(ItemBlockHit.class).get(2));
		assertEquals(2, scene.player.powerState);
	}

	@Test
	public void bonusBlockPickupsPayOnceAndNotToADyingPlayer() {
		// This test follows the item-block test with the bonus-block classes. The rewards differ:
		// a power pickup pays 250 and sets starTime, a flower pickup pays 350, and a life pickup
		// pays 100 and sets power state 1.
		load(1);
		List<BonusBlockHit> blocks = all(BonusBlockHit.class);
		int coins = scene.coins, coinSounds = scene.resources.coinSound.m();
		hit(blocks.get(0));
		hit(blocks.get(0));
		assertEquals(coins + 1, scene.coins);
		assertEquals(coinSounds + 1, scene.resources.coinSound.m());
		hit(blocks.get(1));
		paysOnce(find(PowerPickup.class), 250, blocks.get(1));
		assertTrue(scene.player.starTime > 0);
		hit(blocks.get(2));
		paysOnce(find(FlowerPickup.class), 350, blocks.get(2));
		hit(blocks.get(3));
		paysOnce(find(LifePickup.class), 100, null);
		assertEquals(1, scene.player.powerState);

		// A powered player in level 21 gets a StompEnemy from the fourth block; collecting it is
		// worth 100 points and raises the power state to 2.
		load(21).player.setPowerState(1);
		hit(all(BonusBlockHit.class).get(3));
		paysOnce(find(StompEnemy.class), 100, all(BonusBlockHit.class).get(3));
		assertEquals(2, scene.player.powerState);
	}

	@Test
	public void turtleThrowsAShellThatAShotKills() {
		load(1);
		TurtleEnemy turtle = find(TurtleEnemy.class);
		// The player starts 120 left of the turtle at y 81. After one shot and 1.5 s, a live shell
		// exists and the turtle's health is 2.
		put(turtle.z() - 120, 81, 0);
		run(0.1f);
		scene.shoot();
		run(1.5f);
		TurtleShell shell = find(TurtleShell.class);
		assertNotNull(shell);
		assertFalse(shell.dead);
		assertEquals(2, turtle.health);
		// A second shot must kill the shell without the player dying.
		scene.shoot();
		run(0.5f);
		assertTrue(shell.dead);
		assertFalse(scene.player.dying);
	}

	@Test
	public void platformRideStartsOnce() {
		load(1);
		// The platform is the sprite drawn with platformRegion; when several match, the last one
		// found is used.
		org.andengine.c.e.e platform = null;
		for (org.andengine.c.e.e sprite : all(org.andengine.c.e.e.class))
			if (sprite.U() == scene.resources.platformRegion)
				platform = sprite;
		put(platform.z(), platform.A() + 30, 0);
		run(0.2f);
		// While the ride is under way, G() is false for all three HUD buttons. After 2 s the
		// platform stands at 900 with the player above it, and G() is true again.
		assertFalse(scene.leftButton.G() || scene.rightButton.G() || scene.jumpButton.G());
		run(2);
		assertEquals(900, platform.A(), 0.01);
		assertTrue(scene.player.A() > 900);
		assertTrue(scene.leftButton.G() && scene.rightButton.G() && scene.jumpButton.G());
		// The ride does not start a second time: a further second leaves the platform at 900.
		run(1);
		assertTrue(scene.jumpButton.G());
		assertEquals(900, platform.A(), 0.01);
	}

	/**
	 * Sets 30 bullets and fires only while boss.moving is set. The loop runs at most 40 rounds of
	 * 0.5 s, which is 20 s, and stops early once the level has ended.
	 */
	void killBoss(BossFight boss) {
		scene.bullets = 30;
		for (int i = 0; i < 40 && !scene.levelEnded; i++) {
			if (boss.moving)
				scene.shoot();
			run(0.5f);
		}
		assertTrue(scene.bossDead && boss.dead && !scene.player.dying);
	}

	@Test
	public void bossFiresOnFrameSixDiesToShotsUnlocksItsWorldAndSavesThePlayer() {
		// In level 20 the player starts at power state 2. After one shot, the test waits up to 300
		// frames (5 s) for the boss to stop moving.
		load(20).player.setPowerState(2);
		BossFight boss = find(BossFight.class);
		scene.shoot();
		for (int i = 0; i < 300 && boss.moving; i++)
			run(1 / 60f);
		// No projectile exists 0.55 s after the boss stops, and one exists after a further 0.1 s.
		run(0.55f);
		assertNull(find(BossFightProjectile.class));
		run(0.1f);
		assertNotNull(find(BossFightProjectile.class));
		killBoss(boss);
		for (BossFightProjectile projectile : all(BossFightProjectile.class))
			assertTrue(projectile.dead);
		// Killing the boss yields 7000 points and opens the level-complete screen as a child of
		// the scene.
		assertEquals(7000, scene.score);
		assertSame(scene, scene.levelCompleteScreen.H());
		// Finishing the boss level stores the unlocked world, power state 2, the level number 20
		// and the current bullet count in the preferences file.
		SharedPreferences prefs = activity.getSharedPreferences("in_app_billing_prefs", 0);
		assertTrue(prefs.getBoolean("world_unlocked1", false));
		assertEquals(2, prefs.getInt("playerState", 0));
		assertEquals(20, prefs.getInt("playerStateInLevel", 0));
		assertEquals(scene.bullets, prefs.getInt("bullets", -1));
		int bullets = scene.bullets;
		// After 3.1 s the popup is open. A press and release at (720, 102) closes it to the map,
		// where world button 1 then has lockState 0.
		run(3.1f);
		for (int action = 0; action < 2; action++) // the popup's Close: the map
			scene.engine.a(new org.andengine.e.b.a_2(action, 720, 102));
		assertEquals(0, GameManager.getInstance().worldMapScene.worldButtons[1].lockState);

		// The next level goes on with the saved state; the last boss finishes the game
		load(21);
		assertEquals(2, scene.player.powerState);
		assertEquals(bullets, scene.bullets);
		load(120);
		killBoss(find(BossFight.class));
		assertNotNull(find(GameCompleteScreen.class));
		assertTrue(Games.unlocked.contains(activity.getString(R.string.achievement_12nd_boss_killed)));
	}

	@Test
	public void bossProjectileKillsASmallPlayerAndGameOverLeadsToTheMap() {
		// A small player in level 20 who shoots is left for up to 900 frames (15 s) until dying is
		// set.
		load(20).shoot();
		for (int i = 0; i < 900 && !scene.player.dying; i++)
			run(1 / 60f);
		BossFightProjectile projectile = find(BossFightProjectile.class);
		// The projectile that killed the player is still alive, and its a(player) returns true for
		// the player.
		assertTrue(scene.player.dying && !projectile.dead && projectile.a(scene.player));
		// 2.1 s after death the game-over scene is current and gameScene is null. A tap at (600,
		// 220) then leads to the world map.
		run(2.1f);
		SceneHolder holder = SceneHolder.getInstance();
		assertSame(holder.gameOverScene, holder.currentScene);
		assertNull(GameManager.getInstance().gameScene);
		touch(0, 600, 220);
		touch(1, 600, 220);
		assertSame(GameManager.getInstance().worldMapScene, holder.currentScene);
	}
}
