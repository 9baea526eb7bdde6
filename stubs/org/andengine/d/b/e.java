// Stand-in for the engine's TMXObjectGroup: a its name, b its objects.
package org.andengine.d.b;

import java.util.ArrayList;

public class e {
	public final String a;
	public final ArrayList<d> b = new ArrayList<>();

	public e(String name) {
		a = name;
	}
}
