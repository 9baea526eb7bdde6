/*
 * Keeps one SettingsStore bound to the application context and reads float settings, with a
 * default for missing keys, from the private "sound_settings" preferences file; getInstance swaps
 * in a new store when the application context differs from the held one.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

/** Sound volumes "sound_music" and "sound_effects" (0 to 1). */
public class SettingsStore {
    private static SettingsStore instance;
    final Context context;
    public final SharedPreferences prefs;

    SettingsStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("sound_settings", Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        // The constructor is only handed the application context, so this identity check matches
        // again on later calls.
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new SettingsStore(context.getApplicationContext());
        return instance;
    }

    /**
     * SharedPreferences gives defaultValue when the key is absent.
     */
    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }
}
