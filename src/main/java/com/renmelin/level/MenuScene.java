/*
 * Builds the title screen and a child sound scene holding two sliders. Play reuses the manager's
 * world map, building it on first use. Sound opens the child scene, rate opens the app's store
 * page, and exit finishes the activity. Back closes the child scene if one is open, otherwise it
 * exits. Sliders change their volume while dragged and save it only on release.
 */
package com.renmelin.level;

import android.content.Intent;
import android.net.Uri;

import com.renmelin.manager.BaseScene;
import com.renmelin.manager.SceneHolder;
import com.superdwarf.mario.R;

import helper.SettingsStore;

/** The title: play (the world map), the sound screen, rate, exit. */
public class MenuScene extends BaseScene {
	final org.andengine.c.c.e soundScreen = new org.andengine.c.c.e();

	public MenuScene() {
		c(new org.andengine.c.e.e(600, 352, 1200, 704, manager.backgroundRegion, vbom));
		c(new org.andengine.c.f.b_2(600, 580, manager.bigFont, manager.activity.getString(R.string.app_name), vbom));
		button(this, 600, 360, manager.playBigRegion, () -> {
			// The map is built once and kept on the manager, so later plays reuse the same scene
			// instead of creating a new one.
			if (manager.worldMapScene == null)
				manager.worldMapScene = new WorldMapScene();
			SceneHolder.getInstance().setScene(manager.worldMapScene);
		});
		button(this, 300, 130, manager.menuSoundRegion, () -> a(soundScreen, false, true, true));
		button(this, 600, 130, manager.menuRateRegion, () -> manager.activity.startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + manager.activity.getPackageName()))));
		button(this, 900, 130, manager.menuExitRegion, () -> manager.activity.finish());

		SettingsStore settings = SettingsStore.getInstance(manager.activity);
		soundScreen.L = true;
		soundScreen.c(new org.andengine.c.e.e(600, 352, manager.soundAdjustScreenRegion, vbom));
		soundScreen.c(new org.andengine.c.e.e(440, 450, manager.menuSoundRegion, vbom));
		soundScreen.c(new org.andengine.c.e.f(440, 310, manager.menuEffectsRegion, vbom));
		// Each slider starts from its saved level, defaulting to 0.25 for music and 1.0 for
		// effects, and drives the engine volume object passed in.
		new Slider(450, "sound_music", settings.getFloat("sound_music", 0.25F), engine.d());
		new Slider(310, "sound_effects", settings.getFloat("sound_effects", 1.0F), engine.c());
		button(soundScreen, 600, 200, manager.confirmButtonRegion, () -> r());
		manager.menuMusic.e();
	}

	@Override
	public void onBackKeyPressed() {
		if (s() != null)
			r();
		else
			manager.activity.finish();
	}

	/** A knob moved from x 550 (silent) to 850 (full): it sets its volume and saves it when let go. */
	class Slider extends org.andengine.c.e.f {
		final String key;
		final org.andengine.a.d volume;

		Slider(float y, String key, float value, org.andengine.a.d volume) {
			super(550 + value * 300, y, manager.sliderButtonRegion, vbom);
			this.key = key;
			this.volume = volume;
			soundScreen.c(new org.andengine.c.b.b(700, y, 300, 8, vbom));
			soundScreen.c(this);
			soundScreen.a((org.andengine.c.c.d) this);
		}

		@Override
		public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
			// Maps the touch x onto the 300-pixel track starting at 550, clamped to 0..1: x 700
			// gives 0.5, x 500 gives 0, x 900 gives 1.
			float value = Math.max(0, Math.min(1, (touchEvent.a() - 550) / 300));
			b(550 + value * 300);
			volume.a(value);
			aM = 1;
			if (touchEvent.f() || touchEvent.i()) {
				aM = 0;
				// Saving under the slider's key means the next MenuScene reads this value in place
				// of the default.
				SettingsStore.getInstance(manager.activity).prefs.edit().putFloat(key, value).apply();
			}
			return true;
		}
	}
}
