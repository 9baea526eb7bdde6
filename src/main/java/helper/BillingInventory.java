package helper;

import java.util.HashMap;
import java.util.Map;

/** The verified purchases the user owns, by sku. */
public class BillingInventory {
    final Map<String, BillingPurchase> purchases = new HashMap<String, BillingPurchase>();

    public BillingPurchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
