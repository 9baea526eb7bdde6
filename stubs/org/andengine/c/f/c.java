// Stand-in for the engine's TextOptions.
package org.andengine.c.f;

public class c {
	public final org.andengine.g.a.a.a_2 a;

	public c(org.andengine.g.a.a.a_2 align) {
		a = align;
	}
}
