// Stand-in for the engine's Engine subclass the activity creates.
package org.andengine.b;

public class b_2 extends a_2 {
	public b_2(org.andengine.b.c.c options) {
		super(options);
	}
}
