/*
 * Bridges JavaScript calls from a WebView to app features: user and device info, login, sharing,
 * module navigation, sensors, payment, picture saving and back-key handling. Many entry points
 * parse a JSON string from the page, act on it, and answer through callJs using the JS function
 * name the page supplied, usually with status 1 and either the option from intentParams or the
 * fixed option "100". Platform work is left to empty open hooks such as shareDialog, openModule,
 * startPay and goPay, which subclasses fill in. Shared mutable state is the share callback id, a
 * three-state sensor flag, and the back-key callback name plus the pending Kotlin callback that
 * goBack and onBackPressedSupport pass between them.
 */
package oms.mmc.web.jscall

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import config.ApiClient
import com.google.gson.Gson
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.singlepay.MMCV3Pay
import image.ImageLoader
import image.ShareListener
import java.io.Serializable
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.util.JsonUtils
import oms.mmc.util.SavePictureManager
import oms.mmc.web.WebIntentParams
import org.json.JSONException
import org.json.JSONObject
import app.pay.PayOrderCallback
import app.pay.PayResultHandler

/**
 * java实现接口：js调用app的全部方法
 */
open class BaseSimJsCallJavaImpl : oms.mmc.web.JsCallJavaImpl {
    /**
     * Backing value for shareCallback; MMCShare sets it after a delay.
     */
    private var shareCallbackId: String = ""
    private var sensorStatus = 0//0未设置 1开启 2关闭
    /**
     * JS function name registered by setBackPressedSupport; a non-empty value means the page
     * handles the back key.
     */
    private var backPressedCallback: String? = null
    /**
     * Pending answer for goBack, invoked when the page replies through onBackPressedSupport.
     */
    private var goBackCallback: ((Boolean) -> Unit)? = null
    var shareCallback: String
        get() = shareCallbackId
        set(shareCallback) {
            shareCallbackId = shareCallback
        }


    constructor(activity: FragmentActivity?, webViewClass: Class<*>?, WebView: WebView?, params: WebIntentParams?) : super(activity, webViewClass, WebView, params)
    constructor() : super()

    /**
     * Empty hook: subclasses register here and pass each login status to callback; as written, no
     * status is ever reported.
     */
    open fun addLoginStatusListener(activity: FragmentActivity?, callback: (Int) -> Unit) {

    }

    /**
     * Routes status changes to the page's fixed handleUserLoginStatus function.
     */
    open fun initLoginStatusListener() {
        addLoginStatusListener(activity) {
            handleUserLoginStatus(it)
        }
    }


    /**
     * Uses the fixed option "100" rather than the intentParams option used by the info getters.
     */
    open fun handleUserLoginStatus(status: Int, userCall: String? = "handleUserLoginStatus") {
        callJs(webView, userCall, 1, status, "100")
    }


    /**
     * The same JSON is pushed to backCall and also returned as a string, so the page gets it both
     * synchronously and through its callback; the other info getters follow this pattern.
     */
    override fun getAppInfo(backCall: String?): String {
        val jsonRet = getAppJson()
        callJs(webView, backCall, 1, jsonRet, intentParams.getCallJsOption())
        return jsonRet.toString()
    }

    override fun getLastUserInfoFromApp(backCall: String?): String {
        val jsonRet: JSONObject = getLastUserJson()
        callJs(webView, backCall, 1, jsonRet, intentParams.getCallJsOption())
        return jsonRet.toString()
    }

    /**
     * js主动从Android应用里获取用户信息
     */
    override fun getUserInfo(backCall: String?): String {
        val jsonRet: JSONObject = getUserJson()
        callJs(webView, backCall, 1, jsonRet, intentParams.getCallJsOption())
        return jsonRet.toString()
    }


    /**
     * 获取在线用户信息
     */
    override fun MMCOnlineGetUserInfo(key: String?, backCall: String?): String {
        val jsonRet: JSONObject = getOnlineUserJson(key)
        callJs(webView, backCall, 1, jsonRet, intentParams.getCallJsOption())
        return jsonRet.toString()
    }

