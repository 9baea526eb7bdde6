/*
 * Holds the billing connection state and the checks every operation runs first: the helper is not
 * disposed, setup has finished, and for async work no other async operation is running.
 * BillingServiceConnection fills service and setupDone. flagStartAsync raises the async flag;
 * handleActivityResult and InventoryQueryRunnable clear it through endAsync. consumeAsync makes
 * its call on a new thread and posts the outcome back to the main looper. Purchase data counts
 * only when verifyPurchase accepts its signature against signatureKey.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Play Store billing (API 3). A purchase counts only if its signature verifies with the key given here. */
public class InAppBillingHelper {

    public interface SetupListener { void onIabSetupFinished(BillingResult result); }

    public interface QueryInventoryListener { void onQueryInventoryFinished(BillingResult result, BillingInventory inventory); }

    public interface PurchaseListener { void onIabPurchaseFinished(BillingResult result, BillingPurchase purchase); }

    public interface ConsumeListener { void onConsumeFinished(BillingPurchase purchase, BillingResult result); }

    /**
     * Indexed by response code, so code 7 maps to "7:Item Already Owned"; getResponseDesc falls
     * back to a generic text for any code outside 0 to 8.
     */
    private static final String[] RESPONSE_DESCS = {"0:OK", "1:User Canceled", "2:Service Unavailable",
            "3:Billing Unavailable", "4:Item Unavailable", "5:Developer Error", "6:Error",
            "7:Item Already Owned", "8:Item Not Owned"};

    public boolean debugLogging;
    public boolean setupDone;
    public boolean disposed;
    public boolean subscriptionsSupported;
    /**
     * Allows one async operation at a time. asyncOperation names the running operation for the
     * error message, and endAsync resets it to empty.
     */
    boolean asyncInProgress;
    String asyncOperation = "";
    public Context context;
    public ServiceConnection serviceConnection;
    public IInAppBillingService service;
    /**
     * The request code the purchase screen was started with; handleActivityResult ignores results
     * carrying any other code.
     */
    public int requestCode;
    public PurchaseListener purchaseListener;
    public String purchasingItemType;
    /**
     * The Base64 public key that verifyPurchase checks every purchase signature against.
     */
    final String signatureKey;

    public InAppBillingHelper(Context context, String base64Key) {
        this.context = context.getApplicationContext();
        this.signatureKey = base64Key;
    }

    public void checkNotDisposed() {
        if (disposed)
            throw new IllegalStateException("Billing helper disposed");
    }

    public void checkSetupDone(String operation) {
        if (!setupDone)
            throw new IllegalStateException("Billing not set up: " + operation);
    }

    /**
     * A second start is not queued; it throws. Starting operation B while A runs fails with the
     * message "B while A runs".
     */
    public void flagStartAsync(String operation) {
        if (asyncInProgress)
            throw new IllegalStateException(operation + " while " + asyncOperation + " runs");
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public void endAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    public static int getResponseCode(Bundle bundle) {
        // A null bundle or a missing RESPONSE_CODE counts as 0, which is success. A present value
        // is read through Number, so either an Integer or a Long works.
        Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
        return code == null ? 0 : ((Number) code).intValue();
    }

    public static String getResponseDesc(int code) {
        // Negative codes, such as the helper's own -1001 to -1006, give text like "-1003:Unknown".
        return code >= 0 && code < RESPONSE_DESCS.length ? RESPONSE_DESCS[code] : code + ":Unknown";
    }

    /**
     * Decodes the Base64 key as an X.509 RSA public key and checks a SHA1withRSA signature over
     * the UTF-8 bytes of the JSON. Any exception returns false, including a bad key, bad Base64 or
     * a null signature, so callers cannot tell a failed parse from a failed verification.
     */
    static boolean verifyPurchase(String base64Key, String data, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64Key, 0))));
            verifier.update(data.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, 0));
        } catch (Exception e) {
            return false;
        }
    }

    /** The purchase screen's result; false for other requests. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false lets the caller pass other results on. Only a matching code reaches the
        // checks below, which throw if the helper is disposed or not set up.
        if (requestCode != this.requestCode)
            return false;
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // The async flag is cleared before the outcome is decided, so it is released on success,
        // cancel and error alike.
        endAsync();
        // This default, -1005, is kept only when the screen returns RESULT_CANCELED; every other
        // path replaces it.
        BillingResult result = new BillingResult(-1005, "User canceled.");
        BillingPurchase purchase = null;
        // With no intent, the code is -1002. With RESULT_OK, the -1002 fails the success test and
        // falls to the branch below, which reports -1002 with "Problem purchasing item.".
        int code = data == null ? -1002 : getResponseCode(data.getExtras());
        if (resultCode == Activity.RESULT_OK && code == 0) {
            String json = data.getStringExtra("INAPP_PURCHASE_DATA");
            try {
                purchase = new BillingPurchase(purchasingItemType, json);
                // The purchase is built before verification, so its sku can name the item in the
                // -1003 failure message.
                result = verifyPurchase(signatureKey, json, data.getStringExtra("INAPP_DATA_SIGNATURE")) ? new BillingResult(0, "Success")
                        : new BillingResult(-1003, "Signature verification failed for " + purchase.sku);
            } catch (Exception e) {
                // Covers a null or malformed JSON string and a missing productId, all thrown by
                // the BillingPurchase constructor.
                result = new BillingResult(-1002, "Bad purchase data");
            }
            // The listener receives a purchase only with a result of 0; any failure passes null.
            if (result.isFailure())
                purchase = null;
        } else if (resultCode != Activity.RESULT_CANCELED) {
            // Any result other than a cancel counts as a problem. A response code of 0 here is
            // replaced by -1006, so this result never reads as success.
            result = new BillingResult(code != 0 ? code : -1006, "Problem purchasing item.");
        }
        if (purchaseListener != null)
            purchaseListener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /** Several consumes may run at once (GameActivity starts up to three). */
    public void consumeAsync(final BillingPurchase purchase, final ConsumeListener listener) {
        checkNotDisposed();
        checkSetupDone("consume");
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                BillingResult result;
                try {
                    // The purchase token identifies what to consume; the returned code becomes the
                    // result, and 0 means consumed.
                    int code = service.consumePurchase(3, context.getPackageName(), purchase.token);
                    result = new BillingResult(code, "Consuming " + purchase.sku);
                } catch (RemoteException e) {
                    result = new BillingResult(-1001, "Remote exception consuming " + purchase.sku);
                }
                final BillingResult done = result;
                // Checked on the worker thread after the service call returns, so a helper
                // disposed during the call drops the callback.
                if (!disposed && listener != null)
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConsumeFinished(purchase, done);
                        }
                    });
            }
        }).start();
    }
}
