// Stand-in for the engine's FontFactory: checks that the font asset exists.
package org.andengine.opengl.a;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.UncheckedIOException;

public class b {
	private static String base = "";

	public static void a(String path) {
		base = path;
	}

	public static a_2 a(c manager, org.andengine.opengl.c.a.a.a_2 atlas, AssetManager assets, String file, float size, float stroke) {
		try {
			assets.open(base + file).close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Manager, atlas and stroke are ignored; only the size is kept.
		return new a_2(size);
	}

	public static a_2 a(c manager, org.andengine.opengl.c.a.a.a_2 atlas, AssetManager assets, String file) {
		return a(manager, atlas, assets, file, 32, 0);
	}
}
