// Stand-in for the engine's SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.scheduling;

import org.andengine.c.a.h;

public class p implements h {
	private final h[] modifiers;
	private int current;

	/**
	 * Takes an empty list, finished at once; the engine throws IllegalArgumentException.
	 */
	public p(h... modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	public float a(float seconds, Object item) {
		float used = 0;
		while (current < modifiers.length) {
			used += modifiers[current].a(seconds - used, item);
			if (!modifiers[current].d())
				break;
			current++;
		}
		return used;
	}

	@Override
	public boolean d() {
		return current >= modifiers.length;
	}

	@Override
	public void e() {
		current = 0;
		for (h modifier : modifiers)
			modifier.e();
	}
}
