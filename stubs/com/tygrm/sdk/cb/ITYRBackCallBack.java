/*
 * Stand-in for the channel SDK's exit callback (com.tygrm.sdk).
 */
package com.tygrm.sdk.cb;

public interface ITYRBackCallBack {
    /** The channel shows its own exit screen and the game ends at once. */
    void onChannelExcit();

    /** The game asks the player itself. */
    void onGameExcit();
}
