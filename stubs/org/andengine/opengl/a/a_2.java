// Stand-in for the engine's Font: a is its size; nothing is rendered.
package org.andengine.opengl.a;

public class a_2 {
	public final float a;
	private boolean loaded;

	public a_2(float size) {
		a = size;
	}

	public void c() {
		loaded = true;
	}

	public boolean d() {
		return loaded;
	}
}
