/*
 * Lays out six world buttons in two rows of three, plus a store button, over a background. Only
 * world 0 starts unlocked. unlockWorlds runs at construction and can run again later; it promotes
 * locked worlds whose world_unlocked flag is set in the billing preferences. An unlocked world
 * opens a child scene of 20 level buttons, each of which starts its level through SceneHolder.
 * Back closes that child scene if open, otherwise it returns to the menu.
 */
package com.renmelin.level;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmelin.manager.BaseScene;
import com.renmelin.manager.SceneHolder;

/** The six worlds of 20 levels each; a world stays locked (2) until it is bought or a boss unlocks it. */
public class WorldMapScene extends BaseScene {
	public SharedPreferences prefs;
	public WorldButton[] worldButtons = new WorldButton[6];
	public org.andengine.c.a_2 mapLayer = new org.andengine.c.a_2();

	public WorldMapScene() {
		prefs = manager.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		c(new org.andengine.c.e.e(600, 352, 1200, 704, manager.backgroundRegion, vbom));
		c(new org.andengine.c.e.e(600, 64, manager.loadingBackgroundRegion, vbom));
		c(mapLayer);
		for (int i = 0; i < worldButtons.length; i++) {
			// Columns fall at x 300, 600 and 900 by i % 3; worlds 0 to 2 sit at y 480 and worlds 3
			// to 5 at y 260.
			worldButtons[i] = new WorldButton(300 + i % 3 * 300, 480 - i / 3 * 220, i);
			mapLayer.c(worldButtons[i]);
		}
		a((org.andengine.c.c.d) worldButtons[0]);
		button(this, 1080, 640, manager.storeButtonRegion, () -> manager.openStore(this, false, manager.menuMusic));
		unlockWorlds();
	}

	/** Unlocks the worlds the store or a boss has unlocked ("world_unlocked"+N) since the map was built. */
	public void unlockWorlds() {
		// Starts at 1 because world 0 is never locked; the lockState check promotes each world at
		// most once.
		for (int i = 1; i < worldButtons.length; i++)
			if (worldButtons[i].lockState == 2 && prefs.getBoolean("world_unlocked" + i, false)) {
				worldButtons[i].lockState = 0;
				a((org.andengine.c.c.d) worldButtons[i]);
			}
	}

	/** Opens a world's levels over the map; picking one starts it. */
	public void openWorld(int world) {
		org.andengine.c.c.e levels = new org.andengine.c.c.e();
		org.andengine.c.b.b fader = new org.andengine.c.b.b(600, 352, 1200, 704, vbom);
		fader.a(org.andengine.g.a.c.a_2.b_3);
		levels.c(label(fader, "World " + (world + 1), 600, 640));
		for (int i = 0; i < 20; i++) {
			// Levels are numbered from 1 across all worlds: world 2 with i 4 gives 2 * 20 + 4 + 1
			// = 45.
			final int level = world * 20 + i + 1;
			// Five buttons per row, 180 apart starting at x 240; rows are 110 apart starting at y
			// 520.
			org.andengine.c.b.b button = new org.andengine.c.b.b(240 + i % 5 * 180, 520 - i / 5 * 110, 140, 90, vbom) {
				@Override
				public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
					if (touchEvent.f())
						SceneHolder.getInstance().loadGameScene(engine, level);
					return true;
				}
			};
			button.a(new org.andengine.g.a.c.a_2(0.9F, 0.6F, 0.1F));
			levels.c(label(button, String.valueOf(level), 70, 45));
			levels.a((org.andengine.c.c.d) button);
		}
		button(levels, 600, 70, manager.cancelButtonRegion, () -> r());
		a(levels, false, true, true);
	}

	org.andengine.c.a_2 label(org.andengine.c.a_2 entity, String text, float x, float y) {
		entity.c(new org.andengine.c.f.b_2(x, y, manager.smallFont, text, vbom));
		return entity;
	}

	@Override
	public void onBackKeyPressed() {
		if (s() != null)
			r();
		else
			SceneHolder.getInstance().setScene(SceneHolder.getInstance().menuScene);
	}

	/** A world on the map: lockState 0 when it can be played, 2 while it is locked (shown faded). */
	public class WorldButton extends org.andengine.c.b.b {
		public int lockState;
		final int world;

		WorldButton(float x, float y, int world) {
			super(x, y, 240, 160, vbom);
			this.world = world;
			lockState = world == 0 ? 0 : 2;
			a(new org.andengine.g.a.c.a_2(0.2F, 0.7F, 0.3F));
			label(this, "World " + (world + 1), 120, 130);
		}

		@Override
		public void k(float seconds) {
			h(lockState == 2 ? 0.4F : 1F);
			super.k(seconds);
		}

		@Override
		public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
			// openWorld runs only for lockState 0, so a locked world ignores touches.
			if (touchEvent.f() && lockState == 0)
				openWorld(world);
			return true;
		}
	}
}
