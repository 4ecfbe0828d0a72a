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
import user.UserManager;

/**
 * An offer of one service for the current person under its title: the pay button buys the service (sku, with the
 * service's extend info) through the screen's pay version, which tells the screen how the pay ended.
 */
public abstract class ServicePayDialog extends Dialog {
    protected final Activity activity;
    private PayVersionHelper payVersionHelper;

    protected ServicePayDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setPayVersionHelper(PayVersionHelper payVersionHelper) {
        this.payVersionHelper = payVersionHelper;
    }

    protected abstract String sku();

    protected abstract String title();

    protected abstract MMCPayController.ServiceContent serviceContent(ElrevanContact contact);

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
        ((TextView) findViewById(R.id.year_pay_title)).setText(title());
    }

    private void pay() {
        ElrevanContact contact = UserManager.getInstance().getCurrentContact();
        if (contact == null || payVersionHelper == null) {
            return;
        }
        dismiss();
        payVersionHelper.pay(activity, contact, sku(), serviceContent(contact));
    }

    /** What buying the service for [contact] orders: the person with that one service and its extend info. */
    static MMCPayController.ServiceContent serviceContent(ElrevanContact contact, String name,
                                                          Contacts.ContactsBean.ServicesBean.ExtendInfoBean extend) {
        ElrevanContactDecorator order = new ElrevanContactDecorator(contact);
        Contacts.ContactsBean.ServicesBean service = new Contacts.ContactsBean.ServicesBean();
        service.setService(name);
        service.setExtend_info(extend);
        order.setServices(Collections.singletonList(service));
        return new ServiceContentBuilder().build(order);
    }
}
