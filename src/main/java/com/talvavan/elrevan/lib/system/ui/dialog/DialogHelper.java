package com.talvavan.elrevan.lib.system.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.base.ui.dialog.ConfirmDialog;

/** The old chart pages' short notices. */
public class DialogHelper {

    /** After a purchase made signed out: signing in keeps it with the account. */
    public static void showLoginTipsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.elrevan_plug_login_tips)
                .setPositiveButton(R.string.elrevan_plug_login_tips_ok, null)
                .show();
    }

    /** After a 流月 is bought: the month's readings are open now. */
    public static void showAfterPayDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.elrevan_plug_after_pay_tips)
                .setPositiveButton(R.string.elrevan_plug_login_tips_ok, null)
                .show();
    }

    private static void show(Activity activity, int content, ConfirmDialog.ClickListener listener) {
        if (activity == null || activity.isFinishing()) return;
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setContentRes(content);
        dialog.setClickListener(listener);
        dialog.show();
    }

    /** Whether to delete a person. */
    public static void showConfirmDialog(Activity activity, ConfirmDialog.ClickListener listener) {
        show(activity, R.string.elrevan_contact_delete_tips, listener);
    }

    /** A call to the server failed; the user may try again. */
    public static void show(Activity activity, ConfirmDialog.ClickListener listener) {
        show(activity, R.string.elrevan_request_failed_tips, listener);
    }

    /** The sign-in expired; confirming runs retry (signing in again). */
    public static void showWithRetry(Activity activity, Runnable retry) {
        show(activity, R.string.elrevan_login_expired_tips, new ConfirmDialog.ClickListener() {
            @Override
            public void onConfirm() {
                retry.run();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
