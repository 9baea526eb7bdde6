/*
 * Shows an app-install offer as a dialog and reports the user's install choice to the server.
 * newInstance packs the offer into the fragment arguments, and onCreate reads it back before
 * onCreateDialog fills in the icon, the title and the HTML guide. Tapping install sends an
 * OfferActionRequest for the stored user and the offer. Whatever the server replies, its message
 * is shown as a toast. On error 0 the returned user-offer id is saved in preferences, the offer
 * URI is opened and the hosting activity is finished.
 */
package com.pelvedex.imotracking.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.pelvedex.imotracking.R2;
import com.pelvedex.imotracking.model.ActionResponse;
import com.pelvedex.imotracking.model.Offer;
import com.pelvedex.imotracking.model.UserOffer;
import com.pelvedex.imotracking.network.OfferActionRequest;
import com.pelvedex.imotracking.network.RequestQueue;
import com.pelvedex.imotracking.util.UserPrefs;

public class AppInstallDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private Offer offer;

    /**
     * The offer travels in the arguments bundle, which the framework restores when it recreates
     * the fragment, so onCreate reads it from there rather than from a field.
     */
    public static AppInstallDialog newInstance(Offer offer) {
        Bundle args = new Bundle();
        args.putParcelable("offer", offer);
        AppInstallDialog dialogFragment = new AppInstallDialog();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offer = getArguments().getParcelable("offer");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent because the AlertDialog attaches the view itself.
        final View view = inflater.inflate(R2.layout.dialog_app_install, null);

        ImageView icon = (ImageView) view.findViewById(R2.id.icon);
        TextView title = (TextView) view.findViewById(R2.id.title);
        TextView guide = (TextView) view.findViewById(R2.id.guide);

        Glide.with(activity).load(offer.iconUrl).centerCrop().placeholder(R2.drawable.placeholder).into(icon);
        title.setText(offer.title);
        guide.setText(Html.fromHtml(offer.guide));

        // Only the install button gets this fragment as its listener. The null cancel listener
        // just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view)
                .setNegativeButton(R2.string.cancel, null)
                .setPositiveButton(R2.string.install, this)
                .setCancelable(false)
                .create();

        // Together with setCancelable(false), this means only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Activity activity = getActivity();
        final UserPrefs prefs = UserPrefs.getInstance(activity);

        OfferActionRequest request = new OfferActionRequest(prefs.getUserId(), offer.id, new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                ActionResponse actionResponse = (ActionResponse) response;
                if (actionResponse != null) {
                    Toast.makeText(activity, actionResponse.displayMessage, Toast.LENGTH_SHORT).show();
                    if (actionResponse.error == 0) {
                        // The key is the prefix followed by the app id: for example, appId 42
                        // gives "app_id_prefix42". The id is stored before the offer URI is opened
                        // and the activity finished.
                        prefs.preferences.edit().putInt("app_id_prefix" + String.valueOf(offer.appId), ((UserOffer) actionResponse.result).userOfferId).apply();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.uri));
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                // A network failure shows the generic error and leaves the dialog and the activity
                // as they are.
                Toast.makeText(activity, R2.string.msg_default_error, Toast.LENGTH_LONG).show();
            }
        });

        RequestQueue.getInstance(activity).add(request);
    }
}
