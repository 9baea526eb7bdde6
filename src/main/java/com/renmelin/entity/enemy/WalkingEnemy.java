package com.renmelin.entity.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.EnemyPath;
import com.renmelin.manager.GameManager;

/** An enemy on a body the scene walks (GameScene.checkEnemyCollision); updateAi runs each frame until it dies. */
public class WalkingEnemy extends org.andengine.c.e.a_2 {
	public boolean dead;
	/** Where the killing hit came from, seen from the enemy (negative: its left). */
	public int hitDirection;
	public final Body body;
	/** The stretch it walks to and fro, or null when it goes on until it leaves the view. */
	public EnemyPath path;

	public WalkingEnemy(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e world,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(x, y, region, vbom);
		body = org.andengine.d.a.a.d.a(world, this, bodyType, fixtureDef);
		world.a(new org.andengine.d.a.a.b(this, body));
		a(200);
	}

	public void updateAi() {
	}

	public void die() {
		dead = true;
		body.setActive(false);
		f(false);
		GameManager.getInstance().gameScene.kills++;
	}
}
