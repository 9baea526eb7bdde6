/*
 * A kinematic projectile spawned by the boss's listener that runs the same per-frame logic as
 * BossFight. It feeds the boss's facingLeft flag through the scene's enemy-collision check and
 * dies when an active player shot touches it. It reaches the scene and that flag only through
 * listener.bossFight.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.enemy.WalkingEnemy;


final class BossFightProjectile extends WalkingEnemy {
	final BossFightListener listener;

	BossFightProjectile(BossFightListener listener, float p_x, float p_y, org.andengine.opengl.c.c.c p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager, org.andengine.d.a.a.e world,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager, world, bodyType, fixtureDef, camera);
		this.listener = listener;
	}

	@Override
	public final void updateAi() {
		// This writes the boss's facingLeft, not a flag of its own, so each projectile's collision
		// result also changes what the boss passes on its next check.
		switch (listener.bossFight.gameScene.checkEnemyCollision(listener.bossFight.gameScene.player, this,
				listener.bossFight.facingLeft, true)) {
		case 1:
			listener.bossFight.facingLeft = false;
		break;

		case 2:
			listener.bossFight.facingLeft = true;
		break;

		case 3:
			listener.bossFight.facingLeft = true;
		break;

		default:
			break;
		}
		for (int q = 0; q < listener.bossFight.gameScene.playerShots.size(); q++) {
				if (!dead && listener.bossFight.gameScene.playerShots.get(q).body.isActive()
						&& a(listener.bossFight.gameScene.playerShots.get(q))) {
							// The int cast truncates the difference between the player's z() and
							// this one's. For example, 120.7 minus 100.2 gives 20. The value is
							// set before die() runs.
							hitDirection = (int)(listener.bossFight.gameScene.player.z() - z());
							die();
						
							listener.bossFight.gameScene.playerShots.get(q).destroy();
					}
			}
	}
}
