// Stand-in for the Facebook SDK's FacebookSdk: a(Context) is sdkInitialize; there is nothing to set up.
package com.facebook;

import android.content.Context;

public final class n {
    public static void a(Context context) {
    }
}
