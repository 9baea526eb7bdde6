// Stand-in for the engine's Sprite: an entity sized from its texture region.
package org.andengine.c.e;

public class e extends org.andengine.c.a_2 {
	private final org.andengine.opengl.c.c.b region;
	private boolean flipped;

	public e(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		this(x, y, region.b(), region.c(), region, vbom);
	}

	public e(float x, float y, float width, float height, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		super(x, y, width, height);
		this.region = region;
	}

	public org.andengine.opengl.c.c.b U() {
		return region;
	}

	public void j(boolean flipped) {
		this.flipped = flipped;
	}

	public boolean M() {
		return flipped;
	}

	// preDraw: nothing is drawn here.
	protected void b(org.andengine.opengl.util.c state, org.andengine.b.a.b camera) {
	}
}
