package com.pelvedex.imotracking.offer;

/** The app's side of the tracker: pays for a completed offer and for a watched rewarded video. */
public interface OfferListener {
    void grantOfferCoins();

    void onRewarded();
}
