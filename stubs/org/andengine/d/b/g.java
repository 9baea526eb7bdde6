// Stand-in for the engine's TMXObjectProperty: a is the name, b the value.
package org.andengine.d.b;

public class g {
	public final String a, b;

	public g(String name, String value) {
		a = name;
		b = value;
	}
}
