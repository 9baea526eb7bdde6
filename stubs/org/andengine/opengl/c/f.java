// Stand-in for the engine's TextureOptions (b and f are the two the game uses).
package org.andengine.opengl.c;

public class f {
	public static final f b = new f(), f = new f();
}
