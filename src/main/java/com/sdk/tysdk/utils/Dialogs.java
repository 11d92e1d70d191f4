/*
 * Builds the SDK's dialogs in code: a single shared loading spinner and a real-name form. The form
 * sends its input through NetHandler.realNameReport and answers through RealNameListener.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.RealNameListener;

/**
 * The platform SDK's dialogs.
 */
public class Dialogs {
    /**
     * Only one loading dialog is tracked; a new one replaces the old and holds on to its activity.
     */
    private static Dialog loading;

    /**
     * Shows a loading dialog in place of the one shown before; the back key closes it.
     */
    public static void showLoadingDialog(Activity activity) {
        // Closes the earlier dialog before creating another, so two spinners never stack.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = new Dialog(activity);
        loading.setContentView(new ProgressBar(activity));
        loading.show();
    }

    /**
     * Closes the loading dialog, if one is showing.
     */
    public static void dismissLoadingDialog() {
        // Safe to call when nothing is showing; it then does nothing.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /**
     * Asks for the user's name and ID number and submits them with NetHandler.realNameReport:
     * success closes the dialog and answers onSuccess; failure shows its message and answers
     * onFail. Where the check may be skipped (TYSDKManager.idcardcanskip 1), a close button
     * answers onClose.
     */
    public static void showRealName(final Activity activity, final String token, final RealNameListener listener) {
        final EditText name = new EditText(activity);
        name.setHint("\u59d3\u540d");
        final EditText identity = new EditText(activity);
        identity.setHint("\u8eab\u4efd\u8bc1\u53f7");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(identity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("\u5b9e\u540d\u8ba4\u8bc1")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("\u63d0\u4ea4", null);
        if (TYSDKManager.idcardcanskip == 1) {
            // The negative button closes the dialog on its own before onClose runs.
            builder.setNegativeButton("\u5173\u95ed", (d, which) -> listener.onClose());
        }
        final AlertDialog dialog = builder.show();
        // getButton returns the button only once the dialog is shown, so this has to follow
        // show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> NetHandler.realNameReport(token,
                TYSDKManager.real_type, identity.getText().toString(), name.getText().toString(), new NetCallBack() {
                    @Override
                    public void onInitSuccess(Object data) {
                        dialog.dismiss();
                        listener.onSuccess();
                    }

                    @Override
                    public void onInitFail(Object error) {
                        // On failure the dialog stays open so the user can correct the input and
                        // submit again.
                        AppUtils.show(activity, ((OnetError) error).getMsg());
                        listener.onFail();
                    }
                }));
    }
}
