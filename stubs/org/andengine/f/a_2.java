// Stand-in for the engine's IGameInterface with its create-resources (a_3), create-scene (b) and populate-scene (c) callbacks.
package org.andengine.f;

import java.io.IOException;

public interface a_2 {
	org.andengine.b.c.c f();

	void a(a_3 callback) throws IOException;

	void a(b callback) throws IOException;

	void a(c callback) throws IOException;

	interface a_3 {
		void a();
	}

	interface b {
		void a(org.andengine.c.c.e scene);
	}

	interface c {
		void a();
	}
}
