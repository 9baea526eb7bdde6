// Stand-in for the engine's RenderSurfaceView: a plain View that hands touches to the engine in camera coordinates
// and, while it has an engine, takes every touch (so the rest of a gesture comes to it too).
package org.andengine.opengl.e;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class e extends View {
	private org.andengine.b.a_2 engine;

	public e(Context context) {
		super(context);
	}

	public void a(org.andengine.b.a_2 engine, org.andengine.f.a.b activity) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (engine == null)
			return false;
		org.andengine.b.a.b camera = engine.o;
		float sx = getWidth() > 0 ? camera.i() / getWidth() : 1, sy = getHeight() > 0 ? camera.j() / getHeight() : 1;
		engine.a(new org.andengine.e.b.a_2(event.getActionMasked(), event.getX() * sx, camera.j() - event.getY() * sy));
		return true;
	}
}
