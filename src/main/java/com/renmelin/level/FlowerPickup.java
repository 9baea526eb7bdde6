/*
 * An item created for BonusBlockHit that, on its first overlap with a player who is not dying,
 * calls collect(), plays the power-up sound if loaded and adds 350 points.
 */
package com.renmelin.level;

import com.renmelin.entity.item.BonusItem;

final class FlowerPickup extends BonusItem {
	final BonusBlockHit outer;
	boolean collected = false;

	FlowerPickup(BonusBlockHit outer, float p_x, float p_y, org.andengine.opengl.c.c.c p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager);
		this.outer = outer;
	}

	@Override
	public final void checkCollision() {
		if (!collected && outer.gameScene.player.a(this) && !outer.gameScene.player.dying) {
			collect();
			// Set right after collect() so later frames of the same overlap don't score again.
			collected = true;
			if (outer.gameScene.resources.powerUpSound != null)
				outer.gameScene.resources.powerUpSound
						.e();
			outer.gameScene.addScore(350);
		}
	}
}
