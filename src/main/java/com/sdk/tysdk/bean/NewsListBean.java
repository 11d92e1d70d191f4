/*
 * Holds the message list reply, where each entry carries only its mode.
 */
package com.sdk.tysdk.bean;

import java.util.List;

/**
 * The platform's message list reply.
 */
public class NewsListBean {
    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * One message; mode 1 is a user message, any other a system message.
     */
    public static class DatalistBean {
        /**
         * An absent mode stays 0, so it counts as a system message.
         */
        private int mode;

        public int getMode() {
            return mode;
        }
    }
}
