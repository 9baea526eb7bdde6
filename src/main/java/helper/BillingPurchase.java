/*
 * Parses the purchase JSON once, in the constructor, and keeps the raw text and the item type for
 * toString() and for later signature checks.
 */
package helper;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase as the billing service reports it: its JSON data (sku, token). */
public class BillingPurchase {
    public final String itemType;
    public final String originalJson;
    public final String sku;
    public final String token;

    public BillingPurchase(String itemType, String originalJson) throws JSONException {
        JSONObject data = new JSONObject(originalJson);
        this.itemType = itemType;
        this.originalJson = originalJson;
        // getString throws JSONException when productId is missing, so no purchase object is
        // built; optString does not throw when purchaseToken is missing.
        this.sku = data.getString("productId");
        this.token = data.optString("purchaseToken");
    }

    @Override
    public String toString() {
        return "Purchase(" + itemType + "):" + originalJson;
    }
}
