/*
 * Builds a fixed-size panel (640 by 440) whose fill colour is set in the constructor. show()
 * places the panel using two camera values, adds the title and a multi-line block of level figures
 * in the manager's big and small fonts, then hands the panel to the given scene. The two-argument
 * constructor lets a subclass pick its own title; the one-argument form uses "Level complete".
 */
package com.renmelin.screen;

import com.renmelin.level.GameScene;
import com.renmelin.manager.GameManager;

/** The panel shown over the view when a level ends: its title and the level's figures. */
public class LevelCompleteScreen extends org.andengine.c.b.b {
	final String title;
	final org.andengine.opengl.d.e vbom;

	public LevelCompleteScreen(org.andengine.opengl.d.e vbom) {
		this(vbom, "Level complete");
	}

	public LevelCompleteScreen(org.andengine.opengl.d.e vbom, String title) {
		super(0, 0, 640, 440, vbom);
		this.vbom = vbom;
		this.title = title;
		a(new org.andengine.g.a.c.a_2(0.1f, 0.1f, 0.3f));
	}

	public void show(GameScene scene, org.andengine.b.a.a_2 camera, int level, int score, float time, int coins, int kills, int diamonds, int stars) {
		GameManager manager = GameManager.getInstance();
		b(camera.m(), camera.n());
		c(new org.andengine.c.f.b_2(320, 380, manager.bigFont, title, vbom));
		// The time is cast to int, which truncates, so 59.9 seconds shows as "Time 59"; each
		// figure gets its own line within one string.
		c(new org.andengine.c.f.b_2(320, 180, manager.smallFont, "Level " + level + "\nScore " + score + "\nTime " + (int) time + "\nCoins " + coins
				+ "\nKills " + kills + "\nDiamonds " + diamonds + "\nStars " + stars, vbom));
		scene.c(this);
	}
}
