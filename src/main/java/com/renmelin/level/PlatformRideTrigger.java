/*
 * Per-frame update for a PlatformSetup's platform. It runs once, the first time a player who is
 * not dying overlaps the platform with A() above the platform's A() minus half of D(). It then
 * attaches a modifier built with 2, the platform's A() and 900, and passes the platform and three
 * buttons to player.ride.
 */
package com.renmelin.level;

import org.andengine.scheduling.l;

final class PlatformRideTrigger implements org.andengine.b.b.c {
	final PlatformSetup outer;
	boolean triggered;

	PlatformRideTrigger(PlatformSetup outer) {
		this.outer = outer;
		this.triggered = false;
	}

	@Override
	public final void d_() {
	}

	@Override
	public final void a_(float secondsElapsed) {
		if (!triggered && outer.platform.a(outer.outer.gameScene.player) && outer.outer.gameScene.player.A() > outer.platform
				.A()
				- outer.platform.D()/2 && !outer.outer.gameScene.player.dying) {
			triggered = true;
			outer.platform.a(new l(2, outer.platform.A(), 900));
			outer.outer.gameScene.player.ride(outer.platform, outer.outer.gameScene.leftButton,
					outer.outer.gameScene.rightButton, outer.outer.gameScene.jumpButton);
		}
	}
}
