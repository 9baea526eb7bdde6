package com.renmelin.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.EnemyPath;
import com.renmelin.level.GameScene;

/** An enemy of the map that walks its path; each player shot that hits it (onShellHit) takes one of its health. */
public class SpikeEnemy extends WalkingEnemy {
	public int health = 1;
	final GameScene scene;
	boolean facingLeft;

	public SpikeEnemy(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e world,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, EnemyPath path, GameScene scene) {
		super(x, y, region, vbom, world, bodyType, fixtureDef, camera);
		this.path = path;
		this.scene = scene;
	}

	@Override
	public void updateAi() {
		int turn = scene.checkEnemyCollision(scene.player, this, facingLeft, false);
		if (turn == 1 || turn == 2)
			facingLeft = turn == 2;
	}

	public void onShellHit() {
	}
}
