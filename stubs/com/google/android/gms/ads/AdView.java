// Stand-in for Google Mobile Ads' banner AdView: only destroy(), as the game never builds one.
package com.google.android.gms.ads;

public class AdView {
    public void destroy() {
    }
}
