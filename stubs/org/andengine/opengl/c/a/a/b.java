// Stand-in for the engine's BitmapTextureAtlasTextureRegionFactory: regions take their size from the PNG asset.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class b {
	private static String base = "";

	public static void a(String path) {
		base = path;
	}

	public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String file) {
		return a(atlas, context, file, 1, 1);
	}

	public static org.andengine.opengl.c.c.c a(a_2 atlas, Context context, String file, int columns, int rows) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(base + file)) {
			// Only the PNG's bounds are decoded; no pixels reach the atlas.
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		org.andengine.opengl.c.c.d region = new org.andengine.opengl.c.c.d(options.outWidth, options.outHeight, columns, rows);
		atlas.regions.add(region);
		return region;
	}
}
