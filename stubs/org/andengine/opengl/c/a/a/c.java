// Stand-in for the engine's BuildableBitmapTextureAtlas: building fails when its regions cannot fit.
package org.andengine.opengl.c.a.a;

public class c extends a_2 {
	public c(org.andengine.opengl.c.e manager, int width, int height, org.andengine.opengl.c.f options) {
		super(manager, width, height, options);
	}

	public void a(org.andengine.opengl.c.a.b.a.a_2 builder) throws org.andengine.opengl.c.a.b.a.b.a_2 {
		int extra = builder.a + 2 * builder.b;
		long area = 0;
		for (org.andengine.opengl.c.c.d region : regions) {
			if (region.e + extra > width || region.f + extra > height)
				throw new org.andengine.opengl.c.a.b.a.b.a_2("Region larger than the atlas");
			area += (long) (region.e + extra) * (region.f + extra);
		}
		// Only summed area is checked, not an actual packing as in the engine.
		if (area > (long) width * height)
			throw new org.andengine.opengl.c.a.b.a.b.a_2("Regions do not fit the atlas");
	}
}
