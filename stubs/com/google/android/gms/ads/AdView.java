// Stand-in for Google Mobile Ads' banner AdView.
package com.google.android.gms.ads;

public class AdView {
    public void destroy() { }
}
