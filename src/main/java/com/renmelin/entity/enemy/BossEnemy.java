package com.renmelin.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.EnemyPath;
import com.renmelin.level.GameScene;

/** The boss of every tenth level: each hit (die) while it walks hurts it, the third defeats it. */
public abstract class BossEnemy extends WalkingEnemy {
	/** False from a hurt until its walk animation starts again; it takes no hit meanwhile. */
	public boolean moving;
	int health = 3;

	public BossEnemy(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e world,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int frameTime, EnemyPath path, GameScene scene) {
		super(x, y, region, vbom, world, bodyType, fixtureDef, camera);
		this.path = path;
		a(new long[] { frameTime, frameTime }, null);
	}

	/** The looping walk animation: the boss walks again. */
	@Override
	public void a(long[] frameMs, org.andengine.c.e.a_2.a_3 listener) {
		moving = true;
		super.a(frameMs, listener);
	}

	@Override
	public void die() {
		if (!dead && moving && --health > 0)
			onBossHurt();
		else if (!dead && moving)
			onBossDefeated();
	}

	/** The defeated boss goes; hide keeps it off the view. */
	public void die(boolean hide) {
		super.die();
		f(!hide);
	}

	public abstract void onBossHurt();

	public abstract void onBossDefeated();
}
