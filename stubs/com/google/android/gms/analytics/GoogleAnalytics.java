// Stand-in for Google Analytics: remembers the activity starts and stops it is told of; sends nothing.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GoogleAnalytics {
    private static final GoogleAnalytics instance = new GoogleAnalytics();
    /** "start:" or "stop:" and the activity's class name, in order. */
    public final List<String> reports = new ArrayList<String>();

    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    public void reportActivityStart(Activity activity) {
        reports.add("start:" + activity.getClass().getName());
    }

    public void reportActivityStop(Activity activity) {
        reports.add("stop:" + activity.getClass().getName());
    }
}
