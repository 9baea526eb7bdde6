/*
 * Callback that plays the coin sound, when it is loaded, each time its handler fires; it reaches
 * the sound through the owning BonusBlockHit's scene.
 */
package com.renmelin.level;

final class PickupSoundListener implements org.andengine.b.b.b.a_2 {
	final BonusBlockHit outer;

	PickupSoundListener(BonusBlockHit outer) {
		this.outer = outer;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		if (outer.gameScene.resources.coinSound != null)
			outer.gameScene.resources.coinSound
					.e();
	}
}
