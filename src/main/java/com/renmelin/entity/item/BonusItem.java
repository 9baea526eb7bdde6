package com.renmelin.entity.item;

import com.renmelin.manager.GameManager;

/** A diamond-like bonus: collecting one counts a diamond. */
public abstract class BonusItem extends PowerItem {
	public BonusItem(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	@Override
	public void collect() {
		super.collect();
		GameManager.getInstance().gameScene.diamonds++;
	}
}
