/*
 * Keeps a process-wide unread system-message flag in a single instance created when the class
 * loads.
 */
package com.sdk.tysdk.bean;

/**
 * The process-wide new-message state.
 */
public class NewMsgNotice {
    private static final NewMsgNotice INSTANCE = new NewMsgNotice();
    private boolean systemMsg;

    public static NewMsgNotice getInstance() {
        return INSTANCE;
    }

    public void setSystemMsg(boolean systemMsg) {
        this.systemMsg = systemMsg;
    }
}
