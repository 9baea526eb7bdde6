/*
 * Holds the tracker's SharedPreferences file "imotracking" as one instance per process. It stores
 * a random user id made on first use, the remote config (kept both in memory and as JSON) and a
 * stored Google id.
 */
package com.pelvedex.imotracking.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelvedex.imotracking.model.AdConfig;

import java.util.Random;

/** The tracker's stored state: the user id this install made, the remote config, the Google id. */
public class UserPrefs {
    private static UserPrefs instance;

    public final SharedPreferences preferences;
    private AdConfig config;

    private UserPrefs(Context context) {
        preferences = context.getSharedPreferences("imotracking", Context.MODE_PRIVATE);
    }

    public static synchronized UserPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UserPrefs(context.getApplicationContext());
        }
        return instance;
    }

    public int getUserId() {
        int userId = preferences.getInt("user_id", 0);
        if (userId == 0) {
            // nextInt gives 0 to MAX_VALUE-2, so the id lies in 1..MAX_VALUE-1 and never equals
            // the 0 that means unset.
            userId = 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
            preferences.edit().putInt("user_id", userId).apply();
        }
        return userId;
    }

    public AdConfig getConfig() {
        if (config == null) {
            // With nothing stored, the default "null" parses to null, so until setConfig runs
            // every call reads preferences again.
            config = new Gson().fromJson(preferences.getString("config", "null"), AdConfig.class);
        }
        return config;
    }

    public void setConfig(AdConfig config) {
        this.config = config;
        // apply writes in the background, while the copy in memory serves reads at once.
        preferences.edit().putString("config", new Gson().toJson(config)).apply();
    }

    /** The user's Google id as stored under "google_id", or null. */
    public String getGoogleId() {
        return preferences.getString("google_id", null);
    }
}
