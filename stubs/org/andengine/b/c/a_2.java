// Stand-in for the engine's AudioOptions: music and sound options.
package org.andengine.b.c;

public class a_2 {
	public final e a = new e(), b = new e();
}
