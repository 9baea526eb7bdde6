// Stand-in for the Facebook SDK's CallbackManagerImpl. No Facebook screen is ever opened here, so no
// activity result is one of its own: a(..) (onActivityResult) answers false.
package com.facebook.internal;

import android.content.Intent;

public final class f implements com.facebook.e {
    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
