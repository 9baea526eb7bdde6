// Stand-in for the engine's TouchEvent: an action (android MotionEvent's ACTION_DOWN, UP, MOVE, CANCEL, OUTSIDE) at x, y.
package org.andengine.e.b;

public class a_2 {
	private final int action;
	private float x, y;

	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public float a() {
		return x;
	}

	public float b() {
		return y;
	}

	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public int c() {
		return action;
	}

	public boolean e() {
		return action == 0;
	}

	public boolean f() {
		return action == 1;
	}

	public boolean g() {
		return action == 2;
	}

	public boolean i() {
		return action == 3;
	}

	public boolean h() {
		return action == 4;
	}
}
