/*
 * A mushroom item for BonusBlockHit. On its first overlap with a player who is not dying, it
 * collects itself and raises the player's power state to at least 1. It then calls
 * GameScene.onPowerUp and adds 100 points.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.item.MushroomItem;

final class LifePickup extends MushroomItem {
	final BonusBlockHit outer;
	boolean collected = false;

	LifePickup(BonusBlockHit outer, float p_x, float p_y, org.andengine.opengl.c.c.b p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager, org.andengine.d.a.a.e world,
			FixtureDef fixtureDef) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager, world, fixtureDef);
		this.outer = outer;
	}

	@Override
	public final void checkCollision() {
		if (!collected && outer.gameScene.player.a(this) && !outer.gameScene.player.dying) {
			collect();
			// Set right after collect() so a continuing overlap can't grant the power-up twice.
			collected = true;
			// A small player grows to 1; a player already at 2 keeps it.
			outer.gameScene.player.setPowerState(Math.max(1, outer.gameScene.player.powerState));
			GameScene.onPowerUp();
			outer.gameScene.addScore(100);
		}
	}
}
