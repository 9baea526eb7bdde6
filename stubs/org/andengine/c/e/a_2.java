// Stand-in for the engine's AnimatedSprite: steps its tiles by frame durations, once or looping, and tells its listener.
package org.andengine.c.e;

import java.util.Arrays;

public class a_2 extends f {
	// Listener: a() started, b() loop finished, a(frame) frame changed, c() finished.
	public interface a_3 {
		void a();

		void b();

		void a(int frame);

		void c();
	}

	private long[] durations;
	private int first, frame, runs;
	private boolean loop, running, fresh;
	private float elapsed;
	private a_3 listener;

	public a_2(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	public void a(long[] durations, a_3 listener) {
		animate(durations, 0, true, listener);
	}

	public void b(long[] durations, a_3 listener) {
		animate(durations, 0, false, listener);
	}

	public void a(long frameMs) {
		long[] durations = new long[W()];
		Arrays.fill(durations, frameMs);
		animate(durations, 0, true, null);
	}

	public void a(long[] durations, int firstTile, int lastTile, boolean loop) {
		// Durations are cut or padded with zeros to the tile count, where the engine throws
		// IllegalArgumentException when the counts differ.
		animate(Arrays.copyOf(durations, lastTile - firstTile + 1), firstTile, loop, null);
	}

	// Stops the animation on the given tile.
	public void d(int tile) {
		running = false;
		aM = tile;
	}

	public boolean T() {
		return running;
	}

	private void animate(long[] durations, int first, boolean loop, a_3 listener) {
		runs++;
		this.durations = durations;
		this.first = first;
		this.loop = loop;
		this.listener = listener;
		frame = 0;
		elapsed = 0;
		fresh = true;
		running = !loop || Arrays.stream(durations).sum() > 0;
		aM = first;
	}

	@Override
	public void k(float seconds) {
		super.k(seconds);
		if (!running)
			return;
		a_3 l = listener;
		int run = runs;
		if (fresh) {
			fresh = false;
			if (l != null) {
				l.a();
				l.a(0);
			}
		}
		elapsed += seconds * 1000;
		while (running && run == runs && elapsed >= durations[frame]) {
			elapsed -= durations[frame];
			if (++frame == durations.length) {
				if (!loop) {
					running = false;
					frame--;
					if (l != null)
						l.c();
					return;
				}
				frame = 0;
				if (l != null)
					l.b();
			}
			aM = first + frame;
			if (l != null)
				l.a(frame);
		}
	}
}
