package com.talvavan.elrevan.lib.system.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import analysis.OnAnalysisListener;
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts;
import oms.mmc.pay.MMCPayController;
import pay.PayController;

/**
 * The old ZiWei chart screens' pay version (one per screen, ActionBarConfig.getHelper): pays a product (a Play sku)
 * for a person's services through the app's pay page and tells the screen's pay listener how it ended: paid, with
 * the product's key (onPayResult), cancelled (onLuckPayFailed) or failed (onLuckPayError).
 */
public class PayVersionHelper {
    private final String version;
    private Activity activity;
    private OnAnalysisListener payListener;
    private String payingKey;

    public PayVersionHelper(String version) {
        this.version = version;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            payingKey = savedInstanceState.getString(version);
        }
    }

    /** The screen that pays; a screen that is a pay listener hears the end unless another listener is set. */
    public void attach(Activity activity) {
        this.activity = activity;
        if (payListener == null && activity instanceof OnAnalysisListener) {
            payListener = (OnAnalysisListener) activity;
        }
    }

    public void setPayListener(OnAnalysisListener listener) {
        payListener = listener;
    }

    /** Buys product [key] for [contact]'s services [content] from [activity] (the attached screen when null). */
    public void pay(Activity activity, Contacts.ContactsBean contact, String key, MMCPayController.ServiceContent content) {
        payingKey = key;
        new PayController(activity != null ? activity : this.activity, () -> { }, new listener.OnAnalysisListener() {
            @Override
            public void onPaySuccess(String orderId) {
                if (payListener != null) payListener.onPayResult(payingKey);
            }

            @Override
            public void onPayError() {
                if (payListener != null) payListener.onLuckPayError();
            }

            @Override
            public void onPayCancel() {
                if (payListener != null) payListener.onLuckPayFailed();
            }
        }).purchaseLiuNian(contact, new int[0], key, content);
    }

    /** The pay page answers through its launcher's callback (see pay), so a screen's results hold nothing for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        payListener = null;
        activity = null;
    }
}
