/*
 * Getter-only model; url reads null unless the field is set externally.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's reply to an uploaded image: its address.
 */
public class IMG {
    private String url;

    public String getUrl() {
        return url;
    }
}
