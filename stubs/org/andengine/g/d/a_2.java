// Stand-in for the engine's Debug: b() logs an error.
package org.andengine.g.d;

import android.util.Log;

public class a_2 {
	public static void b() {
		Log.e("Engine", "error");
	}
}