    override fun MMCLogin(callback: String?) {
        super.MMCLogin(callback)
        // Each call asks addLoginStatusListener again, so status changes go to the callback name
        // from this call instead of the default handleUserLoginStatus.
        addLoginStatusListener(activity) { status: Int ->
            handleUserLoginStatus(status, callback)
        }
    }

    override fun MMCLogout() {
        // Broadcasts a logout request (login type 2, tagged with this package) and then closes the
        // activity; does nothing without an activity.
        val activity = activity ?: return
        val action = "mmc.talvavan.login.action"
        val loginIntent = Intent()
        loginIntent.action = action
        if (activity.packageName != null) {
            loginIntent.putExtra("talvavan_login_pkg", activity.packageName)
        }
        loginIntent.putExtra("talvavan_login_type", 2)
        activity.sendBroadcast(loginIntent)
        activity.finish()
    }

    override fun MMCShare(json: String?, shareCallback: String?) {
        if (!TextUtils.isEmpty(shareCallback)) {//延迟4秒后记录分享回调
            // share runs at once while the id is set only 4000 ms later; a null or empty id leaves
            // the previous one in place.
            Handler(Looper.getMainLooper()).postDelayed({
                this.shareCallback = shareCallback ?: ""
            }, 4000L)
        }
        share(json)
    }

