/*
 * Builds and holds one AlertDialog offering the hot year's reading. show titles it with
 * ElrevanMainActivity.hotYear and wires its positive button to navigateTo with the host's
 * liunianAction; release closes it.
 */
package com.talvavan.elrevan.lib.system.pay;

import android.app.AlertDialog;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/** The main screen's offer of the hot year's 流年 reading: its button opens the 流年 page, where it is bought. */
public class FortuneDialogHelper {
    private final ElrevanMainActivity activity;
    private final PayVersionHelper payVersionHelper;
    /**
     * Only the latest dialog is kept; a second show replaces the reference without dismissing the
     * first.
     */
    private AlertDialog dialog;

    public FortuneDialogHelper(ElrevanMainActivity activity, PayVersionHelper payVersionHelper) {
        this.activity = activity;
        this.payVersionHelper = payVersionHelper;
    }

    public void show(ElrevanMainActivity host) {
        dialog = new AlertDialog.Builder(host)
                .setTitle(host.getString(R.string.elrevan_main_fortune_title, ElrevanMainActivity.hotYear))
                .setMessage(R.string.elrevan_main_fortune_message)
                .setPositiveButton(R.string.elrevan_main_fortune_go, (d, which) -> ElrevanMainActivity.navigateTo(host, host.liunianAction, true))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void release() {
        // Dismisses the dialog only while it is showing, then drops the reference so the dialog
        // and its context are no longer held.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
