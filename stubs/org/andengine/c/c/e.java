// Stand-in for the engine's Scene: the root of an entity tree with touch areas, a scene touch listener and an optional child scene.
package org.andengine.c.c;

import java.util.ArrayList;

public class e extends org.andengine.c.a_2 {
	public boolean K = true;
	public boolean L;
	private final ArrayList<d> areas = new ArrayList<>();
	private c listener;
	private e child, parent;
	private boolean modalUpdate, modalTouch;
	private d bound;

	public void a(d area) {
		areas.add(area);
	}

	public void q(d area) {
		areas.remove(area);
	}

	public void t(c listener) {
		this.listener = listener;
	}

	public void a(e scene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		child = scene;
		scene.parent = this;
		this.modalUpdate = modalUpdate;
		this.modalTouch = modalTouch;
	}

	public e s() {
		return child;
	}

	public void r() {
		if (child != null)
			child.parent = null;
		child = null;
	}

	// Back: clears this scene's child scene and this scene from its parent scene.
	public void l() {
		r();
		if (parent != null)
			parent.r();
	}

	@Override
	public void k(float seconds) {
		if (child == null || !modalUpdate)
			super.k(seconds);
		if (child != null)
			child.k(seconds);
	}

	// A touch in scene coordinates: the child scene, the bound area, the areas holding it, the listener.
	public boolean a(org.andengine.e.b.a_2 event) {
		if (child != null) {
			if (child.a(event))
				return true;
			if (modalTouch)
				return false;
		}
		if (L && bound != null) {
			d area = bound;
			if (event.f() || event.i())
				bound = null;
			if (touch(area, event))
				return true;
		}
		for (d area : areas.toArray(new d[0]))
			if (((org.andengine.c.a_2) area).w(event.a(), event.b()) && touch(area, event)) {
				if (L && event.e())
					bound = area;
				return true;
			}
		return listener != null && listener.a(this, event);
	}

	private static boolean touch(d area, org.andengine.e.b.a_2 event) {
		float[] p = ((org.andengine.c.a_2) area).x(event.a(), event.b());
		return area.a(event, p[0], p[1]);
	}
}
