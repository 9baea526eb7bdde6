// Stand-in for the engine's TextureRegion and TiledTextureRegion: e by f pixels (the PNG's size) split into g columns and h rows.
package org.andengine.opengl.c.c;

public class d implements c {
	public final int e, f, g, h;

	public d(int width, int height, int columns, int rows) {
		e = width;
		f = height;
		g = columns;
		h = rows;
	}

	@Override
	public float b() {
		return e / (float) g;
	}

	@Override
	public float c() {
		return f / (float) h;
	}

	@Override
	public int d() {
		return g * h;
	}
}
