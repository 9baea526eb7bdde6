// Stand-in for the engine's ITextureRegion: b() width, c() height.
package org.andengine.opengl.c.c;

public interface b {
	float b();

	float c();
}
