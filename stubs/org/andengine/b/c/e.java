// Stand-in for the engine's touch, render, music and sound options: one flag each.
package org.andengine.b.c;

public class e {
	public boolean a;
}
