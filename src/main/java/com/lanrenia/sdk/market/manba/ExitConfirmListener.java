/*
 * Handles the confirm button of the exit dialog: it closes the dialog, then reports that exit is
 * complete through the ExitCallback held by the owning ExitBackCallback.
 */
package com.lanrenia.sdk.market.manba;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitBackCallback backCallback;

    ExitConfirmListener(ExitBackCallback backCallback) {
        this.backCallback = backCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        backCallback.callback.exitFinish();
    }
}
