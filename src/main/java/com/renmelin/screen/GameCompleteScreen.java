package com.renmelin.screen;

/** Shown when the last boss (level 120) falls: the level's figures under the game's end. */
public class GameCompleteScreen extends LevelCompleteScreen {
	public GameCompleteScreen(org.andengine.opengl.d.e vbom) {
		super(vbom, "Game complete");
	}
}
