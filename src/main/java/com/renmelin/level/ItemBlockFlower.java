package com.renmelin.level;

import com.renmelin.entity.Player;
import com.renmelin.entity.item.PowerItem;

/** The flower of an item block (for a player already powered); does what StompEnemy does. */
final class ItemBlockFlower extends PowerItem {
	final ItemBlockHit outer;
	boolean collected = false;

	ItemBlockFlower(ItemBlockHit outer, float p_x, float p_y, org.andengine.opengl.c.c.c p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager);
		this.outer = outer;
	}

	@Override
	public final void checkCollision() {
		Player player = outer.gameScene.player;
		// Taken from above, like StompEnemy
		if (!collected && player.a(this) && !player.dying && player.A() >= A() && player.z() + 10 > z() - B() / 2 && player.z() - 10 < z() + B() / 2) {
			collect();
			collected = true;
			if (player.powerState == 0)
				player.setPowerState(1);
			else if (player.powerState > 0)
				player.setPowerState(2);
			player.bounce();
			GameScene.onPowerUp();
			outer.gameScene.addScore(100);
		}
	}
}
