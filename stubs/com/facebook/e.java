// Stand-in for the Facebook SDK's CallbackManager: a(int, int, Intent) is onActivityResult.
package com.facebook;

import android.content.Intent;

public interface e {
    boolean a(int requestCode, int resultCode, Intent data);
}
