// Stand-in for the Play Store's in-app billing service (AIDL, API 3). Nothing installs it in a normal
// run (billing is then unavailable); only a test registers a Stub for the bind intent or gives it a
// purchase. It answers unpaid: it owns nothing until addPurchase, and its buy intent opens nothing.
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
        /** sku, token, JSON data, signature */
        final ArrayList<String[]> owned = new ArrayList<String[]>();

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

        /** A test's call: the user owns this purchase (JSON: productId, purchaseToken). */
        public synchronized void addPurchase(String json, String signature) throws JSONException {
            JSONObject purchase = new JSONObject(json);
            owned.add(new String[]{purchase.getString("productId"), purchase.getString("purchaseToken"), json, signature});
        }

        synchronized int find(int field, String value) {
            for (int i = 0; i < owned.size(); i++)
                if (owned.get(i)[field].equals(value))
                    return i;
            return -1;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // Here any type other than inapp, subscriptions included, and any version other than 3
            // get 3; the Play Store's service also supports subs at version 3.
            return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle answer = new Bundle();
            boolean isOwned = find(0, sku) >= 0;
            answer.putInt("RESPONSE_CODE", isOwned ? 7 : 0);
            if (!isOwned)
                answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                        new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }

        @Override
        public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> data = new ArrayList<String>();
            ArrayList<String> signatures = new ArrayList<String>();
            for (String[] purchase : owned) {
                data.add(purchase[2]);
                signatures.add(purchase[3]);
            }
            Bundle answer = new Bundle();
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return answer;
        }

        @Override
        public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            int i = find(1, purchaseToken);
            if (i < 0)
                return 8;
            owned.remove(i);
            return 0;
        }
    }
}
