package com.talvavan.elrevan.lib.system.pay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.talvavan.elrevan.lib.system.bean.ElrevanContactDecorator;
import com.talvavan.elrevan.lib.system.pay.PayVersionHelper;

import java.util.Collections;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.pay.MMCPayController;
import order.ServiceContentBuilder;
import pay.PayController;
import user.UserManager;

/**
 * The 流年 chart's offer of one year's 运程详批 for the current person: its pay button buys that year's service
 * (elrevan_year) through the screen's pay version, which tells the screen how the pay ended.
 */
public class YearPayDialog extends Dialog {
    public static final String SKU = "liunian_this_year_new";
    private final Activity activity;
    private PayVersionHelper payVersionHelper;
    private PayController payController;
    private int year;

    public YearPayDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setPayVersionHelper(PayVersionHelper payVersionHelper) {
        this.payVersionHelper = payVersionHelper;
    }

    public void setPayController(PayController payController) {
        this.payController = payController;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elrevan_dialog_year_pay);
        findViewById(R.id.year_pay_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.year_pay_button).setOnClickListener(v -> pay());
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((TextView) findViewById(R.id.year_pay_title)).setText(activity.getString(R.string.elrevan_plug_liunian_pay_title, year));
    }

    private void pay() {
        ElrevanContact contact = UserManager.getInstance().getCurrentContact();
        if (contact == null || payVersionHelper == null) {
            return;
        }
        dismiss();
        payVersionHelper.pay(activity, contact, SKU, yearServiceContent(contact, year));
    }

    /** What buying [year]'s 流年 for [contact] orders: the person with that year's service (elrevan_year). */
    public static MMCPayController.ServiceContent yearServiceContent(ElrevanContact contact, int year) {
        ElrevanContactDecorator order = new ElrevanContactDecorator(contact);
        Contacts.ContactsBean.ServicesBean service = new Contacts.ContactsBean.ServicesBean();
        service.setService("elrevan_year");
        Contacts.ContactsBean.ServicesBean.ExtendInfoBean extend = new Contacts.ContactsBean.ServicesBean.ExtendInfoBean();
        extend.setYear(String.valueOf(year));
        service.setExtend_info(extend);
        order.setServices(Collections.singletonList(service));
        return new ServiceContentBuilder().build(order);
    }
}
