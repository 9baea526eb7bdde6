// Stand-in for the engine's Color: red, green, blue from 0 to 1; a and b_3 are black.
package org.andengine.g.a.c;

public class a_2 {
	public static final a_2 a = new a_2(0, 0, 0), b_3 = new a_2(0, 0, 0);
	private final float red, green, blue;

	public a_2(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public String toString() {
		return "[" + red + ", " + green + ", " + blue + "]";
	}
}
