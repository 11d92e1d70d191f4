/*
 * Static dialog builder. createLoadingDialog returns the ProgressDialog unshown, so the caller
 * must show it and, because Back cannot cancel it, dismiss it once the work ends.
 */
package com.lanrenia.sdk.market.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * Builds the SDK's dialogs.
 */
public class DialogFactory {
    /**
     * A spinner with a short message that the player cannot dismiss, owned by the given Activity.
     */
    public static Dialog createLoadingDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.setOwnerActivity(activity);
        return dialog;
    }
}
