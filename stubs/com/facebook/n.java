// Stand-in for the Facebook SDK's FacebookSdk: sdkInitialize(Context) (here a(Context)) keeps the context.
package com.facebook;

import android.content.Context;

public final class n {
    public static Context applicationContext;

    public static void a(Context context) {
        applicationContext = context;
    }
}
