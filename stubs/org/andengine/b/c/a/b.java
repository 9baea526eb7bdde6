// Stand-in for the engine's FillResolutionPolicy.
package org.andengine.b.c.a;

public class b {
}
