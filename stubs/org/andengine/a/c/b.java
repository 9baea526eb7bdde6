// Stand-in for the engine's SoundFactory: checks that the asset exists.
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public class b {
	private static String base = "";

	public static void a(String path) {
		base = path;
	}

	public static a_2 a(org.andengine.a.d manager, Context context, String file) throws IOException {
		context.getAssets().open(base + file).close();
		return new a_2(manager);
	}
}
