// Stand-in for the engine's SoundManager and MusicManager: remembers the master volume.
package org.andengine.a;

public class d {
	private float volume = 1;

	public void a(float volume) {
		this.volume = volume;
	}

	public float a() {
		return volume;
	}
}
