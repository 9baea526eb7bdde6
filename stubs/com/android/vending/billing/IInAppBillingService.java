// Stand-in for the Play Store's in-app billing service (AIDL interface, API 3). No such service is
// installed in a normal run, so the app reports billing unavailable; only a test registers a Stub
// (as the service bound for "com.android.vending.billing.InAppBillingService.BIND") or gives it a
// purchase. The Stub answers unpaid: it owns nothing until addPurchase, and its buy intent opens nothing.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    class Stub extends Binder implements IInAppBillingService {
        static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
        final Context context;
        final ArrayList<String> skus = new ArrayList<String>();
        final ArrayList<String> tokens = new ArrayList<String>();
        final ArrayList<String> data = new ArrayList<String>();
        final ArrayList<String> signatures = new ArrayList<String>();
        /** Purchase tokens consumed so far. */
        public final ArrayList<String> consumed = new ArrayList<String>();

        public Stub(Context context) {
            this.context = context;
            attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder binder) {
            return binder == null ? null : (IInAppBillingService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** A test's call: the user owns this purchase (JSON with productId and purchaseToken). */
        public synchronized void addPurchase(String json, String signature) throws JSONException {
            JSONObject purchase = new JSONObject(json);
            skus.add(purchase.getString("productId"));
            tokens.add(purchase.getString("purchaseToken"));
            data.add(json);
            signatures.add(signature);
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
        }

        @Override
        public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", skus.contains(sku) ? 7 : 0);
            if (!skus.contains(sku))
                answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                        new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }

        @Override
        public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(skus));
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(data));
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(signatures));
            return answer;
        }

        @Override
        public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            int i = tokens.indexOf(purchaseToken);
            if (i < 0)
                return 8;
            skus.remove(i);
            tokens.remove(i);
            data.remove(i);
            signatures.remove(i);
            consumed.add(purchaseToken);
            return 0;
        }
    }
}
