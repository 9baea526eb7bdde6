/*
 * An offer as the server sends it, parcelled as one JSON string so that it can be put in a Bundle.
 */
package com.pelvedex.imotracking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** An offer of the offer wall; type is "app_install", "facebook_likes" or "google_plus_ones". */
public class Offer implements Parcelable {
    private static final Gson GSON = new Gson();

    public int id;
    public String type;
    public String iconUrl;
    public String title;
    public String guide;
    public String appId;
    public String uri;
    public String fbObjectId;
    public String backgroundData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson skips static fields, so only the instance fields are written; createFromParcel
        // reads them back the same way, and flags play no part.
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return GSON.fromJson(source.readString(), Offer.class);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
