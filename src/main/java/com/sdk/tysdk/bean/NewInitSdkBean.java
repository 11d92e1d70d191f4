/*
 * Holds the init reply's switches and texts; some fields are public and read directly, the rest
 * are private and read through getters.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's SDK init reply: the game's switches and texts.
 */
public class NewInitSdkBean {
    public int hasidcard;
    public int idcardcanskip;
    public String updateContent;
    public String real_type;
    public int one_key_reg;
    public String password_tips;
    public int float_shake_time;
    private int update;
    private int agreement_popup;
    private int hover_button;
    private String hover_button_text;

    /**
     * Whether the platform asks for a new version of the game (update is 1).
     */
    public boolean needUpdata() {
        return update == 1;
    }

    public int getAgreement_popup() {
        return agreement_popup;
    }

    public int getHover_button() {
        return hover_button;
    }

    public String getHover_button_text() {
        return hover_button_text;
    }
}
