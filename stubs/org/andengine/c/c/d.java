// Stand-in for the engine's ITouchArea: a is onAreaTouched with local coordinates.
package org.andengine.c.c;

public interface d {
	boolean a(org.andengine.e.b.a_2 event, float x, float y);
}
