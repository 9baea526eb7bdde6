/*
 * Offer wall screen: onCreate asks the server for the user's offers and lists their titles, and a
 * tap opens a dialog fragment tagged "offer" chosen by the offer's type. Results of activities
 * that dialog starts come back here and are passed on to it. The action requests the dialogs send
 * count accepted offers in AdManager, and finish reads that count to pick the result code the host
 * sees.
 */
package com.pelvedex.imotracking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvedex.imotracking.AdManager;
import com.pelvedex.imotracking.R2;
import com.pelvedex.imotracking.dialog.AppInstallDialog;
import com.pelvedex.imotracking.dialog.FacebookLikeDialog;
import com.pelvedex.imotracking.dialog.PlusOneDialog;
import com.pelvedex.imotracking.model.Offer;
import com.pelvedex.imotracking.network.OffersRequest;
import com.pelvedex.imotracking.network.RequestQueue;
import com.pelvedex.imotracking.util.UserPrefs;

/**
 * Lists the server's offers; a tap opens the offer's dialog. Closes with RESULT_OK when the
 * server accepted an offer, so the host pays it through AdManager.onActivityResult.
 */
public class OfferWallActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
    /**
     * Starts empty so it is never null before the answer arrives; it is then replaced by the
     * server's array, whose positions match the list rows.
     */
    private Offer[] offers = new Offer[0];
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.layout.activity_offer_wall);
        list = (ListView) findViewById(R2.id.offers);
        list.setOnItemClickListener(this);
        // Volley delivers both callbacks on the main thread, so the list can be updated here.
        RequestQueue.getInstance(this).add(new OffersRequest(UserPrefs.getInstance(this).getUserId(), new Response.Listener<Offer[]>() {
            @Override
            public void onResponse(Offer[] response) {
                offers = response;
                String[] titles = new String[offers.length];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = offers[i].title;
                }
                list.setAdapter(new ArrayAdapter<String>(OfferWallActivity.this, android.R.layout.simple_list_item_1, titles));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(OfferWallActivity.this, R2.string.msg_default_error, Toast.LENGTH_LONG).show();
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Offer offer = offers[position];
        // Any type other than the two social ones, including "app_install", an unknown type or
        // null, gets the app-install dialog.
        DialogFragment dialog = "facebook_likes".equals(offer.type) ? FacebookLikeDialog.newInstance(offer)
                : "google_plus_ones".equals(offer.type) ? PlusOneDialog.newInstance(offer) : AppInstallDialog.newInstance(offer);
        dialog.show(getSupportFragmentManager(), "offer");
    }

    /** Results of the like and +1 flows (not started by a fragment) go to the open offer dialog. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("offer");
        // FragmentActivity puts a fragment's index in the upper 16 bits of the request codes that
        // fragment starts, and super already routes those; only codes with empty upper bits,
        // started by the activity itself, are forwarded, so the dialog never gets one result
        // twice.
        if (dialog != null && requestCode >> 16 == 0) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        if (AdManager.hasCompletedOffers()) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
