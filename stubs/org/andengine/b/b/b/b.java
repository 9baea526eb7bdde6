// Stand-in for the engine's TimerHandler: calls its callback once the seconds have passed, again each period when repeating.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
	private final float seconds;
	private final boolean repeat;
	private final a_2 callback;
	private float elapsed;
	private boolean done;

	public b(float seconds, a_2 callback) {
		this(seconds, false, callback);
	}

	public b(float seconds, boolean repeat, a_2 callback) {
		this.seconds = seconds;
		this.repeat = repeat;
		this.callback = callback;
	}

	@Override
	public void a_(float s) {
		if (done)
			return;
		elapsed += s;
		while (!done && elapsed >= seconds) {
			elapsed -= seconds;
			done = !repeat;
			callback.a(this);
			if (seconds <= 0)
				break;
		}
	}

	@Override
	public void d_() {
		elapsed = 0;
		done = false;
	}
}
