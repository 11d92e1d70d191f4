package com.sdk.tysdk.bean;

/**
 * The platform's account list reply to a login.
 */
public class LoginAccountBean {
}
