/*
 * Runnable that CoinStoreScene.showToast posts to the UI thread; when run, it shows the held
 * message as a long toast on the game activity.
 */
package com.renmelin.level;

import android.widget.Toast;

final class ToastMessage implements Runnable {
    final String message;
    final CoinStoreScene scene;

    ToastMessage(CoinStoreScene coinStoreScene, String msg) {
        this.scene = coinStoreScene;
        this.message = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(this.scene.gameController.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
