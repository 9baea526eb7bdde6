package com.renmelin.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.d.a.a.d;

/** A player shot: it flies straight until it hits something or leaves the view. */
public class Bullet extends org.andengine.c.e.e {
	public final Body body;

	public Bullet(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e world, int direction) {
		super(x, y, region, vbom);
		body = d.a(world, this, BodyDef.BodyType.KinematicBody, d.a(0, 0, 0, true, (short) 16, (short) 0));
		body.setLinearVelocity(direction * 12, 0);
		world.a(new org.andengine.d.a.a.b(this, body));
	}

	public void destroy() {
		body.setActive(false);
		E();
	}
}
