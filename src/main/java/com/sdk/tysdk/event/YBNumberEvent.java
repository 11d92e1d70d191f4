package com.sdk.tysdk.event;

/**
 * Posted when the user's platform coin balance has been read again.
 */
public class YBNumberEvent {
}
