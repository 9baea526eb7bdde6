/*
 * A power item for BonusBlockHit that only counts when a player who is not dying overlaps it from
 * at or above its A() and near its z(). It then collects itself once, raises powerState, bounces
 * the player, calls onPowerUp and adds 100 points.
 */
package com.renmelin.level;

import com.renmelin.entity.item.PowerItem;

final class StompEnemy extends PowerItem {
	final BonusBlockHit outer;
	boolean collected = false;

	StompEnemy(BonusBlockHit outer, float p_x, float p_y, org.andengine.opengl.c.c.c p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager);
		this.outer = outer;
	}

	@Override
	public final void checkCollision() {
		if (!collected && outer.gameScene.player.a(this) && !outer.gameScene.player.dying) {
			// If playerObject is above block, bounce
			if (((outer.gameScene.player.A() >= A()) && (outer.gameScene.player.z()
					+ 10 > z() - B()/2) && (outer.gameScene.player.z() - 10 < z()
					+ B()/2))) {
				collect();
				collected = true;
				// 0 becomes 1 and any positive state becomes 2; a negative state is left
				// unchanged.
				if (outer.gameScene.player.powerState == 0) {
					outer.gameScene.player.setPowerState(1);
				} else if (outer.gameScene.player.powerState > 0) {
					outer.gameScene.player.setPowerState(2);
				}
				outer.gameScene.player.bounce();
				GameScene.onPowerUp();
				// Give points
				outer.gameScene.addScore(100);
			}
		}
	}
}
