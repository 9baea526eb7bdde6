// Stand-in for the engine's BoundCamera: the 1200 x 704 camera, optionally kept inside x and y bounds.
package org.andengine.b.a;

public class a_2 extends b {
	private boolean bounded;
	private float xMin, xMax = 1200, yMax = 704;

	public a_2() {
		super(1200, 704);
	}

	public void a(boolean bounded) {
		this.bounded = bounded;
	}

	// Bounds: x from xMin to xMax, y from 0 to yMax.
	public void a(float xMin, float xMax, float yMax) {
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMax = yMax;
		a(m(), n());
	}

	@Override
	public void a(float x, float y) {
		if (bounded) {
			x = Math.max(xMin + i() / 2, Math.min(xMax - i() / 2, x));
			y = Math.max(j() / 2, Math.min(yMax - j() / 2, y));
		}
		super.a(x, y);
	}
}
