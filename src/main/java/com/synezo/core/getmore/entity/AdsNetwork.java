/*
 * Holds one list row's four values, set once in the constructor and read through getters. With no
 * setters, a row cannot change after it is built, so altering one means building a new instance.
 */
package com.synezo.core.getmore.entity;

/**
 * A row of the get-more list: key tells clickGetMore what the row does; imageRes is a drawable id.
 */
public class AdsNetwork {
    private String key;
    private int imageRes;
    private String tilte;
    private String description;

    public AdsNetwork(String key, int imageRes, String tilte, String description) {
        this.key = key;
        this.imageRes = imageRes;
        this.tilte = tilte;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTilte() {
        return tilte;
    }

    public String getDescription() {
        return description;
    }
}
