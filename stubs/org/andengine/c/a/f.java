// Stand-in for the engine's single-value span modifier: moves one value of the entity from one value to another over a duration.
package org.andengine.c.a;

public abstract class f implements h {
	private final float duration, from, to;
	private final h.a_2 listener;
	private float elapsed;
	private boolean started, finished;

	protected f(float duration, float from, float to, h.a_2 listener) {
		this.duration = duration;
		this.from = from;
		this.to = to;
		this.listener = listener;
	}

	@Override
	public float a(float seconds, Object item) {
		if (finished)
			return 0;
		if (!started) {
			started = true;
			if (listener != null)
				listener.a(item);
		}
		float used = Math.min(seconds, duration - elapsed);
		elapsed = seconds >= duration - elapsed ? duration : elapsed + seconds;
		// The value always moves linearly here, whereas the engine's span modifiers can take an
		// ease function.
		b((org.andengine.c.a_2) item, elapsed >= duration ? to : from + (to - from) * elapsed / duration);
		if (elapsed >= duration) {
			finished = true;
			if (listener != null)
				listener.a(this, item);
		}
		return used;
	}

	@Override
	public boolean d() {
		return finished;
	}

	@Override
	public void e() {
		elapsed = 0;
		started = finished = false;
	}

	protected abstract void b(org.andengine.c.a_2 entity, float value);
}
