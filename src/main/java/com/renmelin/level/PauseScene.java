package com.renmelin.level;

import com.renmelin.manager.BaseScene;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneHolder;

/** Opened over a running level: it stops the play until resumed, or leaves for the map. */
public class PauseScene extends org.andengine.c.c.e {
	final GameScene gameScene;

	public PauseScene(final org.andengine.b.a_2 engine, GameManager manager, org.andengine.opengl.d.e vbom, GameScene gameScene, org.andengine.b.a.a_2 camera, int worldIndex, int levelIndex) {
		this.gameScene = gameScene;
		gameScene.paused = true;
		float x = camera.m(), y = camera.n();
		org.andengine.c.b.b fader = new org.andengine.c.b.b(x, y, 1200, 704, vbom);
		fader.a(org.andengine.g.a.c.a_2.b_3);
		fader.h(0.5F);
		c(fader);
		c(new org.andengine.c.f.b_2(x, y + 200, manager.bigFont, "World " + (worldIndex + 1) + "-" + (levelIndex + 1), vbom));
		BaseScene.button(this, x, y + 20, manager.playBigRegion, () -> resume());
		BaseScene.button(this, x, y - 180, manager.cancelButtonRegion, () -> SceneHolder.getInstance().loadMenuScene(engine));
	}

	/** Back to the level: the pause screen closes, the HUD shows again and the play goes on. */
	public void resume() {
		gameScene.r();
		gameScene.hud.c(0);
		gameScene.paused = false;
	}
}
