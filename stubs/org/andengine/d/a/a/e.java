// Stand-in for the engine's PhysicsWorld: a real Box2D World, stepped as an update handler, that moves its connectors' entities.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

public class e implements org.andengine.b.b.c {
	static {
		Box2D.init();
	}

	private final World world;
	private final ArrayList<b> connectors = new ArrayList<>();

	public e(Vector2 gravity, boolean allowSleep) {
		world = new World(gravity, allowSleep);
	}

	public World f() {
		return world;
	}

	public void a(b connector) {
		connectors.add(connector);
	}

	public void b(b connector) {
		connectors.remove(connector);
	}

	@Override
	public void a_(float seconds) {
		b[] all = connectors.toArray(new b[0]);
		for (b connector : all)
			connector.a(true);
		world.step(seconds, 8, 3);
		for (b connector : all)
			connector.a(false);
	}

	@Override
	public void d_() {
	}
}
