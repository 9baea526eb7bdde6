// Stand-in for the engine's IEntityModifier, with its listener (a(item) started, a(modifier, item) finished).
package org.andengine.c.a;

public interface h extends org.andengine.g.g.g {
	interface a_2 {
		void a(Object item);

		void a(org.andengine.g.g.g modifier, Object item);
	}
}
