// Stand-in for the engine's TMXProperties: a list of properties.
package org.andengine.d.b;

import java.util.ArrayList;

public class i<T extends g> extends ArrayList<T> {
	// The value of the first property with this name, or null.
	public String a(String name) {
		for (g property : this)
			if (property.a.equals(name))
				return property.b;
		return null;
	}
}