    open fun share(json: String?) {
        json ?: return
        try {
            val jsonObject = JSONObject(json)
            val imgUrl = jsonObject.optString("thumb")
            val shareImgUrl = jsonObject.optString("imgUrl")
            val title = jsonObject.optString("title")
            val description = jsonObject.optString("description")
            // A non-empty imgUrl wins: thumb is loaded as the picture and imgUrl becomes the
            // dialog text, e.g. {"thumb":"a.png","imgUrl":"b"} loads a.png and shows text b.
            // Otherwise thumb alone is loaded with description, and with neither a text-only
            // dialog opens. Malformed JSON is only logged.
            if (!TextUtils.isEmpty(shareImgUrl)) {
                share(imgUrl, title, shareImgUrl)
            } else if (!TextUtils.isEmpty(imgUrl)) {
                share(imgUrl, title, description)
            } else {
                shareDialog(activity, "", title, description, null)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    open fun share(imgUrl: String?, title: String?, sharePostUrl: String?) {
        // The dialog opens only from onSuccess, so if the image never loads nothing is shown.
        ImageLoader.getInstance()
                .loadShareImage(activity, imgUrl, object : ShareListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(bitmap: Bitmap) {
                        shareDialog(activity, "", title, sharePostUrl, bitmap)
                    }
                })
    }


    /**
     * Empty hook for the share UI; bitmap is null for text-only shares.
     */
    open fun shareDialog(context: Context?, textScript: String?, title: String?, desc: String?, bitmap: Bitmap? = null) {
    }


    @Throws(JSONException::class)
    open fun getOnLineData(json: String?, backCall: String?) {
        // A missing "key" makes getString throw, and that exception leaves this method. With null
        // json orderStr stays "", JSONObject("") fails, and the page receives the empty string.
        var orderStr = ""
        json?.let {
            val orderData = JSONObject(it).getString("key")
            orderStr = ApiClient.getInstance().getKey(orderData, "")
        }
        val order: JSONObject? = try {
            JSONObject(orderStr)
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
        // A result that parses as a JSON object is sent as an object; anything else, including a
        // JSON array, goes back as the raw string.
        if (order != null) {
            callJs(webView, backCall, 1, order, "100")
        } else {
            //数据不是JSON时直接返回字符串
            callJs(webView, backCall, 1, orderStr, "100")
        }
    }


    override fun MMCGoto(json: String?, backCall: String?) {
        super.MMCGoto(json, backCall)
        json ?: return
        try {
            val jsonObject = JSONObject(json)
            val controller = jsonObject.optString("controller", "") ?: ""
            val gotoParams = jsonObject.optString("gotoParams", "") ?: ""
            // gotoParams is itself a JSON string, and only its "data" field reaches openModule,
            // e.g. {"controller":"x","gotoParams":"{\"data\":\"y\"}"} calls openModule(activity,
            // "x", "y").
            val data = if (gotoParams.isEmpty()) "" else JSONObject(gotoParams).optString("data", "") ?: ""

            openModule(activity, controller, data)

            // Reached only if parsing and openModule succeed; any throw skips the callback and is
            // only logged.
            backCall?.let {
                callJs(webView, it, 1, JSONObject(), intentParams.getCallJsOption())
            }


        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Empty hook for navigation; missing fields arrive as "".
     */
    open fun openModule(context: Context?, moduleName: String, data: String) {
    }

    /**
     * 开启或关闭传感器监听
     */
    @Throws(JSONException::class)
    open fun setSensorStatus(mobile: String?, callBackID: String?) {
        mobile ?: return
        // Malformed JSON throws out of this method. Opening from 0 registers the listener and
        // moves to 1; opening from 2 returns to 1 and reuses that first listener, so events still
        // go to the callBackID captured then; closing only moves to 2, which leaves the listener
        // in place while sensorChangeCallback drops its events. Without an activity the state is
        // unchanged.
        val jsonObject = JSONObject(mobile)
        val isOpen = jsonObject.optBoolean("open")
        if (isOpen) {
            if (sensorStatus == 1) {
                return
            }
            val activity: FragmentActivity? = activity
            if (activity != null) {
                if (sensorStatus == 0) addSensorInfoListener(activity) { degree, slant, rotation -> sensorChangeCallback(degree, slant, rotation, callBackID) }
                sensorStatus = 1
            }
        } else {
            sensorStatus = 2
        }

    }

    open fun sensorChangeCallback(degree: Float, slant: Float, rotation: Float, callBack: String?) {
        // Events are delivered only in state 1 and only when a callback name exists.
        if (sensorStatus != 1) {
            return
        }
        if (callBack != null) {
            val json = JSONObject()
            json.put("degree", degree)
            json.put("slant", slant)
            json.put("rotation", rotation)
            callJs(webView, callBack, 1, json, "100")
        }
    }

    /**
     * Empty hook: subclasses attach the sensor and report degree, slant and rotation.
     */
    open fun addSensorInfoListener(activity: FragmentActivity?, callback: (degree: Float, slant: Float, rotation: Float) -> Unit) {
    }

    open fun MMCOnlinePay2(json: String?, callBackID: String?) {
        json ?: return
        // Gson yields null for empty input, which ends the call; the channel is set before either
        // payment path.
        val h5PayParams = Gson().fromJson(json, H5PayParams::class.java) ?: return
        PayParams.setChannel(activity, h5PayParams.payParams)
        // Without payWay the activity-result flow in goPay is used, answered via
        // handleLauncherCallback; with payWay, startPay reports a status and order id directly.
        if (h5PayParams.payWay == null) {
            goPay(activity, h5PayParams) { resultCode: Int, intent: Intent -> handleLauncherCallback(resultCode, intent, callBackID) }
        } else {
            startPay(activity, h5PayParams) { status: Int, orderId: String? ->
                handlePayStatus(
                        status, orderId, callBackID
                )
            }
        }
    }

    open fun startPay(activity: FragmentActivity?, params: H5PayParams, callback: (status: Int, orderId: String?) -> Unit) {}

    open fun goPay(activity: FragmentActivity?, params: H5PayParams, callback: (resultCode: Int, intent: Intent) -> Unit) {

    }

    open fun handlePayStatus(status: Int, orderId: String?, backCall: String?) {
        // Sends {"payStatus": status, "orderId": ...}, leaving out orderId when it is null;
        // without a callback name nothing is sent.
        backCall ?: return
        try {
            val jsonObject = JSONObject()
            jsonObject.put("payStatus", status)
            if (orderId != null) {
                jsonObject.put("orderId", orderId)
            }
            callJs(webView, backCall, 1, jsonObject, "100")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    open class H5PayParams : Serializable {
        /**
         * Fields are filled by Gson from the page's JSON in MMCOnlinePay2.
         */
        var payParams: PayParams? = null
        var payWay: String? = null
        var couponId: String? = null
        fun getPayWayEnum(): MMCV3Pay.PayWay {
            // Only the exact string "aliPay" selects ALIPAY; null or any other value falls back to
            // WEIXIN.
            return if (payWay == "aliPay") {
                MMCV3Pay.PayWay.ALIPAY
            } else {
                MMCV3Pay.PayWay.WEIXIN
            }
        }
    }


    open fun handlePayStatus(status: Int, model: PayOrderModel?, backCall: String?) {
        backCall ?: return
        try {
            val jsonObject = JSONObject()
            jsonObject.put("payStatus", status)
            model?.let {
                if (it.orderId != null) {
                    jsonObject.put("orderId", it.orderId)
                }
            }
            callJs(webView, backCall, 1, jsonObject, "100")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


    open fun handleLauncherCallback(resultCode: Int, data: Intent?, backCall: String?) {
        // A created order reports status 1 and a cancelled one status 0, both through the model
        // overload of handlePayStatus.
        PayResultHandler.handleResult(resultCode, data, object : PayOrderCallback {
            override fun onOrderCreated(model: PayOrderModel) {
                handlePayStatus(1, model, backCall)
            }

            override fun onOrderCancelled(model: PayOrderModel) {
                handlePayStatus(0, model, backCall)
            }
        })
    }


    open fun savePictureWithBase64(json: String?, callBackID: String?) {
        // Missing fields become "", and with null json both values are null and passed on as is.
        // Nothing happens without an activity; the save result maps to status 1 for success and 0
        // for failure.
        val base64 = json?.let { JsonUtils.getString(it, "data", "") }
        val fileName = json?.let { JsonUtils.getString(it, "name", "") }
        activity?.let { it ->
            SavePictureManager.savePicture(it, getLauncher(), base64, fileName) {
                callBackID?.let { call ->
                    callJs(webView, call, if (it) 1 else 0, JSONObject(), "100")
                }
            }
        }


    }

    open fun getLauncher(): RequestPermissionLauncher? {
        // Only a WebBrowserSupportActivity host supplies a permission launcher; other hosts get
        // null.
        return if (activity is WebBrowserSupportActivity) {
            (activity as? WebBrowserSupportActivity)?.launcher
        } else null
    }

    open fun finishWebAct(backCall: String?) {
        // The activity is finished before the callback is sent.
        activity.finish()
        backCall?.let { callJs(webView, it, 1, JSONObject(), "100") }
    }

    override fun MMCGetCommonParams(backCall: String?): String {
        val jsonRet: JSONObject = getCommonJson()
        callJs(webView, backCall, 1, jsonRet, intentParams.getCallJsOption())
        return jsonRet.toString()
    }

    override fun getDeviceInfo(backCall: String?): String {
        val jsonRet: JSONObject = getDeviceJson()
        callJs(webView, backCall, 1, jsonRet, intentParams.getCallJsOption())
        return jsonRet.toString()
    }

    /**
     * 返回键是否交给js处理
     */
    open fun canGoBack(): Boolean {
        // True only after the page has registered a non-empty name through setBackPressedSupport.
        return !TextUtils.isEmpty(backPressedCallback)
    }

    /**
     * Android回调给js
     */
    open fun goBack(callback: (Boolean) -> Unit) {
        // With a registered handler the answer is deferred: the callback is stored until the page
        // replies via onBackPressedSupport, and a newer call replaces it. Otherwise false is
        // returned at once.
        if (canGoBack()) {
            this.goBackCallback = callback
            callJs(webView, backPressedCallback, JSONObject(), "100")
        } else {
            callback.invoke(false)
        }


    }

    /**
     * js回调给Android
     */
    open fun onBackPressedSupport(json: String?) {
        // Reads "canGoBack" from the reply, defaulting to false when json or the key is missing;
        // the stored callback is not cleared, so another reply invokes it again.
        goBackCallback?.invoke(json?.let { JsonUtils.getBoolean(it, "canGoBack", false) } ?: false)
    }

    /**
     * js回调给Android
     */
    open fun setBackPressedSupport(callback: String?) {
        // Passing null or "" turns JS back handling off.
        backPressedCallback = callback
    }
}
