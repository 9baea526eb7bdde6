// Stand-in for the engine's VertexBufferObjectManager.
package org.andengine.opengl.d;

public class e {
}
