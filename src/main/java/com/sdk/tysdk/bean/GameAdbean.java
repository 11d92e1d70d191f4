/*
 * Getter-only model; title and content read null unless set from outside.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's game or public notice reply.
 */
public class GameAdbean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
