/*
 * Each collect call runs PowerItem's collect first, then raises the current game scene's star
 * count by one.
 */
package com.renmelin.entity.item;

import com.renmelin.manager.GameManager;

/** A star: collecting one counts a star. */
public abstract class StarItem extends PowerItem {
	public StarItem(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	@Override
	public void collect() {
		super.collect();
		GameManager.getInstance().gameScene.stars++;
	}
}
