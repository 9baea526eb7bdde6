package com.renmelin.manager;

import com.renmelin.level.GameOverScene;
import com.renmelin.level.GameScene;
import com.renmelin.level.LoadingScene;
import com.renmelin.level.MenuScene;
import com.renmelin.level.WorldMapScene;

import helper.GameSettings;

/** The scene the engine shows, and the moves between the menu, the map and a level. */
public class SceneHolder {
	private static final SceneHolder INSTANCE = new SceneHolder();

	public BaseScene currentScene;
	public LoadingScene loadingScene;
	public MenuScene menuScene;
	public GameOverScene gameOverScene;

	public static SceneHolder getInstance() {
		return INSTANCE;
	}

	/** Shows scene; the like and +1 overlay shows with the menu only. */
	public void setScene(BaseScene scene) {
		GameManager.getInstance().engine.a(scene);
		currentScene = scene;
		GameManager.getInstance().activity.setLikeVisible(scene == menuScene);
	}

	/** Starts level 1 to 120: the menu music stops and the level's scene replaces the current one. */
	public void loadGameScene(org.andengine.b.a_2 engine, int level) {
		GameManager manager = GameManager.getInstance();
		if (manager.gameScene != null)
			manager.gameScene.disposeScene();
		manager.menuMusic.f();
		manager.gameEnded = false;
		// Each level started counts for the "times played" leaderboard
		GameSettings settings = GameSettings.getInstance(manager.activity);
		settings.edit().putInt("timesPlayedGP", settings.getInt("timesPlayedGP") + 1).apply();
		manager.gameScene = new GameScene(level);
		setScene(manager.gameScene);
	}

	/** Leaves the level for the world map, which shows the worlds unlocked meanwhile. */
	public void loadMenuScene(org.andengine.b.a_2 engine) {
		GameManager manager = GameManager.getInstance();
		if (manager.gameScene != null)
			manager.gameScene.disposeScene();
		manager.gameScene = null;
		if (manager.worldMapScene == null)
			manager.worldMapScene = new WorldMapScene();
		manager.worldMapScene.unlockWorlds();
		manager.menuMusic.e();
		setScene(manager.worldMapScene);
	}
}
