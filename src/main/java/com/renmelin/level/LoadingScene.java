package com.renmelin.level;

import com.renmelin.manager.BaseScene;

/** The splash shown while the rest of the resources load. */
public class LoadingScene extends BaseScene {
	public LoadingScene() {
		c(new org.andengine.c.e.e(600, 352, manager.splashRegion, vbom));
	}

	@Override
	public void onBackKeyPressed() {
	}
}
