/*
 * Exposes the page-callable methods to JavaScript. Only methods marked @JavascriptInterface can be
 * reached from the page, and each one passes its arguments unchanged to the JsCallJava given at
 * construction and returns that object's answer. These calls arrive on the WebView's bridge
 * thread, not the main thread, so the delegate must handle threading; JsCallJavaImpl does this by
 * posting its scripts to the main looper.
 */
package oms.mmc.web;

import android.webkit.JavascriptInterface;

/**
 * The object a page sees (as {@code window.lingjiWebApp}): each call is handed to the app's {@link JsCallJava}.
 */
public class MMCJsCallJava {

    /**
     * Must not be null: the constructor does not check it, so a null delegate throws
     * NullPointerException on the first call from the page.
     */
    private final JsCallJava mJsCallJava;

    public MMCJsCallJava(JsCallJava jsCallJava) {
        mJsCallJava = jsCallJava;
    }

    @JavascriptInterface
    public String getAppInfo(String backCall) {
        return mJsCallJava.getAppInfo(backCall);
    }

    @JavascriptInterface
    public String getUserInfo(String backCall) {
        return mJsCallJava.getUserInfo(backCall);
    }

    @JavascriptInterface
    public String getLastUserInfoFromApp(String backCall) {
        return mJsCallJava.getLastUserInfoFromApp(backCall);
    }

    @JavascriptInterface
    public String MMCOnlineGetUserInfo(String key, String backCall) {
        return mJsCallJava.MMCOnlineGetUserInfo(key, backCall);
    }

    @JavascriptInterface
    public String MMCGetCommonParams(String backCall) {
        return mJsCallJava.MMCGetCommonParams(backCall);
    }

    @JavascriptInterface
    public String getDeviceInfo(String backCall) {
        return mJsCallJava.getDeviceInfo(backCall);
    }

    @JavascriptInterface
    public void MMCLogin(String callback) {
        mJsCallJava.MMCLogin(callback);
    }

    @JavascriptInterface
    public void MMCLogout() {
        mJsCallJava.MMCLogout();
    }

    @JavascriptInterface
    public void MMCShare(String json, String shareCallback) {
        mJsCallJava.MMCShare(json, shareCallback);
    }

    @JavascriptInterface
    public void MMCGoto(String json, String backCall) {
        mJsCallJava.MMCGoto(json, backCall);
    }
}
