// Stand-in for the engine's EngineOptions: f touch, g audio, h render, i_2 wake lock options; d the camera.
package org.andengine.b.c;

public class c {
	public final e f = new e();
	public final a_2 g = new a_2();
	public final e h = new e();
	public i i_2;
	public final org.andengine.b.a.b d;

	public c(f orientation, org.andengine.b.c.a.b policy, org.andengine.b.a.b camera) {
		d = camera;
	}
}
