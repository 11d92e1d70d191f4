/*
 * Bridges the channel SDK's back-key exit callback to the game's ExitCallback. A channel-side exit
 * finishes at once. A game-side exit first asks the player in a dialog, and it finishes only when
 * the confirm button hands off to ExitConfirmListener.
 */
package com.lanrenia.sdk.market.manba;

import android.app.Activity;
import android.app.AlertDialog;

import com.chuanqu.common.ExitCallback;
import com.tygrm.sdk.cb.ITYRBackCallBack;

class ExitBackCallback implements ITYRBackCallBack {
    final Activity activity;
    final ExitCallback callback;

    ExitBackCallback(ManBaApi manBaApi, ExitCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onChannelExcit() {
        callback.exitFinish();
    }

    @Override
    public void onGameExcit() {
        new AlertDialog.Builder(activity)
                .setTitle("确定要退出吗")
                .setPositiveButton("确定", new ExitConfirmListener(this)) //选择确定时的动作
                .setNegativeButton("取消", (dialog, which) -> { //选择取消时的动作
                    dialog.dismiss();
                })
                .show();
    }
}
