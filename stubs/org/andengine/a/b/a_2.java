// Stand-in for the engine's Music.
package org.andengine.a.b;

public class a_2 extends org.andengine.a.a_2 {
	public a_2(org.andengine.a.d manager) {
		super(manager);
	}
}
