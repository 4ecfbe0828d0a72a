/*
 * Offers one year's reading for the current person. ServicePayDialog runs the pay flow, and this
 * class gives the sku, a title with the year and an elrevan_year order carrying that year. setYear
 * must be called before the dialog starts, since onStart reads the title; until then the year is
 * 0. The static yearServiceContent is shared with ElreVanPayTypeWithVipDialog, so both build
 * identical orders for a given person and year.
 */
package com.talvavan.elrevan.lib.system.pay.dialog;

import android.app.Activity;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.pay.MMCPayController;
import pay.PayController;

/** The 流年 chart's offer of one year's 运程详批 for the current person (the service elrevan_year). */
public class YearPayDialog extends ServicePayDialog {
    public static final String SKU = "liunian_this_year_new";
    private PayController payController;
    private int year;

    public YearPayDialog(Activity activity) {
        super(activity);
    }

    public void setPayController(PayController payController) {
        this.payController = payController;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    protected String sku() {
        return SKU;
    }

    @Override
    protected String title() {
        return activity.getString(R.string.elrevan_plug_liunian_pay_title, year);
    }

    @Override
    protected MMCPayController.ServiceContent serviceContent(ElrevanContact contact) {
        return yearServiceContent(contact, year);
    }

    /** What buying [year]'s 流年 for [contact] orders: the person with that year's service (elrevan_year). */
    public static MMCPayController.ServiceContent yearServiceContent(ElrevanContact contact, int year) {
        Contacts.ContactsBean.ServicesBean.ExtendInfoBean extend = new Contacts.ContactsBean.ServicesBean.ExtendInfoBean();
        // The year is stored in the extend info as its decimal text.
        extend.setYear(String.valueOf(year));
        return serviceContent(contact, "elrevan_year", extend);
    }
}
