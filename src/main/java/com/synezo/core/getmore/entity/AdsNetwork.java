package com.synezo.core.getmore.entity;

/**
 * A row of the get-more list: key tells clickGetMore what the row does; imageUrl is a drawable id.
 */
public class AdsNetwork {
    private String key;
    private int imageUrl;
    private String tilte;
    private String description;

    public AdsNetwork(String key, int imageUrl, String tilte, String description) {
        this.key = key;
        this.imageUrl = imageUrl;
        this.tilte = tilte;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public String getTilte() {
        return tilte;
    }

    public String getDescription() {
        return description;
    }
}
