// Stand-in for UPLTV's UPInterstitialAdListener.
package com.up.ads.wrapper.interstitial;

public interface UPInterstitialAdListener {
    void onDisplayed();
    void onClosed();
}
