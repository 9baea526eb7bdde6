package com.renmelin.entity.item;

/** The coin that jumps out of a hit block and fades. */
public class CoinPopup extends org.andengine.c.e.e {
	public CoinPopup(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
		a(new org.andengine.scheduling.l(0.5f, y, y + 64));
		a(new org.andengine.c.a.a_2(0.5f, 1, 0));
	}
}
