// Stand-in for the ad-mediation SDK's AdMob helper: a request needs a network; AdMob's error codes as its own.
package com.google.android.exoplayer2.a;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class c {
    public static boolean a(Context context) { return MobileAds.online(context); }

    public static int a(int errorCode) { return errorCode == 2 ? 3 : errorCode == 3 ? 2 : 1; }
}
