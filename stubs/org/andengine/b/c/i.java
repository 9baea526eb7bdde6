// Stand-in for the engine's WakeLockOptions.
package org.andengine.b.c;

public enum i {
	SCREEN_ON
}
