package com.sdk.tysdk.bean;

/**
 * The platform's account list reply to a login, which is the login reply.
 */
public class LoginAccountBean extends Loginbean {
}
