// Stand-in for the engine's ButtonSprite: shows tile 1 while pressed and takes every touch.
package org.andengine.c.e;

public class c extends f {
	public c(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
		if (event.e())
			aM = Math.min(1, W() - 1);
		else if (event.f() || event.h() || event.i())
			aM = 0;
		return true;
	}
}
