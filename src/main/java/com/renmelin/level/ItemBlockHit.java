/*
 * A block that hands out one item when the player hits it. checkPickup returns early unless every
 * hit condition holds. It then sets collected, clears the scene's canHitBlock and reads the first
 * entry of hitBlock's item list. From that entry it spawns a coin popup, star, diamond, mushroom
 * or flower, or balloon, and finally calls bump().
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.Block;
import com.renmelin.entity.item.CoinPopup;
import com.renmelin.entity.item.MushroomItem;

import org.andengine.scheduling.l;
import org.andengine.scheduling.o;
import org.andengine.scheduling.p;

final class ItemBlockHit extends Block {
	final GameScene gameScene;
	final org.andengine.d.b.d hitBlock;
	/**
	 * Once true, checkPickup returns at once, so each block gives its item only one time.
	 */
	private boolean collected = false;

	ItemBlockHit(GameScene gameScene, float p_x, float p_y,
			org.andengine.opengl.c.c.c p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager,
			org.andengine.d.a.a.e world, FixtureDef fixtureDef,
			org.andengine.d.b.d blockObject) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager, world,
				fixtureDef);
		this.gameScene = gameScene;
		this.hitBlock = blockObject;
	}

	@Override
	public final void checkPickup() {
		// A true a(camera), a false canHitBlock, an earlier hit, or no overlap with the player
		// each end the check before any state changes.
		if (a(gameScene.camera) || !gameScene.canHitBlock || collected
				|| !gameScene.player.a(this))
			return;
		// A negative .y on the player's linear velocity means this frame counts as no hit.
		if (gameScene.player.body.getLinearVelocity().y < 0)
			return;
		// The player has to be under the block and within half its width
		if (gameScene.player.A() >= A())
			return;
		if (Math.abs(gameScene.player.z() - z()) >= B() / 2)
			return;
		if (gameScene.player.dying)
			return;

		// Both flags are set before any item spawns; clearing canHitBlock on the scene also stops
		// any other check that tests that flag.
		collected = true;
		gameScene.canHitBlock = false;

		// Only the first entry decides the item; an empty list spawns nothing but still reaches
		// bump().
		final org.andengine.d.b.i<org.andengine.d.b.g> items = hitBlock.e;
		if (items.size() != 0) {
			// A coin is counted and scored at once, a handler built with 0.1f and
			// ItemBlockCoinTimer is registered on the block, and a CoinPopup is added to the
			// scene.
			if (items.get(0).a.equals("coin")) {
				gameScene.coins++;
				gameScene.updateCoinsText();
				if (gameScene.resources.hitBlockSound != null)
					gameScene.resources.hitBlockSound.e();
				a(new org.andengine.b.b.b.b(0.1f, new ItemBlockCoinTimer(this)));
				// Example: A() of 300, D() of 32 and coinRegion.c() of 16 give a popup A of 300 +
				// 16 + 20 + 8 = 344.
				gameScene.c(new CoinPopup(z(), A()
						+ D() / 2 + 20
						+ gameScene.resources.coinRegion
								.c()
						/ 2, gameScene.resources.coinRegion,
						gameScene.vbom));
				gameScene.addScore(50);
			} else {
				// Every non-coin name plays the hit sound, including a name none of the branches
				// below matches, which then spawns nothing.
				if (gameScene.resources.hitBlockSound != null)
					gameScene.resources.hitBlockSound.e();
				if (items.get(0).a.equals("star")) {
					if (gameScene.resources.powerUpSound != null)
						gameScene.resources.powerUpSound
								.e();
					// The star goes on itemLayer at z() + 1 and A() + 11, while the diamond below
					// is added to the scene directly at A() + D()/2 + 20.
					final float x = z() + 1;
					final float y = A()
						+ 11;
					final org.andengine.opengl.c.c.c textureRegion = gameScene.resources.starRegion;
					final org.andengine.opengl.d.e vertexBufferObjectManager = gameScene.vbom;
					gameScene.itemLayer.c(new ItemBlockStar(this, x, y,
							textureRegion, vertexBufferObjectManager));
				} else if (items.get(0).a.equals("diamond")) {
					if (gameScene.resources.powerUpSound != null)
						gameScene.resources.powerUpSound
								.e();
					final float x = z() + 1;
					final float y = A()
						+ D() / 2 + 20;
					final org.andengine.opengl.c.c.c textureRegion = gameScene.resources.diamondRegion;
					final org.andengine.opengl.d.e vertexBufferObjectManager = gameScene.vbom;
					gameScene.c(new ItemBlockDiamond(this, x, y,
							textureRegion, vertexBufferObjectManager));
				} else if (items.get(0).a.equals("mush")) {
					if (gameScene.resources.mushroomAppearSound != null)
						gameScene.resources.mushroomAppearSound
								.e();
					// A player with powerState 0 gets a mushroom with its own physics body; any
					// other state gets a flower on itemLayer instead.
					if (gameScene.player.powerState == 0) {
						final float x = z();
						final float y = A() + 10;
						final org.andengine.opengl.c.c.b textureRegion = gameScene.resources.mushroomRegion;
						final org.andengine.opengl.d.e vertexBufferObjectManager = gameScene.vbom;
						final org.andengine.d.a.a.e world = gameScene.physicsWorld;
						final FixtureDef fixtureDef = org.andengine.d.a.a.d.a(
								0, 0, 0,
								false, (short) 4, (short) 129);
						MushroomItem mush = new ItemBlockMushroom(this, x, y,
								textureRegion, vertexBufferObjectManager, world, fixtureDef);
						mush.b(0);
						gameScene.c(mush);
						gameScene.P();
					} else {
						final float x = z();
						final float y = A() + 11;
						final org.andengine.opengl.c.c.c textureRegion = gameScene.resources.flowerRegion;
						final org.andengine.opengl.d.e vertexBufferObjectManager = gameScene.vbom;
						gameScene.itemLayer.c(new ItemBlockFlower(this, x, y,
								textureRegion, vertexBufferObjectManager));
					}
				} else if (items.get(0).a.equals(
						"baloon")) {
					final float x = z();
					final org.andengine.opengl.c.c.b textureRegion = gameScene.resources.balloonRegion;
					final org.andengine.opengl.d.e vertexBufferObjectManager = gameScene.vbom;
					// Created at a fixed 800 rather than at the block, so only the first
					// coordinate comes from the block's z().
					final org.andengine.c.e.e baloon = new org.andengine.c.e.e(x, 800, textureRegion,
							vertexBufferObjectManager);
					baloon.J();
					if (gameScene.resources.balloonSound != null)
						gameScene.resources.balloonSound
								.e();
					// The l modifier receives 2f, the balloon's current A() and a target of the
					// block's A() + 160, for example 460 for a block at 300.
					baloon.a(new l(2f, baloon.A(), A() + 160,
							new ItemBlockBalloonListener(this, baloon)));
					// A second modifier wraps a p of two o steps, 0.95 to 1.05 and then 1.05 to
					// 0.95, each given 1f.
					baloon.a(new org.andengine.c.a.i(new p(new org.andengine.c.a.h[] {
							new o(1f, 0.95f, 1.05f),
							new o(1f, 1.05f, 0.95f) })));
					gameScene.c(baloon);
				}
			}
		}
		// Runs for every accepted hit, including one whose item list was empty.
		bump();
	}
}
