/*
 * A saved account's user name and password, as two public fields.
 */
package com.sdk.tysdk.db;

/**
 * An account saved on the device: its user name and password.
 */
public class UserInfo {
    public String username;
    public String password;
}
