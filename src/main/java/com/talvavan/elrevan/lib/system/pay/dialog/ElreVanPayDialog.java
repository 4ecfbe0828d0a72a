package com.talvavan.elrevan.lib.system.pay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.talvavan.elrevan.lib.system.bean.ElrevanContactDecorator;
import com.talvavan.elrevan.lib.system.pay.PayVersionHelper;

import java.util.Calendar;
import java.util.Collections;

import liuyue.MonthDescHelper;
import lunar.LunarCalendarHelper;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import order.ServiceContentBuilder;
import user.UserManager;

/**
 * The 流月 page's offer of one lunar month's 运程 for the current person: its pay button buys that month's service
 * (elrevan_month, yyyyMM) through the page's pay version, which tells the page how the pay ended.
 */
public class ElreVanPayDialog extends Dialog {
    public static final String SKU = "liuyuedingyueonemonth";
    private final Activity activity;
    private PayVersionHelper payVersionHelper;
    private Calendar payCalendar = Calendar.getInstance();

    public ElreVanPayDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setPayVersionHelper(PayVersionHelper payVersionHelper) {
        this.payVersionHelper = payVersionHelper;
    }

    public void setPayCalendar(Calendar calendar) {
        this.payCalendar = calendar;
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
        ((TextView) findViewById(R.id.year_pay_title)).setText(activity.getString(R.string.elrevan_plug_liuyue_pay_title, month()));
    }

    private String month() {
        return MonthDescHelper.getMonthDescs(LunarCalendarHelper.toLunar(payCalendar), 1)[0];
    }

    private void pay() {
        ElrevanContact contact = UserManager.getInstance().getCurrentContact();
        if (contact == null || payVersionHelper == null) {
            return;
        }
        ElrevanContactDecorator order = new ElrevanContactDecorator(contact);
        Contacts.ContactsBean.ServicesBean service = new Contacts.ContactsBean.ServicesBean();
        service.setService("elrevan_month");
        Contacts.ContactsBean.ServicesBean.ExtendInfoBean extend = new Contacts.ContactsBean.ServicesBean.ExtendInfoBean();
        extend.setMonth(month());
        service.setExtend_info(extend);
        order.setServices(Collections.singletonList(service));
        dismiss();
        payVersionHelper.pay(activity, contact, SKU, new ServiceContentBuilder().build(order));
    }
}
