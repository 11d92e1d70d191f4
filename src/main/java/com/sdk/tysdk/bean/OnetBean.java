package com.sdk.tysdk.bean;

/**
 * A platform reply after parsing.
 */
public class OnetBean {
}
