// Stand-in for the Facebook SDK's AppInviteDialog: canShow d() is false (no Facebook app here); show
// a(content) reports an error to the callback.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public final class a_2 {
    com.facebook.i callback;

    public a_2(Activity activity) {
    }

    public static boolean d() {
        return false;
    }

    public void a(com.facebook.e callbackManager, com.facebook.i callback) {
        this.callback = callback;
    }

    public void a(AppInviteContent content) {
        if (callback != null)
            callback.b();
    }
}
