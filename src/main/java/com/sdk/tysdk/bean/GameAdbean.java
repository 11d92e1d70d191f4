package com.sdk.tysdk.bean;

/**
 * The platform's game or public notice reply.
 */
public class GameAdbean {
}
