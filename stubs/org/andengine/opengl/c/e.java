// Stand-in for the engine's TextureManager.
package org.andengine.opengl.c;

public class e {
}
