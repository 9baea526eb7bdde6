/*
 * Receives the bound billing service and asks it whether in-app billing at API version 3 is
 * supported. If it is, the connection records subscription support, sets the helper's setupDone
 * flag and reports success; otherwise it reports the service's code. setupDone is set only on that
 * success path, and InAppBillingHelper's checkSetupDone requires it before any purchase result or
 * consume is handled. The setup listener is told the outcome in every case except a disposed
 * helper.
 */
package helper;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/** Finishes the helper's setup once the billing service is bound: it must support API 3 in-app items. */
public class BillingServiceConnection implements ServiceConnection {
    final InAppBillingHelper helper;
    final InAppBillingHelper.SetupListener listener;

    public BillingServiceConnection(InAppBillingHelper helper, InAppBillingHelper.SetupListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A connection that arrives after the helper was disposed is ignored, and the listener is
        // not called.
        if (helper.disposed)
            return;
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        String packageName = helper.context.getPackageName();
        BillingResult result;
        try {
            int code = helper.service.isBillingSupported(3, packageName, "inapp");
            if (code == 0) {
                // Subscriptions are probed only after in-app support is confirmed; any non-zero
                // answer just leaves subscriptionsSupported false.
                helper.subscriptionsSupported = helper.service.isBillingSupported(3, packageName, "subs") == 0;
                helper.setupDone = true;
                result = new BillingResult(0, "Setup successful.");
            } else {
                result = new BillingResult(code, "No billing API 3");
            }
        } catch (RemoteException e) {
            // -1001 is the helper's code for a remote failure, the same code
            // InventoryQueryRunnable and consumeAsync report.
            result = new BillingResult(-1001, "Remote exception in setup");
        }
        if (listener != null)
            listener.onIabSetupFinished(result);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.service = null;
    }
}
