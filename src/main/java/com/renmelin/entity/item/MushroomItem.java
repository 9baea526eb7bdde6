/*
 * Gives a pickup sprite a dynamic physics body from the given fixture and starts it sliding right
 * with velocity (3, 0). Subclasses decide in checkCollision when the player takes it. collect then
 * deactivates the body, so Box2D stops simulating it.
 */
package com.renmelin.entity.item;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/** A mushroom that slides off along the ground on its body until it is collected. */
public abstract class MushroomItem extends org.andengine.c.e.e {
	final Body body;

	public MushroomItem(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e world, FixtureDef fixtureDef) {
		super(x, y, region, vbom);
		body = org.andengine.d.a.a.d.a(world, this, BodyDef.BodyType.DynamicBody, fixtureDef);
		// Locked rotation keeps the mushroom upright as it slides and bumps into things.
		body.setFixedRotation(true);
		body.setLinearVelocity(3, 0);
		world.a(new org.andengine.d.a.a.b(this, body));
	}

	public abstract void checkCollision();

	public void collect() {
		body.setActive(false);
		f(false);
		E();
	}
}
