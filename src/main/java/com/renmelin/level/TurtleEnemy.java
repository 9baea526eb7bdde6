/*
 * A spike enemy with empty AI. While health is above 1, onShellHit calls b with a five-value array
 * and a TurtleEnemyListener, and that listener spawns a TurtleShell. turning is the flag every
 * such shell reads and writes through the listener.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.EnemyPath;
import com.renmelin.entity.enemy.SpikeEnemy;

final class TurtleEnemy extends SpikeEnemy {
	final GameScene gameScene;
	boolean turning = false;

	TurtleEnemy(GameScene gameScene, float p_x, float p_y, org.andengine.opengl.c.c.c p_textureRegion,
			org.andengine.opengl.d.e p_vertexBufferObjectManager, org.andengine.d.a.a.e world,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, EnemyPath path,
			GameScene scene) {
		super(p_x, p_y, p_textureRegion, p_vertexBufferObjectManager, world, bodyType, fixtureDef, camera, path,
				scene);
		this.gameScene = gameScene;
	}

	@Override
	public final void updateAi() {
	}

	@Override
	public final void onShellHit() {
		// At health 1 or below nothing is started, so no shell is produced.
		if (health > 1)
			b(new long[] { 150, 150, 150, 150, 150 }, new TurtleEnemyListener(this));
	}
}
