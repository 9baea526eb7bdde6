// Stand-in for the engine's Engine: holds the camera, scene, audio managers and update handlers, and ticks every 1/60 s from a Handler on the main looper while started.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

public class a_2 {
	public final org.andengine.opengl.d.e h = new org.andengine.opengl.d.e();
	public final org.andengine.opengl.c.e i = new org.andengine.opengl.c.e();
	public final org.andengine.opengl.a.c j = new org.andengine.opengl.a.c();
	public final org.andengine.b.a.b o;
	private final org.andengine.a.d sounds = new org.andengine.a.d(), music = new org.andengine.a.d();
	private final ArrayList<org.andengine.b.b.c> handlers = new ArrayList<>();
	private final Handler looper = new Handler(Looper.getMainLooper());
	private org.andengine.c.c.e scene;
	private boolean running;
	private long start;
	private int ticks;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!running)
				return;
			a(1 / 60f);
			ticks++;
			looper.postAtTime(this, start + ticks * 1000L / 60);
		}
	};

	public a_2(org.andengine.b.c.c options) {
		o = options.d;
	}

	public org.andengine.a.d c() {
		return sounds;
	}

	public org.andengine.a.d d() {
		return music;
	}

	public void a(org.andengine.b.b.c handler) {
		handlers.add(handler);
	}

	public void b(org.andengine.b.b.c handler) {
		handlers.remove(handler);
	}

	public void a(org.andengine.c.c.e scene) {
		this.scene = scene;
	}

	public org.andengine.c.c.e e() {
		return scene;
	}

	public void f() {
		if (running)
			return;
		running = true;
		start = SystemClock.uptimeMillis();
		ticks = 1;
		looper.postAtTime(tick, start + 1000L / 60);
	}

	public void g() {
		running = false;
		looper.removeCallbacks(tick);
	}

	public boolean k() {
		return running;
	}

	public void a(float seconds) {
		for (org.andengine.b.b.c handler : handlers.toArray(new org.andengine.b.b.c[0]))
			handler.a_(seconds);
		if (scene != null)
			scene.k(seconds);
		o.d(seconds);
	}

	// A touch in camera coordinates (y up): the HUD gets it first, then the scene in scene coordinates.
	public boolean a(org.andengine.e.b.a_2 event) {
		if (o.o != null && o.o.a(event))
			return true;
		if (scene == null)
			return false;
		event.a(event.a() + o.m() - o.i() / 2, event.b() + o.n() - o.j() / 2);
		return scene.a(event);
	}
}
