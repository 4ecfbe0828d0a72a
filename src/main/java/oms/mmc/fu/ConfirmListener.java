/*
 * Handles the confirm button of a dialog shown by FyLingFuActivity. A positive click submits the
 * activity's selected fu label through LingFuManager and passes a SubmitCallback, which reads this
 * listener's stored mode, date view and three strings once the request returns.
 */
package oms.mmc.fu;

import android.content.DialogInterface;
import android.widget.TextView;

import oms.mmc.fu.utils.LingFuManager;

class ConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Mode 0 makes SubmitCallback read a Calendar from dateView's tag and save that date with the
     * three strings.
     */
    final int calendarMode;
    final FyLingFuActivity activity;
    final TextView dateView;
    final String firstArg;
    final String secondArg;
    final String thirdArg;

    ConfirmListener(final FyLingFuActivity activity, final int calendarMode, final TextView dateView, final String firstArg, final String secondArg, final String thirdArg) {
        super();
        this.activity = activity;
        this.calendarMode = calendarMode;
        this.dateView = dateView;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1: 确认按钮
        if (which == -1) {
            LingFuManager.getInstance().submitUserLabel(this.activity.getApplicationContext(), FyLingFuActivity.getSelectedFu(this.activity), new SubmitCallback(this));
        }

    }
}
