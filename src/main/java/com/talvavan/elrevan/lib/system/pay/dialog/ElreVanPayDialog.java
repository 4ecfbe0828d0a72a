/*
 * Offers one lunar month's reading for the current person. ServicePayDialog runs the pay flow, and
 * this class supplies the sku, a title naming the month and the order content. The month is worked
 * out from payCalendar each time it is needed. setPayCalendar must therefore be called before the
 * dialog starts, because onStart reads the title; without that call, the month of the calendar
 * taken at construction is used.
 */
package com.talvavan.elrevan.lib.system.pay.dialog;

import android.app.Activity;

import java.util.Calendar;

import liuyue.MonthDescHelper;
import lunar.LunarCalendarHelper;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.pay.MMCPayController;

/** The 流月 page's offer of one lunar month's 运程 for the current person (the service elrevan_month, yyyyMM). */
public class ElreVanPayDialog extends ServicePayDialog {
    public static final String SKU = "liuyuedingyueonemonth";
    private Calendar payCalendar = Calendar.getInstance();

    public ElreVanPayDialog(Activity activity) {
        super(activity);
    }

    public void setPayCalendar(Calendar calendar) {
        this.payCalendar = calendar;
    }

    private String month() {
        // Converts payCalendar to its lunar date and takes the first of one month description. The
        // title and the order's extend info both call this, so they name the same month.
        return MonthDescHelper.getMonthDescs(LunarCalendarHelper.toLunar(payCalendar), 1)[0];
    }

    @Override
    protected String sku() {
        return SKU;
    }

    @Override
    protected String title() {
        return activity.getString(R.string.elrevan_plug_liuyue_pay_title, month());
    }

    @Override
    protected MMCPayController.ServiceContent serviceContent(ElrevanContact contact) {
        Contacts.ContactsBean.ServicesBean.ExtendInfoBean extend = new Contacts.ContactsBean.ServicesBean.ExtendInfoBean();
        // The month text goes into the extend info of the elrevan_month service.
        extend.setMonth(month());
        return serviceContent(contact, "elrevan_month", extend);
    }
}
