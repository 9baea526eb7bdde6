package com.renmelin.entity.item;

/** A pickup that stays where it appears: checkCollision each frame, collect takes it off the level. */
public abstract class PowerItem extends org.andengine.c.e.a_2 {
	public PowerItem(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	public abstract void checkCollision();

	public void collect() {
		f(false);
		E();
	}
}
