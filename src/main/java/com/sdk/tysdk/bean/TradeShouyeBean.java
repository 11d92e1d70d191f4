/*
 * Holds the role trade list reply, each role a title with its price kept as a string.
 */
package com.sdk.tysdk.bean;

import java.util.List;

/**
 * The platform's role trade list reply.
 */
public class TradeShouyeBean {
    /**
     * Stays null when the reply has no datalist.
     */
    private List<Trade> datalist;

    public List<Trade> getDatalist() {
        return datalist;
    }

    /**
     * One role on sale: its title and price.
     */
    public static class Trade {
        private String title;
        private String price;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
