// Stand-in for the engine's IUpdateHandler: a_ is onUpdate(seconds), d_ is reset.
package org.andengine.b.b;

public interface c {
	void a_(float seconds);

	void d_();
}
