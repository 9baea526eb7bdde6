// Stand-in for the engine's audio entity (base of Sound and Music): remembers its state, plays nothing.
package org.andengine.a;

public class a_2 {
	private final d manager;
	private boolean playing, paused, looping;
	private float volume = 1;
	private int plays;

	public a_2(d manager) {
		this.manager = manager;
	}

	/**
	 * No sound plays here, so a non-looping play never ends on its own and h() stays true.
	 */
	public void e() {
		playing = true;
		paused = false;
		plays++;
	}

	public void f() {
		paused = playing;
		playing = false;
	}

	public void g() {
		playing = playing || paused;
		paused = false;
	}

	public void l() {
		playing = paused = false;
	}

	public void a(boolean looping) {
		this.looping = looping;
	}

	public void b(float volume) {
		this.volume = volume;
	}

	public boolean h() {
		return playing;
	}

	public boolean i() {
		return paused;
	}

	public boolean j() {
		return looping;
	}

	public float k() {
		return volume * manager.a();
	}

	public int m() {
		return plays;
	}
}
