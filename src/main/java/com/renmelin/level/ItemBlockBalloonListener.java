package com.renmelin.level;

/** The balloon of an item block has come down over the block: it goes and the player earns a bonus (500 points when the level ends). */
final class ItemBlockBalloonListener implements org.andengine.c.a.h.a_2 {
	final ItemBlockHit outer;
	final org.andengine.c.e.e balloon;

	ItemBlockBalloonListener(ItemBlockHit outer, org.andengine.c.e.e balloon) {
		this.outer = outer;
		this.balloon = balloon;
	}

	public void a(Object item) {
	}

	public void a(org.andengine.g.g.g modifier, Object item) {
		balloon.J();
		balloon.E();
		outer.gameScene.player.bonusCount++;
	}
}
