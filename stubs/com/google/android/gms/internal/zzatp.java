// Stand-in for the internal behind Firebase Analytics' getInstance(Context): zzbu(context).zzLx().
package com.google.android.gms.internal;

import android.content.Context;

public final class zzatp {
    public static zzatp zzbu(Context context) {
        return new zzatp();
    }

    public com.google.firebase.a.a_2 zzLx() {
        return new com.google.firebase.a.a_2();
    }
}
