/*
 * Receives the page's later bridge calls and runs each one on the main thread against the
 * delegate, cast to BaseSimJsCallJavaImpl. Every method wraps its work in a Call lambda and passes
 * it to run. run drops the call when the delegate is not of that type and otherwise posts it, so
 * the page gets no return value and the handler runs after the JavaScript call has returned.
 */
package oms.mmc.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import oms.mmc.web.jscall.BaseSimJsCallJavaImpl;

/**
 * The page's further calls (as {@code window.MMCWKEventClient.name(...)}): pay, online data, sensors, saving a
 * picture, the back key and closing the page, handed to the app's {@link BaseSimJsCallJavaImpl} on the main thread.
 */
public class MMCJsCallJavaV2 {

    /**
     * Lets a handler call throw checked exceptions; run catches them.
     */
    private interface Call {
        void on(BaseSimJsCallJavaImpl impl) throws Exception;
    }

    private final JsCallJava mJsCallJava;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public MMCJsCallJavaV2(JsCallJava jsCallJava) {
        mJsCallJava = jsCallJava;
    }

    private void run(Call call) {
        // Only a BaseSimJsCallJavaImpl has these handlers, so with any other JsCallJava every
        // method here does nothing.
        if (!(mJsCallJava instanceof BaseSimJsCallJavaImpl)) {
            return;
        }
        mHandler.post(() -> {
            // An exception from a handler is printed and dropped so that it does not reach the
            // main looper; run itself then sends the page nothing for that call.
            try {
                call.on((BaseSimJsCallJavaImpl) mJsCallJava);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void MMCOnlinePay2(String json, String backCall) {
        run(impl -> impl.MMCOnlinePay2(json, backCall));
    }

    @JavascriptInterface
    public void getOnLineData(String json, String backCall) {
        run(impl -> impl.getOnLineData(json, backCall));
    }

    @JavascriptInterface
    public void setSensorStatus(String json, String backCall) {
        run(impl -> impl.setSensorStatus(json, backCall));
    }

    @JavascriptInterface
    public void savePictureWithBase64(String json, String backCall) {
        run(impl -> impl.savePictureWithBase64(json, backCall));
    }

    @JavascriptInterface
    public void setBackPressedSupport(String backCall) {
        run(impl -> impl.setBackPressedSupport(backCall));
    }

    @JavascriptInterface
    public void onBackPressedSupport(String json) {
        run(impl -> impl.onBackPressedSupport(json));
    }

    @JavascriptInterface
    public void finishWebAct(String backCall) {
        run(impl -> impl.finishWebAct(backCall));
    }
}
