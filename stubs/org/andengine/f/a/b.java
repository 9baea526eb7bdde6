// Stand-in for the engine's BaseGameActivity: builds the engine, sets the content view, runs the create-resources, create-scene and populate-scene callbacks in order, and runs the engine while resumed.
package org.andengine.f.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

public abstract class b extends Activity implements org.andengine.f.a_2 {
	public org.andengine.b.a_2 a_5;
	public org.andengine.opengl.e.e b_3;

	public org.andengine.b.a_2 a(org.andengine.b.c.c options) {
		return new org.andengine.b.a_2(options);
	}

	public static ViewGroup.LayoutParams j() {
		return new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
	}

	protected void i() {
		b_3 = new org.andengine.opengl.e.e(this);
		b_3.a(a_5, this);
		setContentView(b_3, j());
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		org.andengine.b.c.c options = f();
		a_5 = a(options);
		if (options.i_2 == org.andengine.b.c.i.SCREEN_ON)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		i();
		// The game callbacks run at once on the main thread, where the engine runs them only after
		// its render surface is created.
		create(0);
	}

	private void create(int step) {
		try {
			if (step == 0)
				a((org.andengine.f.a_2.a_3) () -> create(1));
			else if (step == 1)
				a((org.andengine.f.a_2.b) scene -> {
					a_5.a(scene);
					create(2);
				});
			else
				a((org.andengine.f.a_2.c) () -> a_5.f());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (a_5.e() != null)
			a_5.f();
	}

	@Override
	protected void onPause() {
		super.onPause();
		a_5.g();
	}
}
