// Stand-in for BaseGameUtils' resolveConnectionFailure: no result has a resolution here, so it shows
// the message in a dialog and reports unresolved (false).
package com.google.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class a_2 {
    public static boolean a(Activity activity, GoogleApiClient client, ConnectionResult result, String errorMessage) {
        new AlertDialog.Builder(activity).setMessage(errorMessage).setNeutralButton(android.R.string.ok, null).show();
        return false;
    }
}
