/*
 * Holds the wallet reply, with amounts and counts kept as strings and the flags as ints.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's wallet reply: balances, profile and notice flags.
 */
public class NewZJInfo {
    public int hasnewnotice;
    public int redindex;
    public String tyb_num;
    public String balance;
    public String nickname;
    public String avatar;
    public String game_icon;
    public String game_name;
    public String coupon_num;
    public String integral;
    public int pay_pwd_free;
}
