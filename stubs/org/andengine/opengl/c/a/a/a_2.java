// Stand-in for the engine's BitmapTextureAtlas: holds its regions and a loaded flag.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;

public class a_2 {
	final int width, height;
	final ArrayList<org.andengine.opengl.c.c.d> regions = new ArrayList<>();
	private boolean loaded;

	public a_2(org.andengine.opengl.c.e manager, int width, int height, org.andengine.opengl.c.f options) {
		this.width = width;
		this.height = height;
	}

	public void f() {
		loaded = true;
	}

	public void g() {
		loaded = false;
	}

	public boolean h() {
		return loaded;
	}
}
