package com.renmelin.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.scheduling.l;

/** A block of the level on a static body: checkPickup each frame pays a hit from below; bump shows it. */
public abstract class Block extends org.andengine.c.e.f {
	public Block(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e world, FixtureDef fixtureDef) {
		super(x, y, region, vbom);
		org.andengine.d.a.a.d.a(world, this, BodyDef.BodyType.StaticBody, fixtureDef);
	}

	public abstract void checkPickup();

	/** The block jumps up and down and shows its used tile. */
	public void bump() {
		aM = 1;
		a(new org.andengine.scheduling.p(new l(0.1f, A(), A() + 10), new l(0.1f, A() + 10, A())));
	}
}
