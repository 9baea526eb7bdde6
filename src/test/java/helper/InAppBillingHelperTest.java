/*
 * Tests InAppBillingHelper against a fake billing service that Robolectric returns for the Play
 * Store bind intent. setUp binds a new helper and waits for its setup result. After that,
 * listeners append their results to heard, and awaitHeard runs the main looper until enough
 * results arrive, then empties the list, so each wait sees only new results. Every purchase is
 * signed with SIGNATURE, which the tests expect the key from resources to reject.
 */
package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.superdwarf.mario.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingHelperTest {
    /**
     * Every purchase the store holds or a result delivers carries this signature, and every test
     * expects it to fail verification.
     */
    static final String SIGNATURE = "c2lnbmF0dXJl";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * store.
     */
    final IInAppBillingService.Stub store = new IInAppBillingService.Stub(app);
    final List<Object> heard = new ArrayList<Object>();
    InAppBillingHelper helper;

    /**
     * Derives the token from the SKU: purchase("star") gives productId star and purchaseToken
     * token-star, which consumePurchase later looks up.
     */
    static String purchase(String sku) {
        return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\"}";
    }

    /** Registers the service for the Play Store's bind intent and sets the helper up as GameActivity does. */
    BillingResult setUp(IInAppBillingService.Stub service) {
        helper = new InAppBillingHelper(app, app.getString(R.string.google_apps_public_key));
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // Robolectric answers bindService for an intent equal to this one by connecting the given
        // binder, so the chosen service decides the setup result.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "Billing"), service);
        helper.serviceConnection = new BillingServiceConnection(helper, r -> heard.add(r));
        // Flag 1 is Context.BIND_AUTO_CREATE; the connection's callback then adds the setup result
        // that is returned below.
        app.bindService(bind, helper.serviceConnection, 1);
        return (BillingResult) awaitHeard(1).get(0);
    }

    List<Object> awaitHeard(int count) {
        // Polls for at most 10 s of real time, idling the main looper so posted callbacks run and
        // yielding to worker threads; on timeout fewer items come back, and the caller's get or
        // cast fails instead of hanging.
        for (long end = System.currentTimeMillis() + 10000; heard.size() < count && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The list is copied before it is cleared, so the next wait counts only results that
        // arrive later.
        List<Object> got = new ArrayList<Object>(heard);
        heard.clear();
        return got;
    }

    @Test
    public void setupNeedsInAppBillingFromTheService() {
        BillingResult unsupported = setUp(new IInAppBillingService.Stub(app) {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return 3;
            }
        });
        // The result's text starts with its code and message, here code 3 from the overridden
        // service.
        assertTrue(unsupported.toString().startsWith("3:Billing Unavailable"));
        assertFalse(helper.setupDone);
        assertTrue(setUp(store).isSuccess());
        assertTrue(helper.setupDone);
    }

    @Test
    public void inventoryRestoresNoPurchaseWhoseSignatureFailsThePlaceholderKey() throws Exception {
        store.addPurchase(purchase("unlock_world_2"), SIGNATURE);
        setUp(store);
        // Marks an async operation as running; the runnable is expected to clear the flag when it
        // finishes.
        helper.flagStartAsync("refresh inventory");
        // The query runs on its own thread and posts its results through the main-looper handler,
        // which awaitHeard idles.
        new Thread(new InventoryQueryRunnable(helper, (r, inventory) -> {
            heard.add(r);
            heard.add(inventory);
        }, new Handler(Looper.getMainLooper()))).start();
        List<Object> got = awaitHeard(2);
        assertTrue(((BillingResult) got.get(0)).isSuccess());
        // The stored purchase fails verification, so the inventory leaves it out even though the
        // query itself succeeds.
        assertNull(((BillingInventory) got.get(1)).getPurchase("unlock_world_2"));
        assertFalse(helper.asyncInProgress);
    }

    @Test
    public void purchaseResultIsTakenOnlyForItsRequestAndRefusedUnverified() {
        setUp(store);
        // Sets the request code that a started purchase flow would hold.
        helper.requestCode = 10001;
        helper.purchaseListener = (r, p) -> {
            heard.add(r);
            heard.add(p);
        };
        assertFalse(helper.handleActivityResult(9001, Activity.RESULT_OK, new Intent()));
        // A cancelled flow is still taken and reported to the listener as -1005.
        assertTrue(helper.handleActivityResult(10001, Activity.RESULT_CANCELED, new Intent()));
        assertEquals(-1005, ((BillingResult) awaitHeard(2).get(0)).response);
        Intent paid = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchase("buy_200_coins")).putExtra("INAPP_DATA_SIGNATURE", SIGNATURE);
        // A paid result whose signature fails verification is reported as -1003 with no purchase.
        assertTrue(helper.handleActivityResult(10001, Activity.RESULT_OK, paid));
        List<Object> got = awaitHeard(2);
        assertEquals(-1003, ((BillingResult) got.get(0)).response);
        assertNull(got.get(1));
    }

    @Test
    public void buyingAnOwnedItemIsReportedAlreadyOwned() throws Exception {
        store.addPurchase(purchase("star"), SIGNATURE);
        setUp(store);
        // The store gives 0 for an SKU nobody owns and 7 for an owned one, as star is here.
        assertEquals(0, InAppBillingHelper.getResponseCode(helper.service.getBuyIntent(3, app.getPackageName(), "flower", "inapp", "")));
        int code = InAppBillingHelper.getResponseCode(helper.service.getBuyIntent(3, app.getPackageName(), "star", "inapp", ""));
        BillingResult result = new BillingResult(code, "Unable to buy item");
        assertTrue(result.isFailure());
        assertTrue(("Error: Error purchasing: " + result).contains("7:Item Already Owned"));
    }

    @Test
    public void consumeTakesThePurchaseOnceEvenWhenAskedTwiceAtOnce() throws Exception {
        store.addPurchase(purchase("flower"), SIGNATURE);
        setUp(store);
        BillingPurchase flower = new BillingPurchase("inapp", purchase("flower"));
        // Two consumes of one purchase start back to back; whichever reaches the store second
        // finds the token gone and gets 8, so the test checks membership, not order.
        helper.consumeAsync(flower, (p, r) -> heard.add(r.response));
        helper.consumeAsync(flower, (p, r) -> heard.add(r.response));
        List<Object> got = awaitHeard(2);
        assertTrue(got.contains(0) && got.contains(8));
        // The single owned purchase is gone after the one successful consume.
        assertEquals(0, store.getPurchases(3, "", "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").size());
    }
}
