// Stand-in for the engine's FPSLogger: counts frames, logs nothing.
package org.andengine.c.g;

public class c implements org.andengine.b.b.c {
	private int frames;

	@Override
	public void a_(float seconds) {
		frames++;
	}

	@Override
	public void d_() {
		frames = 0;
	}
}
