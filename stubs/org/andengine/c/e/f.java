// Stand-in for the engine's TiledSprite: aM is the current tile index.
package org.andengine.c.e;

public class f extends e {
	public int aM;

	public f(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	public int W() {
		return U() instanceof org.andengine.opengl.c.c.c ? ((org.andengine.opengl.c.c.c) U()).d() : 1;
	}
}
