package com.renmelin.level;

import com.renmelin.manager.GameManager;

import org.andengine.scheduling.l;

final class CountDownScene$1 implements org.andengine.b.b.b.a_2 {
	private final CountDownScene scene;

	CountDownScene$1(CountDownScene scene) {
		this.scene = scene;
	}

	/**
	 * Both bars move over the same 1.0 duration in opposite directions, but only the bottom bar's
	 * listener resumes the game.
	 */
	public final void a(org.andengine.b.b.b.b timerHandler) {
		this.scene.topBackground.a(new l(1.0F, this.scene.topBackground
				.A(), this.scene.topBackground.A()
				+ this.scene.topBackground.D()));
		this.scene.bottomBackground.a(new l(1.0F,
				this.scene.bottomBackground.A(), this.scene.bottomBackground
						.A()
						- this.scene.bottomBackground.D(),
				new org.andengine.c.a.h.a_2() {
					public final void a(Object item) {

					}

					public final void a(org.andengine.g.g.g modifier,
							Object item) {
						// countdownTimer may be null. When it is set, it is stopped before the
						// previous scene resumes and running is set.
						if (scene.countdownTimer != null) {
							scene.countdownTimer.l();
							scene.countdownTimer.e();
						}

						scene.previousScene.r();
						GameManager.getInstance().gameScene.paused = false;
						GameManager.getInstance().engine.o.c(0f);
						GameManager.getInstance().activity.noop();
					}
				}));
	}
}
