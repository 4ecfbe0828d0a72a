package com.talvavan.elrevan.lib.system.jsImpl;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import org.json.JSONException;

import oms.mmc.fortunetelling.independent.elrevan.commpent.FslpSimJsCallJavaImpl;
import oms.mmc.web.MMCJsCallJava;

/**
 * The page's {@code window.lingjiWebApp} on the old library's pages: the SDK's calls, and the VIP page's own: its
 * Play price and its pay.
 */
public class CustomMMCJsCallJava extends MMCJsCallJava {

    private final Activity activity;
    private final FslpSimJsCallJavaImpl jsCallJava;

    public CustomMMCJsCallJava(Activity activity, FslpSimJsCallJavaImpl jsCallJava) {
        super(jsCallJava);
        this.activity = activity;
        this.jsCallJava = jsCallJava;
    }

    @JavascriptInterface
    public void getGmVipPrice(String callbackId) {
        activity.runOnUiThread(() -> jsCallJava.getGmVipPrice(callbackId));
    }

    @JavascriptInterface
    public void MMCOnlinePay2(String params, String callbackId) {
        activity.runOnUiThread(() -> {
            try {
                jsCallJava.MMCOnlinePay2(params, callbackId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
}
