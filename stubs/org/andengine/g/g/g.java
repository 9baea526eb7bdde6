// Stand-in for the engine's IModifier: a is onUpdate(seconds, item) returning the seconds used, d is isFinished, e is reset.
package org.andengine.g.g;

public interface g {
	float a(float seconds, Object item);

	boolean d();

	void e();
}
