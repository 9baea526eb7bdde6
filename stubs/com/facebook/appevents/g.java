// Stand-in for the Facebook SDK's AppEventsLogger: activateApp a, deactivateApp b, newLogger c,
// logEvent a(String, Bundle). Logged event names are kept in order; nothing is sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class g {
    public static boolean appActive;
    public static final List<String> logged = new ArrayList<String>();

    public static void a(Context context) {
        appActive = true;
    }

    public static void b(Context context) {
        appActive = false;
    }

    public static g c(Context context) {
        return new g();
    }

    public void a(String eventName, Bundle parameters) {
        logged.add(eventName);
    }
}
