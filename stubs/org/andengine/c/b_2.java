// Stand-in for the engine's IEntity: what attachChild and collidesWith take; every Entity is one.
package org.andengine.c;

public interface b_2 {
}
