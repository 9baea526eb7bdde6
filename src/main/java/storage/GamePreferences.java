package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Game progress (world unlocks, player state), in the same file as the worlds bought in the store. */
public class GamePreferences {
    private static GamePreferences instance;
    final Context context;
    public final SharedPreferences prefs;

    GamePreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
    }

    public static GamePreferences getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new GamePreferences(context.getApplicationContext());
        return instance;
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
