package com.sdk.tysdk.bean;

/**
 * The platform's pay discount reply.
 */
public class GamePayDiscount {
}
