package com.renmelin.level;

import com.renmelin.entity.Player;
import com.renmelin.manager.BaseScene;

import helper.GameSettings;

/** One level (1 to 120): the player, the HUD with the coin count, pause and resume. */
public class GameScene extends BaseScene {
	public Player player = new Player();
	public boolean paused;
	public org.andengine.b.a.a.a_2 hud = new org.andengine.b.a.a.a_2();
	public int worldIndex, levelIndex, coins;
	org.andengine.c.f.b_2 coinsText;

	public GameScene(int level) {
		worldIndex = (level - 1) / 20;
		levelIndex = (level - 1) % 20;
		coins = GameSettings.getInstance(manager.activity).getInt("coinsCollectedGP");
		coinsText = new org.andengine.c.f.b_2(150, 660, manager.smallFont, "0000000000", vbom);
		hud.c(coinsText);
		camera.a(hud);
		updateCoinsText();
	}

	public void updateCoinsText() {
		coinsText.a(String.valueOf(coins));
	}

	/** Called when the activity comes back to the front while this level runs. */
	public void resumeGame() {
	}

	@Override
	public void onBackKeyPressed() {
		if (!paused) {
			hud.c(-1000F);
			a(new PauseScene(engine, manager, vbom, this, camera, worldIndex, levelIndex), false, true, true);
		}
	}

	@Override
	public void disposeScene() {
		camera.a((org.andengine.b.a.a.a_2) null);
		super.disposeScene();
	}
}
