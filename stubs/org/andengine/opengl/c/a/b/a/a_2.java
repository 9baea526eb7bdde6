// Stand-in for the engine's BlackPawnTextureAtlasBuilder: a spacing, b padding between regions.
package org.andengine.opengl.c.a.b.a;

public class a_2 implements b {
	public final int a, b;

	public a_2(int spacing, int padding) {
		a = spacing;
		b = padding;
	}
}
