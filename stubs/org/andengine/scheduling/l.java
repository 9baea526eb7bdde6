// Stand-in for the engine's MoveYModifier.
package org.andengine.scheduling;

public class l extends org.andengine.c.a.f {
	public l(float duration, float fromY, float toY) {
		this(duration, fromY, toY, null);
	}

	public l(float duration, float fromY, float toY, org.andengine.c.a.h.a_2 listener) {
		super(duration, fromY, toY, listener);
	}

	@Override
	protected void b(org.andengine.c.a_2 entity, float value) {
		entity.c(value);
	}
}
