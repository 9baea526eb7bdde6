// Stand-in for the Play services internal behind Firebase Analytics' getInstance(Context): zzbu(context)
// gives the holder, zzLx() its analytics handle (com.google.firebase.a.a_2).
package com.google.android.gms.internal;

import android.content.Context;

public final class zzatp {
    private static zzatp instance;
    private final com.google.firebase.a.a_2 analytics = new com.google.firebase.a.a_2();

    public static synchronized zzatp zzbu(Context context) {
        if (instance == null)
            instance = new zzatp();
        return instance;
    }

    public com.google.firebase.a.a_2 zzLx() {
        return analytics;
    }
}
