/*
 * Shows a Google +1 offer and reports a successful +1 to the server. onCreateDialog builds the
 * dialog and keeps the PlusOneButton. onResume binds that button to the offer URI with request
 * code 235. When the +1 flow returns that code with RESULT_OK, onActivityResult sends a
 * "google_plus_ones" SocialActionRequest carrying the stored Google id and the Facebook id. The
 * dialog closes only on a reply with error 0.
 */
package com.pelvedex.imotracking.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.gms.plus.PlusOneButton;
import com.google.gson.JsonObject;
import com.pelvedex.imotracking.R2;
import com.pelvedex.imotracking.model.ActionResponse;
import com.pelvedex.imotracking.model.Offer;
import com.pelvedex.imotracking.network.RequestQueue;
import com.pelvedex.imotracking.network.SocialActionRequest;
import com.pelvedex.imotracking.util.FacebookHelper;
import com.pelvedex.imotracking.util.UserPrefs;

public class PlusOneDialog extends DialogFragment {

    private Offer offer;

    private PlusOneButton plusOneButton;

    public PlusOneDialog() {
    }

    public static PlusOneDialog newInstance(Offer offer) {
        Bundle args = new Bundle();
        args.putParcelable("offer", offer);
        PlusOneDialog dialogFragment = new PlusOneDialog();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.offer = getArguments().getParcelable("offer");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 235 matches the request code passed to initialize in onResume. Results for other codes,
        // and cancelled results, send nothing.
        if (requestCode == 235 && resultCode == Activity.RESULT_OK) {
            final FragmentActivity activity = getActivity();

            JsonObject payload = new JsonObject();

            UserPrefs prefs = UserPrefs.getInstance(activity);
            int userId = prefs.getUserId();

            // Both ids go into the payload: the Google id from the user's stored preferences and
            // the Facebook id from FacebookHelper.
            payload.addProperty("googleId", prefs.getGoogleId());
            payload.addProperty("fbId", FacebookHelper.getFacebookId());

            SocialActionRequest request = new SocialActionRequest(userId, offer.id, "google_plus_ones", payload, new com.android.volley.Response.Listener() {
                @Override
                public final void onResponse(Object response) {
                    ActionResponse actionResponse = (ActionResponse) response;
                    if (actionResponse != null) {
                        Toast.makeText(activity, actionResponse.displayMessage, Toast.LENGTH_SHORT).show();
                        // Any reply with a body shows the server's message. Only error 0 closes
                        // the dialog, so the user can try again after a failure.
                        if (actionResponse.error == 0) {
                            dismiss();
                        }
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    Toast.makeText(activity, R2.string.msg_default_error, Toast.LENGTH_SHORT).show();
                }
            });

            RequestQueue.getInstance(activity).add(request);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        plusOneButton.initialize(offer.uri, 235);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R2.layout.dialog_plus_one, null);

        ImageView icon = (ImageView) view.findViewById(R2.id.icon);
        TextView title = (TextView) view.findViewById(R2.id.title);
        TextView guide = (TextView) view.findViewById(R2.id.guide);

        // Kept in a field because onResume, not this method, initializes the button.
        plusOneButton = (PlusOneButton) view.findViewById(R2.id.plus_one);

        Glide.with(activity).load(offer.iconUrl).centerCrop().placeholder(R2.drawable.placeholder).into(icon);
        title.setText(offer.title);
        guide.setText(Html.fromHtml(offer.guide));


        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view)
                .setNegativeButton(R2.string.cancel, null)
                .setCancelable(false)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
