/*
 * Stand-in for the channel SDK's role report (com.tygrm.sdk).
 */
package com.tygrm.sdk.bean;

import com.tygrm.sdk.constan.UserUploadType;

public class TYRUploadInfo {
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String zoneid;
    private String zonename;
    private int balance;
    private String vip;
    private String partyname;
    private String attach;
    private UserUploadType type;

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getZoneid() {
        return zoneid;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public String getZonename() {
        return zonename;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public UserUploadType getType() {
        return type;
    }

    public void setType(UserUploadType type) {
        this.type = type;
    }
}
