package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Game progress: the world unlocks ("world_unlocked"+N) and the saved player state. One file,
 * "in_app_billing_prefs", with the worlds bought in the store, so the map sees both kinds of unlock.
 */
public class GamePreferences {
    private static GamePreferences instance;
    final Context context;
    public final SharedPreferences prefs;

    GamePreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("in_app_billing_prefs", 0);
    }

    public static synchronized GamePreferences getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new GamePreferences(context.getApplicationContext());
        return instance;
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
