package com.renmelin.level;

import com.renmelin.manager.BaseScene;
import com.renmelin.manager.SceneHolder;

/** Shown when the player has no life left; OK or back leads to the world map. */
public class GameOverScene extends BaseScene {
	public GameOverScene() {
		c(new org.andengine.c.f.b_2(600, 420, manager.bigFont, "GAME OVER", vbom));
		button(this, 600, 220, manager.confirmButtonRegion, () -> onBackKeyPressed());
	}

	@Override
	public void onBackKeyPressed() {
		SceneHolder.getInstance().loadMenuScene(engine);
	}
}
