// Stand-in for the engine's Camera: a view given by its centre and size, with a HUD and a chase entity.
package org.andengine.b.a;

public class b {
	public org.andengine.b.a.a.a_2 o;
	public org.andengine.c.a_2 p;
	private final float width, height;
	private float x, y;

	protected b(float width, float height) {
		this.width = width;
		this.height = height;
		x = width / 2;
		y = height / 2;
	}

	public float m() {
		return x;
	}

	public float n() {
		return y;
	}

	public float i() {
		return width;
	}

	public float j() {
		return height;
	}

	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void a(org.andengine.b.a.a.a_2 hud) {
		o = hud;
	}

	// Moves the HUD to y (c(-1000) hides it, c(0) shows it again).
	public void c(float y) {
		if (o != null)
			o.c(y);
	}

	public void d(float seconds) {
		if (p != null) {
			float[] centre = p.y(p.B() / 2, p.D() / 2);
			a(centre[0], centre[1]);
		}
		if (o != null)
			o.k(seconds);
	}
}
