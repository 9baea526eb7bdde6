// Stand-in for the engine's AlphaModifier.
package org.andengine.c.a;

public class a_2 extends f {
	public a_2(float duration, float from, float to) {
		super(duration, from, to, null);
	}

	@Override
	protected void b(org.andengine.c.a_2 entity, float value) {
		entity.h(value);
	}
}
