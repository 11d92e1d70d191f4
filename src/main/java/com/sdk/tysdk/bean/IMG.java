package com.sdk.tysdk.bean;

/**
 * The platform's reply to an uploaded image.
 */
public class IMG {
}
