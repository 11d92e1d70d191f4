/*
 * Getter-only reply model; datalist stays null until set from outside, and each Gift's gift_id
 * reads 0 and its name null by default.
 */
package com.sdk.tysdk.bean;

import java.util.List;

/**
 * The platform's gift list reply.
 */
public class GiftListBean {
    private List<Gift> datalist;

    public List<Gift> getDatalist() {
        return datalist;
    }

    /**
     * One gift; its gift_id is what getGift takes.
     */
    public static class Gift {
        private int gift_id;
        private String name;

        public int getGift_id() {
            return gift_id;
        }

        public String getName() {
            return name;
        }
    }
}
