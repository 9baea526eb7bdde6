// Stand-in for Google Play Games: the last score per leaderboard and the achievements unlocked are kept
// in static fields; the screens' intents open nothing.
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
    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope();
    public static final Map<String, Long> scores = new HashMap<String, Long>();
    public static final List<String> unlocked = new ArrayList<String>();

    public static final class Leaderboards {
        /**
         * The client is never checked here, so this works unconnected, whereas Play Games throws
         * for a client that is not connected.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            scores.put(leaderboardId, score);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }
    }

    public static final class Achievements {
        public static void unlock(GoogleApiClient client, String achievementId) {
            if (!unlocked.contains(achievementId))
                unlocked.add(achievementId);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }
}
