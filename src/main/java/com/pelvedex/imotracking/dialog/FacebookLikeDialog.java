/*
 * Shows a Facebook Like offer and reports a completed like to the server. onCreateDialog reads the
 * object type from the offer's backgroundData JSON and sets up a LikeView bound to this fragment,
 * so the like flow's result comes back through onActivityResult. That method accepts only
 * RESULT_OK with the object liked and the gesture "like". It then sends a "facebook_likes"
 * SocialActionRequest carrying the Facebook id and the offer's object id. The dialog closes itself
 * only when the server answers with error 0.
 */
package com.pelvedex.imotracking.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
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
import com.facebook.AccessToken;
import com.facebook.share.widget.LikeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvedex.imotracking.R2;
import com.pelvedex.imotracking.model.ActionResponse;
import com.pelvedex.imotracking.model.Offer;
import com.pelvedex.imotracking.network.RequestQueue;
import com.pelvedex.imotracking.network.SocialActionRequest;
import com.pelvedex.imotracking.util.UserPrefs;

public class FacebookLikeDialog extends DialogFragment {

    private Offer offer;

    public FacebookLikeDialog() {
    }

    public static FacebookLikeDialog newInstance(Offer offer) {
        Bundle args = new Bundle();
        args.putParcelable("offer", offer);
        FacebookLikeDialog dialogFragment = new FacebookLikeDialog();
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

        if (resultCode == Activity.RESULT_OK) {
            // With a null result bundle nothing is sent. A result with the object not liked, or
            // with any gesture other than "like", sends nothing either.
            Bundle bundle = data.getBundleExtra("com.facebook.platform.protocol.RESULT_ARGS");
            if (bundle != null) {
                boolean liked = bundle.getBoolean("object_is_liked", false);
                String completionGesture = bundle.getString("completionGesture");
                if (liked) {
                    if (completionGesture.equals("like")) {
                        JsonObject payload = new JsonObject();

                        // When AccessToken.a() returns null nothing is sent, since the fbId in the
                        // payload comes from that token.
                        AccessToken token = AccessToken.a();
                        if (token != null) {
                            payload.addProperty("fbId", token.h);
                            payload.addProperty("objectId", offer.fbObjectId);

                            int userId = UserPrefs.getInstance(getActivity()).getUserId();

                            final FragmentActivity activity = getActivity();
                            // Every reply with a body shows the server's message. The dialog is
                            // dismissed only on error 0 and stays open on any other reply or on a
                            // network error.
                            SocialActionRequest request = new SocialActionRequest(userId, offer.id, "facebook_likes", payload, new com.android.volley.Response.Listener() {
                                @Override
                                public final void onResponse(Object response) {
                                    ActionResponse actionResponse = (ActionResponse) response;
                                    if (actionResponse != null) {
                                        Toast.makeText(activity, actionResponse.displayMessage, Toast.LENGTH_SHORT).show();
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

                            RequestQueue.getInstance(getActivity()).add(request);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // objectType stays 0 when the offer has no backgroundData. Otherwise it is the integer
        // "objectType" field of that JSON, so {"objectType":2} gives 2, which is passed to
        // LikeView.ObjectType.fromInt.
        int objectType = 0;

        if (offer.backgroundData != null) {
            JsonParser jp = new JsonParser();
            objectType = jp.parse(offer.backgroundData).getAsJsonObject().get("objectType").getAsInt();
        }

        final FragmentActivity activity = getActivity();

        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R2.layout.dialog_facebook_like, null);

        LikeView likeView = (LikeView) view.findViewById(R2.id.like);
        ImageView icon = (ImageView) view.findViewById(R2.id.icon);
        TextView title = (TextView) view.findViewById(R2.id.title);
        TextView guide = (TextView) view.findViewById(R2.id.guide);

        Glide.with(activity).load(offer.iconUrl).centerCrop().placeholder(R2.drawable.placeholder).into(icon);
        title.setText(offer.title);
        // API 24 and up use the fromHtml overload that takes a mode flag; older releases have only
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            guide.setText(Html.fromHtml(offer.guide, Html.FROM_HTML_MODE_LEGACY));
        } else {
            guide.setText(Html.fromHtml(offer.guide));
        }

        // Binding the LikeView to this fragment routes the like flow's result to this fragment's
        // onActivityResult.
        likeView.setFragment(this);
        likeView.setLikeViewStyle(LikeView.Style.STANDARD);
        likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
        likeView.setObjectIdAndType(offer.fbObjectId, LikeView.ObjectType.fromInt(objectType));

        // There is no positive button: the LikeView inside the layout is the only action, and
        // cancel just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view)
                .setNegativeButton(R2.string.cancel, null)
                .setCancelable(false)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
