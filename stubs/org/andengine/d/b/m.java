// Stand-in for the engine's TMXTiledMap: b and c its size in tiles, f and h the tile size, a the object groups.
package org.andengine.d.b;

import java.util.ArrayList;

public class m {
	public final int b, c, f, h;
	public final ArrayList<e> a = new ArrayList<>();

	public m(int width, int height, int tileWidth, int tileHeight) {
		b = width;
		c = height;
		f = tileWidth;
		h = tileHeight;
	}
}
