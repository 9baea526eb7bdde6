package com.renmelin.level;

/** Plays the coin sound a moment after an item block gave its coin (as PickupSoundListener does). */
final class ItemBlockCoinTimer implements org.andengine.b.b.b.a_2 {
	final ItemBlockHit outer;

	ItemBlockCoinTimer(ItemBlockHit outer) {
		this.outer = outer;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		outer.gameScene.resources.coinSound.e();
	}
}
