// Stand-in for the engine's ITiledTextureRegion: b() and c() give one tile, d() the tile count.
package org.andengine.opengl.c.c;

public interface c extends b {
	int d();
}
