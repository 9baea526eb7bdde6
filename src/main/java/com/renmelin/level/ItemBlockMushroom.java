/*
 * A sliding mushroom pickup that the scene checks every frame. The first touch by a player who is
 * not dying collects it, raises the power state to at least 1 and adds 100 points.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.item.MushroomItem;

/** The mushroom of an item block; does what LifePickup does. */
final class ItemBlockMushroom extends MushroomItem {
	final ItemBlockHit outer;
	boolean collected = false;

	ItemBlockMushroom(ItemBlockHit outer, float p_x, float p_y, org.andengine.opengl.c.c.b p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager, org.andengine.d.a.a.e world, FixtureDef fixtureDef) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager, world, fixtureDef);
		this.outer = outer;
	}

	@Override
	public final void checkCollision() {
		if (!collected && outer.gameScene.player.a(this) && !outer.gameScene.player.dying) {
			collect();
			collected = true;
			// Math.max never lowers a stronger player: state 0 becomes 1, while 2 stays 2.
			outer.gameScene.player.setPowerState(Math.max(1, outer.gameScene.player.powerState));
			GameScene.onPowerUp();
			outer.gameScene.addScore(100);
		}
	}
}
