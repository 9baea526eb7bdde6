/*
 * A block that pays out once when the player hits it from below. The scene calls checkPickup every
 * frame; it filters out invalid hits, then reads the block's first map property to choose a coin,
 * star, diamond or mushroom reward. The scene's canHitBlock flag is cleared here and set again
 * once the player moves downward, so one jump can pay at most one block.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.Block;
import com.renmelin.entity.item.CoinPopup;
import com.renmelin.manager.GameManager;

/**
 * A bonus block: hit from below like ItemBlockHit, it pays once by its first property: "coin", "star"
 * (PowerPickup), "diamond" (FlowerPickup) or "mush" (LifePickup, or StompEnemy for a powered player).
 */
final class BonusBlockHit extends Block {
	final GameScene gameScene;
	final org.andengine.d.b.d hitBlock;
	final FixtureDef mushroomDef = org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 4, (short) 129);
	/**
	 * Set on the first valid hit, so every later frame returns early and the block never pays
	 * twice.
	 */
	private boolean collected;

	BonusBlockHit(GameScene gameScene, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom,
			org.andengine.d.a.a.e world, FixtureDef fixtureDef, org.andengine.d.b.d blockObject) {
		super(x, y, region, vbom, world, fixtureDef);
		this.gameScene = gameScene;
		this.hitBlock = blockObject;
	}

	@Override
	public final void checkPickup() {
		// Any failed check returns early: a hit counts only while the scene allows block hits, the
		// block is unpaid, the player touches it with non-negative vertical velocity and is not
		// dying.
		if (a(gameScene.camera) || !gameScene.canHitBlock || collected || !gameScene.player.a(this) || gameScene.player.body.getLinearVelocity().y < 0
				|| gameScene.player.A() >= A() || Math.abs(gameScene.player.z() - z()) >= B() / 2 || gameScene.player.dying)
			return;
		collected = true;
		gameScene.canHitBlock = false;
		GameManager r = gameScene.resources;
		// A block without properties gets an empty name, which matches no branch, so it only plays
		// the hit sound and bumps.
		String item = hitBlock.e.isEmpty() ? "" : hitBlock.e.get(0).a;
		r.hitBlockSound.e();
		if (item.equals("coin")) {
			gameScene.coins++;
			gameScene.updateCoinsText();
			a(new org.andengine.b.b.b.b(0.1f, new PickupSoundListener(this)));
			gameScene.c(new CoinPopup(z(), A() + D() / 2 + 20 + r.coinRegion.c() / 2, r.coinRegion, gameScene.vbom));
			gameScene.addScore(50);
		} else if (item.equals("star")) {
			r.powerUpSound.e();
			gameScene.itemLayer.c(new PowerPickup(this, z() + 1, A() + 11, r.starRegion, gameScene.vbom));
		} else if (item.equals("diamond")) {
			r.powerUpSound.e();
			gameScene.c(new FlowerPickup(this, z() + 1, A() + D() / 2 + 20, r.diamondRegion, gameScene.vbom));
		} else if (item.equals("mush")) {
			r.mushroomAppearSound.e();
			// A player at power state 0 gets the sliding LifePickup with mushroomDef; any other
			// state gets the StompEnemy instead.
			gameScene.c(gameScene.player.powerState == 0 ? new LifePickup(this, z(), A() + 10, r.mushroomRegion, gameScene.vbom, gameScene.physicsWorld, mushroomDef)
					: new StompEnemy(this, z(), A() + 11, r.flowerRegion, gameScene.vbom));
		}
		bump();
	}
}
