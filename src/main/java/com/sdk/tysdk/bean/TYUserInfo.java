/*
 * Holds the user info reply, mostly int flags read through getters, plus the login it belongs to.
 * Loginbean is the only field with a setter.
 */
package com.sdk.tysdk.bean;

import java.io.Serializable;

/**
 * The platform's user info reply, with the login it belongs to.
 */
public class TYUserInfo implements Serializable {
    private String identity;
    private int gamecirclemessage;
    private int tastmessage;
    /**
     * Interval in seconds, the unit that HeartbeatUtils.openHeartbeat takes.
     */
    private int heartbeat_interval;
    private int idcardcanskip;
    private int pay_pwd_free;
    private int hassetpaypassword;
    /**
     * Not part of the parsed reply. It is attached afterwards through setLoginbean.
     */
    private Loginbean loginbean;

    public String getIdentity() {
        return identity;
    }

    public int getGamecirclemessage() {
        return gamecirclemessage;
    }

    public int getTastmessage() {
        return tastmessage;
    }

    public int getHeartbeat_interval() {
        return heartbeat_interval;
    }

    public int getIdcardcanskip() {
        return idcardcanskip;
    }

    public int getPay_pwd_free() {
        return pay_pwd_free;
    }

    public int getHassetpaypassword() {
        return hassetpaypassword;
    }

    public Loginbean getLoginbean() {
        return loginbean;
    }

    public void setLoginbean(Loginbean loginbean) {
        this.loginbean = loginbean;
    }
}
