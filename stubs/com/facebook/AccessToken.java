// Stand-in for the Facebook SDK's AccessToken, under the obfuscated member names the tracker's
// FacebookLikeDialog calls: a() is the current token, h the user id. No token unless one is set.
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    public final String h;

    public AccessToken(String userId) {
        h = userId;
    }

    public static AccessToken a() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
