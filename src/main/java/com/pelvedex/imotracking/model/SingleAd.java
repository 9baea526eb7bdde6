package com.pelvedex.imotracking.model;

import java.io.Serializable;

/** A house ad; orientation 1 is portrait, 0 landscape. */
public class SingleAd implements Serializable {
    public int id;
    public int orientation;
    public String imageUrl;
}
