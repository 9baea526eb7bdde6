/*
 * Asks the helper's bound service for the owned in-app items and fills a BillingInventory, keyed
 * by sku, with only the entries whose signature verifies. The helper's async flag is cleared in
 * every outcome. The result and the inventory are then posted to the given handler, unless the
 * helper was disposed meanwhile or no listener was given.
 */
package helper;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

/** Queries the owned items, keeping those whose signature verifies, and posts the result to the handler. */
public class InventoryQueryRunnable implements Runnable {
    final InAppBillingHelper helper;
    final InAppBillingHelper.QueryInventoryListener listener;
    final Handler handler;

    public InventoryQueryRunnable(InAppBillingHelper helper, InAppBillingHelper.QueryInventoryListener listener, Handler handler) {
        this.helper = helper;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        final BillingInventory inventory = new BillingInventory();
        BillingResult result = new BillingResult(0, "Inventory refresh successful.");
        try {
            Bundle owned = helper.service.getPurchases(3, helper.context.getPackageName(), "inapp", null);
            // A non-zero response sets the error result and, through the loop condition, keeps the
            // inventory empty.
            int code = InAppBillingHelper.getResponseCode(owned);
            if (code != 0)
                result = new BillingResult(code, "Error refreshing inventory.");
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The two lists are matched by index, so signature i belongs to data entry i. A null
            // list or a shorter signature list throws and ends in the catch below.
            for (int i = 0; code == 0 && i < data.size(); i++) {
                // Entries that fail verification are skipped without changing the result, which
                // stays a success.
                if (InAppBillingHelper.verifyPurchase(helper.signatureKey, data.get(i), signatures.get(i))) {
                    BillingPurchase purchase = new BillingPurchase("inapp", data.get(i));
                    inventory.purchases.put(purchase.sku, purchase);
                }
            }
        } catch (Exception e) {
            // Any exception replaces the result with -1001, but purchases already added stay in
            // the inventory that is posted.
            result = new BillingResult(-1001, "Exception refreshing inventory: " + e);
        }
        helper.endAsync();
        final BillingResult done = result;
        if (!helper.disposed && listener != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryInventoryFinished(done, inventory);
                }
            });
    }
}
