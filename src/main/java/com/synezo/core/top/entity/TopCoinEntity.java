/*
 * Holds one leaderboard row: an avatar URL, a coin count kept as text, a user name and a numeric
 * rank. These are plain accessors with no checks. An unset order stays 0, which the adapter shows
 * with its fallback background.
 */
package com.synezo.core.top.entity;

public class TopCoinEntity {
    private String avatar_url;
    private String coins;
    private String user_name;
    private int order;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String imgUrl) {
        avatar_url = imgUrl;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String use_name) {
        this.user_name = use_name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
