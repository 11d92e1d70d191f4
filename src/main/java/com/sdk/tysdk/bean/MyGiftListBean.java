/*
 * Holds the parsed list of gifts the user has claimed, each a name with its redeem code, read
 * through getters only.
 */
package com.sdk.tysdk.bean;

import java.util.List;

/**
 * The user's gift list reply.
 */
public class MyGiftListBean {
    /**
     * Stays null when the reply has no datalist.
     */
    private List<Gift> datalist;

    public List<Gift> getDatalist() {
        return datalist;
    }

    /**
     * One gift the user got, with its code.
     */
    public static class Gift {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
