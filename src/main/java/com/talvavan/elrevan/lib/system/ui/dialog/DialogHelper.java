package com.talvavan.elrevan.lib.system.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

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
}
