/*
 * Builds a countdown overlay scene whose constructor adds the fader, both bars and the text, then
 * registers two timers: one repeats and lowers the shown number, the other fires once and hands
 * control to SlideBarsCallback. That callback gives each bar a new end value and attaches a
 * listener to the bottom bar only; the listener stops countdownMusic, calls r() on previousScene
 * and clears the game scene's paused flag. previousScene and countdownMusic are never assigned in
 * this class and are read only in that listener.
 */
package com.renmelin.level;

import com.superdwarf.mario.R;
import com.renmelin.manager.GameManager;

import org.andengine.scheduling.l;

/**
 * Overlay with a dimmed full-screen fader and two bars above and below the countdown text.
 * SlideBarsCallback slides the bars apart and resumes play.
 */
public final class CountDownScene extends org.andengine.c.c.e {

	org.andengine.c.b.b topBackground;
	org.andengine.c.b.b bottomBackground;
	org.andengine.c.f.b_2 countDownText;
	org.andengine.a.b.a_2 countdownMusic;
	/**
	 * Starts at 3 and is lowered only by the repeating timer, which stops at 1, so the text reads
	 * 3, 2, 1 and then stays at 1.
	 */
	private int countdownSeconds = 3;

	private CountDownScene self = this;

	org.andengine.c.c.e previousScene;

	public CountDownScene(final GameManager gameManager, org.andengine.opengl.d.e vboManager) {

		GameManager.getInstance().activity.noop();
		K = false;
		final org.andengine.c.b.b fader = new org.andengine.c.b.b(
				600.0F, 350.0F, 1200.0F,
				800.0F, vboManager);
		fader.a(org.andengine.g.a.c.a_2.a);
		fader.h(0.3f);
		c(fader);
		topBackground = new org.andengine.c.b.b(600.0F, 604.0F,
				1200.0F, 200.0F, vboManager);
		topBackground.a(org.andengine.g.a.c.a_2.b_3);
		bottomBackground = new org.andengine.c.b.b(600.0F, 100.0F,
				1200.0F, 200.0F, vboManager);
		bottomBackground.a(org.andengine.g.a.c.a_2.b_3);
		c(topBackground);
		c(bottomBackground);
		// The initial string is replaced right after the text is added by the same prefix followed
		// by the current count.
		countDownText = new org.andengine.c.f.b_2(600.0F, 352.0F,
				gameManager.bigFont, gameManager.activity.getString(R.string.count_down_scene_text)
						+ " 99999999",
				new org.andengine.c.f.c(
						org.andengine.g.a.a.a_2.CENTER), vboManager);
		c(countDownText);
		// The text counts the seconds down until SlideBarsCallback slides the bars apart
		final String text = gameManager.activity.getString(R.string.count_down_scene_text);
		countDownText.a(text + " " + countdownSeconds);
		a(new org.andengine.b.b.b.b(1.0F, true, new org.andengine.b.b.b.a_2() {
			@Override
			public final void a(org.andengine.b.b.b.b timerHandler) {
				// The guard keeps the value from reaching 0: on the third tick countdownSeconds is
				// already 1, so nothing changes and the text keeps showing 1.
				if (countdownSeconds > 1)
					countDownText.a(text + " " + --countdownSeconds);
			}
		}));
		// countdownSeconds is read once here, so the one-shot delay is 3 whatever the repeating
		// timer later does to the field.
		a(new org.andengine.b.b.b.b(countdownSeconds, new SlideBarsCallback(this)));
	}

	static final class SlideBarsCallback implements org.andengine.b.b.b.a_2 {
		private final CountDownScene scene;

		SlideBarsCallback(CountDownScene scene) {
			this.scene = scene;
		}

		public final void a(org.andengine.b.b.b.b timerHandler) {
			this.scene.topBackground.a(new l(1.0F, this.scene.topBackground
					.A(), this.scene.topBackground.A()
					+ this.scene.topBackground.D()));
			// The top bar's end value adds D() to A() while this one subtracts it. Only this call
			// carries the listener, so the resume steps run from the bottom bar alone.
			this.scene.bottomBackground.a(new l(1.0F,
					this.scene.bottomBackground.A(), this.scene.bottomBackground
							.A()
							- this.scene.bottomBackground.D(),
					new org.andengine.c.a.h.a_2() {
						public final void a(Object item) {

						}

						public final void a(org.andengine.g.g.g modifier,
								Object item) {
							// countdownMusic may be null. When it is set, it is stopped before the
							// previous scene resumes and running is set.
							if (scene.countdownMusic != null) {
								scene.countdownMusic.l();
								scene.countdownMusic.e();
							}

							scene.previousScene.r();
							GameManager.getInstance().gameScene.paused = false;
							GameManager.getInstance().engine.o.c(0f);
							GameManager.getInstance().activity.noop();
						}
					}));
		}
	}
}
