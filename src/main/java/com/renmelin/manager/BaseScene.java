package com.renmelin.manager;

import android.view.KeyEvent;

/** A scene of the game: it reaches the engine, the resources and the camera, and answers the keys. */
public abstract class BaseScene extends org.andengine.c.c.e {
	public org.andengine.b.a_2 engine;
	public GameManager manager;
	public org.andengine.opengl.d.e vbom;
	public org.andengine.b.a.a_2 camera;

	public BaseScene() {
		manager = GameManager.getInstance();
		engine = manager.engine;
		vbom = manager.vbom;
		camera = manager.camera;
	}

	public abstract void onBackKeyPressed();

	public void onKeyDown(int keyCode, KeyEvent event) {
	}

	public void disposeScene() {
		r();
		F();
	}

	/** A button on scene: it plays the click and runs action when released. */
	public static org.andengine.c.e.c button(org.andengine.c.c.e scene, float x, float y, org.andengine.opengl.c.c.b region, final Runnable action) {
		final GameManager manager = GameManager.getInstance();
		org.andengine.c.e.c button = new org.andengine.c.e.c(x, y, region, manager.vbom) {
			@Override
			public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
				if (touchEvent.f()) {
					manager.clickSound.e();
					action.run();
				}
				return super.a(touchEvent, x, y);
			}
		};
		scene.c(button);
		scene.a((org.andengine.c.c.d) button);
		return button;
	}
}
