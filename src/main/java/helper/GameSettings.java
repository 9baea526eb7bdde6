/*
 * Wraps the private preferences file "game_settings" behind a singleton. The singleton is rebuilt
 * whenever the caller's application context differs from the one it holds. Reads default to 0, and
 * writes go through the returned editor, which the caller must apply or commit.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

/** Saved coins, first-run bonus, times played and daily reward counts. */
public class GameSettings {
    private static GameSettings instance;
    final Context context;
    public final SharedPreferences prefs;

    GameSettings(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
    }

    public static GameSettings getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new GameSettings(context.getApplicationContext());
        return instance;
    }

    public int getInt(String key) {
        // A key never written reads as 0, so the first increment of "timesPlayedGP" in SceneHolder
        // stores 1.
        return prefs.getInt(key, 0);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
