/*
 * The result of an accepted OfferActionRequest: the user offer's id.
 */
package com.pelvedex.imotracking.model;

public class UserOffer {
    public int userOfferId;
}
