/*
 * Mutable role record that the game fills through setters and passes with pay and role reports.
 * Unset fields stay null or 0, and toString prints all ten for logs.
 */
package com.lanrenia.sdk.market.data.model;

/**
 * 游戏角色信息，由游戏填写
 */
public class GameRoleInfo {
    /**
     * ExampleGame fills this from the login's user id, or with an empty string when login failed.
     */
    private String userId;
    /**
     * serverID, serverName, gameRoleID and gameRoleName are the role fields OrderTracker sends
     * with order events.
     */
    private String serverID;
    private String serverName;
    private String gameRoleID;
    private String gameRoleName;
    /**
     * Level, VIP level and balance are plain ints with no range checks; ExampleGame uses 35, 2 and
     * 120.
     */
    private int gameRoleLevel;
    private int vipLevel;
    private int balance;
    private String partyName;
    /**
     * ExampleGame sets this only before uploadRoleInfo, so it is still 0 during pay.
     */
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public int getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(int gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Plain concatenation: null Strings print as null and ints as numbers, e.g. a new object
        // shows userId=null and gameRoleLevel=0.
        return "GameRoleInfo{userId=" + userId + ", serverID=" + serverID + ", serverName=" + serverName + ", gameRoleID=" + gameRoleID + ", gameRoleName=" + gameRoleName + ", gameRoleLevel=" + gameRoleLevel + ", vipLevel=" + vipLevel + ", balance=" + balance + ", partyName=" + partyName + ", type=" + type + "}";
    }
}
