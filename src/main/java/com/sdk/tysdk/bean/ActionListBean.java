/*
 * Getter-only reply model with no setters or constructor. datalist and each Entry's name and url
 * stay null unless set from outside, so check before iterating.
 */
package com.sdk.tysdk.bean;

import java.util.List;

/**
 * The platform's welfare (activity) list reply.
 */
public class ActionListBean {
    private List<Entry> datalist;

    public List<Entry> getDatalist() {
        return datalist;
    }

    /**
     * One entry: its name and page address.
     */
    public static class Entry {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
