/*
 * A diamond pickup that the scene checks every frame. The first touch by a player who is not dying
 * collects it, which also counts the diamond through BonusItem. It then plays the power-up sound
 * and adds 350 points.
 */
package com.renmelin.level;

import com.renmelin.entity.item.BonusItem;

/** The diamond of an item block; does what FlowerPickup does. */
final class ItemBlockDiamond extends BonusItem {
	final ItemBlockHit outer;
	boolean collected = false;

	ItemBlockDiamond(ItemBlockHit outer, float p_x, float p_y, org.andengine.opengl.c.c.c p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager);
		this.outer = outer;
	}

	@Override
	public final void checkCollision() {
		if (!collected && outer.gameScene.player.a(this) && !outer.gameScene.player.dying) {
			collect();
			collected = true;
			outer.gameScene.resources.powerUpSound.e();
			outer.gameScene.addScore(350);
		}
	}
}
