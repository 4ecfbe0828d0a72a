/*
 * Builds the JSON answers that a web page's bridge calls receive and sends them back into the
 * page. Each query method assembles an object from the bound activity, the WebIntentParams and
 * UserSession. answer then returns that object as a string to the JavaScript caller and also,
 * through callJs, calls the page's named function with it wrapped in status 1 and the params'
 * version. Scripts always run on the main thread, posted there when the call comes from another
 * thread. Until an activity and a WebView are bound, the fields that need the activity are left
 * out and no callback is made.
 */
package oms.mmc.web;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import oms.mmc.util.AppInfoUtils;
import oms.mmc.util.DeviceUtils;
import user.UserSession;

/**
 * The app's side of the JS bridge: answers the page with the app's, the user's and the device's data, and
 * calls back into the page ({@link #callJs}). Subclasses add the app's own handlers (jumps, pay, share).
 * The page, its activity and its params may be bound after construction ({@link #bind}), when one
 * handler is registered for every browser page.
 */
public class JsCallJavaImpl implements JsCallJava {

    /**
     * Null until bind runs. Each JSON builder, MMCLogin and MMCLogout check it before use.
     */
    protected FragmentActivity mContext;
    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    protected Class<?> mPayActClass;
    protected WebView mWebView;
    /**
     * Never null after construction: both constructors and bind fall back to an empty
     * WebIntentParams, so its getters are called without a check.
     */
    protected WebIntentParams mParams;

    public JsCallJavaImpl() {
        mParams = new WebIntentParams();
    }

    public JsCallJavaImpl(FragmentActivity activity, Class<?> payActClass, WebView webView, WebIntentParams params) {
        bind(activity, payActClass, webView, params);
    }

    public void bind(FragmentActivity activity, Class<?> payActClass, WebView webView, WebIntentParams params) {
        mContext = activity;
        mPayActClass = payActClass;
        mWebView = webView;
        mParams = params == null ? new WebIntentParams() : params;
    }

    public FragmentActivity getActivity() {
        return mContext;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public WebIntentParams getIntentParams() {
        return mParams;
    }

    /** Calls the page's function {@code backCall} with {"status", "data", "version"}. */
    public static void callJs(WebView webView, String backCall, int status, Object data, String version) {
        // The data object is put as-is, so a JSONObject stays nested. Status 1 with {"appid":"7"}
        // gives {"status":1,"data":{"appid":"7"},"version":"100"}. A null data or version leaves
        // that key out.
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("data", data);
            json.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evaluate(webView, backCall, json.toString());
    }

    /** Calls the page's function {@code backCall} with {@code data} alone. */
    public static void callJs(WebView webView, String backCall, Object data, String version) {
        // The argument is the string form of data, so a JSONObject reaches the page as its JSON
        // text and null arrives as "null".
        evaluate(webView, backCall, String.valueOf(data));
    }

    private static void evaluate(WebView webView, String backCall, String argument) {
        if (webView == null || TextUtils.isEmpty(backCall)) {
            return;
        }
        // JSONObject.quote turns the argument into a quoted, escaped string literal, so the page's
        // function receives the JSON as one string. For example, backCall "cb" with {"a":1} runs
        // cb("{\"a\":1}").
        String script = backCall + "(" + JSONObject.quote(argument) + ")";
        Runnable run = () -> webView.evaluateJavascript(script, null);
        // evaluateJavascript must be called on the main thread. JavaScript interface calls arrive
        // on another thread, so the script is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }

    protected JSONObject getAppJson() {
        JSONObject json = new JSONObject();
        try {
            // Without an activity the app name, version and package are left out, but the params'
            // ids and channel are still written.
            if (mContext != null) {
                json.put("appname", AppInfoUtils.getAppName(mContext));
                json.put("appversion", AppInfoUtils.getVersionName(mContext));
                json.put("packagename", mContext.getPackageName());
            }
            json.put("appid", mParams.getAppId());
            json.put("channel", mParams.getChannel());
            json.put("productid", mParams.getProductId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    protected JSONObject getUserJson() {
        JSONObject json = new JSONObject();
        UserSession session = UserSession.getInstance();
        try {
            json.put("islogin", session.isLogin());
            // When signed in, the session's user id and token are sent. When signed out, the user
            // id falls back to the one the page was opened with and no token key is written.
            json.put("userid", session.isLogin() ? session.getUserId() : mParams.getUserId());
            if (session.isLogin()) {
                json.put("token", session.getToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    protected JSONObject getLastUserJson() {
        return getUserJson();
    }

    protected JSONObject getOnlineUserJson(String key) {
        JSONObject json = getUserJson();
        try {
            json.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    protected JSONObject getCommonJson() {
        JSONObject json = getAppJson();
        try {
            JSONObject user = getUserJson();
            // Only userid and islogin are copied from the user object, so the token is not part of
            // the common params.
            json.put("userid", user.opt("userid"));
            json.put("islogin", user.opt("islogin"));
            if (mContext != null) {
                json.put("deviceid", DeviceUtils.getDeviceId(mContext));
            }
            json.put("language", Locale.getDefault().toLanguageTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    protected JSONObject getDeviceJson() {
        JSONObject json = new JSONObject();
        try {
            if (mContext != null) {
                json.put("deviceid", DeviceUtils.getDeviceId(mContext));
            }
            json.put("system", "android");
            json.put("systemversion", Build.VERSION.RELEASE);
            json.put("model", Build.MODEL);
            json.put("language", Locale.getDefault().toLanguageTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Every answer reports status 1 and carries the params' online pay version. The same JSON is
     * also returned, so the page gets it both as the call's return value and through its callback.
     */
    private String answer(String backCall, JSONObject json) {
        callJs(mWebView, backCall, 1, json, mParams.getCallJsOption());
        return json.toString();
    }

    @Override
    public String getAppInfo(String backCall) {
        return answer(backCall, getAppJson());
    }

    @Override
    public String getUserInfo(String backCall) {
        return answer(backCall, getUserJson());
    }

    @Override
    public String getLastUserInfoFromApp(String backCall) {
        return answer(backCall, getLastUserJson());
    }

    @Override
    public String MMCOnlineGetUserInfo(String key, String backCall) {
        return answer(backCall, getOnlineUserJson(key));
    }

    @Override
    public String MMCGetCommonParams(String backCall) {
        return answer(backCall, getCommonJson());
    }

    @Override
    public String getDeviceInfo(String backCall) {
        return answer(backCall, getDeviceJson());
    }

    /** Opens the sign-in; subclasses tell the page when the sign-in state changes. */
    @Override
    public void MMCLogin(String callback) {
        // Does nothing when no activity is bound or the user is already signed in.
        if (mContext != null && !UserSession.getInstance().isLogin()) {
            UserSession.getInstance().getLoginHandler().goLogin(mContext);
        }
    }

    @Override
    public void MMCLogout() {
        if (mContext != null) {
            UserSession.getInstance().getLoginHandler().logout(mContext);
        }
    }

    /** Sharing is the app's: subclasses show the share panel. */
    @Override
    public void MMCShare(String json, String shareCallback) {
    }

    /** Jumps are the app's: subclasses open the module that the page names. */
    @Override
    public void MMCGoto(String json, String backCall) {
    }
}
