package com.talvavan.elrevan.lib.system.pay.dialog;

import android.app.Activity;

import com.talvavan.elrevan.lib.system.pay.PayVersionHelper;

import java.util.Calendar;

import pay.PayController;

/** The 流月 page's pay state: its pay version, the PayController its pay-type chooser buys through, and the month on sale. */
public class ElreVanPayController {
    public final Activity activity;
    public PayVersionHelper payVersionHelper;
    public PayController payController;
    public Calendar payCalendar;

    public ElreVanPayController(Activity activity) {
        this.activity = activity;
    }

    public void setPayVersionHelper(PayVersionHelper payVersionHelper) {
        this.payVersionHelper = payVersionHelper;
    }

    public void setPayController(PayController payController) {
        this.payController = payController;
    }

    public void setPayCalendar(Calendar calendar) {
        this.payCalendar = calendar;
    }
}
