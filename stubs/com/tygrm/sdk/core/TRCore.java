/*
 * Stand-in for the channel SDK's shared session state (com.tygrm.sdk). The fields are the ones the
 * platform network layer reads and writes.
 */
package com.tygrm.sdk.core;

public class TRCore {
    /**
     * True when the game pays through the platform with its own game id and token.
     */
    public static boolean selfPay;
    public static String tianyuyou_game_id;
    public static String tianyuyou_token;
    public static int gamecirclemessage;
    public static int tastmessage;
}
