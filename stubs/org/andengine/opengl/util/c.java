// Stand-in for the engine's GLState: c() enables dithering (a flag only).
package org.andengine.opengl.util;

public class c {
	public boolean a;

	public void c() {
		a = true;
	}
}
