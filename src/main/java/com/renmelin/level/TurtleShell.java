/*
 * A kinematic shell spawned by TurtleEnemyListener. Each frame it feeds its turtle's shared
 * turning flag through the scene's enemy-collision check. It dies when an active player shot
 * touches it, and that shot is then destroyed.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.enemy.WalkingEnemy;


final class TurtleShell extends WalkingEnemy {
	final TurtleEnemyListener listener;

	TurtleShell(TurtleEnemyListener listener, float p_x, float p_y, org.andengine.opengl.c.c.c p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager, org.andengine.d.a.a.e world,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager, world, bodyType, fixtureDef, camera);
		this.listener = listener;
	}

	@Override
	public final void updateAi() {
		// Writes the owning turtle's turning flag, so every shell from the same turtle shares and
		// overwrites one value.
		switch (listener.turtle.gameScene.checkEnemyCollision(listener.turtle.gameScene.player, this,
				listener.turtle.turning, true)) {
		case 1:
			listener.turtle.turning = false;
		break;

		case 2:
			listener.turtle.turning = true;
		break;

		case 3:
			listener.turtle.turning = true;
		break;

		default:
			break;
		}
		for (int q = 0; q < listener.turtle.gameScene.playerShots.size(); q++) {
			if (!dead && listener.turtle.gameScene.playerShots.get(q).body.isActive())
				if (a(listener.turtle.gameScene.playerShots.get(q))) {
					// A shell always gets hitDirection -1 before die(), unlike the boss
					// projectile, which takes it from the player's position.
					hitDirection = -1;
					die();

					listener.turtle.gameScene.playerShots.get(q).destroy();
				}
		}
	}
}
