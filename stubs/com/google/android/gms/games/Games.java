// Stand-in for Google Play Games: scores and unlocked achievements are remembered in static fields a
// test can read; the screens' intents open nothing. The client must be connected, as with the service.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    /** Best score submitted per leaderboard id. */
    public static final Map<String, Long> scores = new HashMap<String, Long>();
    /** Achievement ids unlocked, in order. */
    public static final List<String> unlocked = new ArrayList<String>();

    static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected())
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    public static final class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            Long best = scores.get(leaderboardId);
            if (best == null || score > best)
                scores.put(leaderboardId, score);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }
    }

    public static final class Achievements {
        public static void unlock(GoogleApiClient client, String achievementId) {
            checkConnected(client);
            if (!unlocked.contains(achievementId))
                unlocked.add(achievementId);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }
}
