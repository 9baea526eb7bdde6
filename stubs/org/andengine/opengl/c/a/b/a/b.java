// Stand-in for the engine's ITextureAtlasBuilder with its TextureAtlasBuilderException.
package org.andengine.opengl.c.a.b.a;

public interface b {
	class a_2 extends Exception {
		public a_2(String message) {
			super(message);
		}
	}
}
