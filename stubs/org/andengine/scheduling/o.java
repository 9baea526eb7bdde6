// Stand-in for the engine's ScaleModifier.
package org.andengine.scheduling;

public class o extends org.andengine.c.a.f {
	public o(float duration, float from, float to) {
		super(duration, from, to, null);
	}

	@Override
	protected void b(org.andengine.c.a_2 entity, float value) {
		entity.g(value);
	}
}
