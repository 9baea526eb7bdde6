// Stand-in for the ad-mediation SDK's Ad Exchange request check: the same as AdMob's.
package com.facebook.share.widget;

import android.content.Context;

import com.google.android.exoplayer2.a.c;

public class d {
    public static boolean a(Context context) { return c.a(context); }
}
