package com.pelvedex.imotracking.util;

import com.facebook.AccessToken;

public final class FacebookHelper {
    private FacebookHelper() {
    }

    /** The Facebook user id of the current access token, or null when not logged in. */
    public static String getFacebookId() {
        AccessToken token = AccessToken.a();
        return token == null ? null : token.h;
    }
}
