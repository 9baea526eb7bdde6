/*
 * The server's answer to SingleAdRequest: a status code and the house ad.
 */
package com.pelvedex.imotracking.model;

public class SingleAdResponse {
    public int error;
    public SingleAd result;
}
