/*
 * Runs the game under Robolectric against a local TrackerServer. The test points RequestQueue at
 * the server, builds GameActivity, and prints the engine's entity tree twice: right after setup,
 * and after the main looper has been advanced until SceneHolder reports a MenuScene. print() names
 * each entity by the nearest class in NAMES and each sprite by the GameManager field holding its
 * region. Last, it prints the requests the server received.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvedex.imotracking.network.RequestQueue;
import com.renmelin.level.MenuScene;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneHolder;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smash.world.bros.GameActivity;
import tracker.TrackerServer;

/** The start command (README): runs the game with the tracker stand-in until the menu shows, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	/**
	 * Library classes mapped to readable names; print() walks up the superclass chain until it
	 * reaches one of these or leaves the library package.
	 */
	static final Map<Class<?>, String> NAMES = Map.of(org.andengine.c.e.c.class, "ButtonSprite", org.andengine.c.e.f.class, "TiledSprite",
			org.andengine.c.e.e.class, "Sprite", org.andengine.c.f.b_2.class, "Text", org.andengine.c.b.b.class, "Rectangle",
			org.andengine.c.c.e.class, "Scene", org.andengine.c.a_2.class, "Entity");
	/**
	 * Keyed by the region object itself, so a sprite's region maps back to the name of the
	 * GameManager field that holds it.
	 */
	final Map<Object, String> regions = new HashMap<>();

	@Test
	public void start() throws Exception {
		// Port 0 lets the server pick a free port. Its url() is set as RequestQueue.baseUrl before
		// the activity is built, so every request from startup reaches it.
		TrackerServer server = TrackerServer.start(0);
		RequestQueue.baseUrl = server.url();
		Robolectric.buildActivity(GameActivity.class).setup();
		show("Splash");
		// Advances the main looper 100 ms per pass. There is no timeout, so the test ends only
		// once the menu scene is current.
		while (!(SceneHolder.getInstance().currentScene instanceof MenuScene))
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The extra 500 ms lets work queued after the switch to the menu run before the tree is
		// printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		show("Menu");
		System.out.println("Tracker server received: " + server.received());
		server.stop();
	}

	/** Prints the engine's scene; sprites are named by the GameManager field holding their texture region. */
	void show(String title) throws IllegalAccessException {
		// Re-read on each call, since regions set after the splash print must still be found for
		// the menu print.
		for (Field field : GameManager.class.getFields())
			if (field.getName().endsWith("Region"))
				regions.put(field.get(GameManager.getInstance()), field.getName());
		System.out.println(title + ":");
		print(GameManager.getInstance().engine.e(), "  ");
	}

	void print(org.andengine.c.a_2 entity, String indent) {
		Class<?> type = entity.getClass();
		// Anonymous subclasses, such as the buttons BaseScene.button creates, and unlisted library
		// classes resolve to their nearest listed ancestor. Classes outside the library keep their
		// own simple name.
		while (type.isAnonymousClass() || !NAMES.containsKey(type) && type.getName().startsWith("org.andengine"))
			type = type.getSuperclass();
		String text = entity instanceof org.andengine.c.f.b_2 ? " \"" + ((org.andengine.c.f.b_2) entity).V() + "\""
				: entity instanceof org.andengine.c.e.e ? " " + regions.get(((org.andengine.c.e.e) entity).U()) : "";
		System.out.println(indent + NAMES.getOrDefault(type, type.getSimpleName()) + " at (" + entity.z() + ", " + entity.A() + ") size "
				+ entity.B() + " x " + entity.D() + text);
		for (int i = 0; i < entity.I(); i++)
			print(entity.e(i), indent + "  ");
	}
}
