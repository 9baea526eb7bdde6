// Stand-in for the engine's TMXObject: a name, b type, c and f the .tmx x and y (top left corner, y down), h width, j height, e properties.
package org.andengine.d.b;

public class d {
	public final String a, b;
	public final int c, f, h, j;
	public final i<g> e = new i<>();

	public d(String name, String type, int x, int y, int width, int height) {
		a = name;
		b = type;
		c = x;
		f = y;
		h = width;
		j = height;
	}
}
