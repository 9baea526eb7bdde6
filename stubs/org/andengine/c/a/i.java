// Stand-in for the engine's LoopEntityModifier: restarts its modifier whenever it finishes, forever.
package org.andengine.c.a;

public class i implements h {
	private final h modifier;

	public i(h modifier) {
		this.modifier = modifier;
	}

	@Override
	public float a(float seconds, Object item) {
		modifier.a(seconds, item);
		if (modifier.d())
			modifier.e();
		return seconds;
	}

	@Override
	public boolean d() {
		return false;
	}

	@Override
	public void e() {
		modifier.e();
	}
}
