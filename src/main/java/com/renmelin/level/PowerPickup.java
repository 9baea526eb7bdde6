/*
 * A star item for BonusBlockHit that, on first overlap with a player who is not dying, collects
 * itself, adds 250 points and calls startStarPower; collected prevents a repeat.
 */
package com.renmelin.level;

import com.renmelin.entity.item.StarItem;

final class PowerPickup extends StarItem {
	final BonusBlockHit outer;
	boolean collected = false;

	PowerPickup(BonusBlockHit outer, float p_x, float p_y, org.andengine.opengl.c.c.c p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager);
		this.outer = outer;
	}

	@Override
	public final void checkCollision() {
		if (!collected && outer.gameScene.player.a(this) && !outer.gameScene.player.dying) {
			collect();
			collected = true;
			outer.gameScene.addScore(250);
			outer.gameScene.player.startStarPower();
		}
	}
}
