/*
 * Connects JavaScript in a WebView to native features: it reports payment and login results back
 * to the page through `callJs` with callback ids, looks up a Google Play product price, shares
 * images, opens native modules, starts purchases and supplies app, user and device JSON to the
 * base bridge. A payment request from the page enters `MMCOnlinePay2`. With no pay way it takes
 * the Google Play launcher, whose result flows through `registerPayResultListener` into
 * `sendPayStatus`. Otherwise it goes to `startVipPay`, which picks a VIP manager for the host
 * activity. `launcher` must be assigned before `startVipPay` is called, or that path does nothing.
 */
package oms.mmc.fortunetelling.independent.elrevan.commpent

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams

import image.ImageLoader
import image.ShareListener

import user.UserSession

import googlepay.GooglePayManager
import app.config3.AppHolder
import app.pay.PayOrderCallback
import app.pay.PayResultHandler

import oms.mmc.actresult.launcher.IntentLauncher
import oms.mmc.fortunetelling.independent.base.bean.ZiWeiMorePayConfig
import com.wz.platform.base.util.ShareHelper
import oms.mmc.fortunetelling.independent.base.utils.PriceFormatter
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.fortunetelling.independent.elrevan.bean.H5PayParams
import oms.mmc.fortunetelling.independent.elrevan.bean.Vip
import oms.mmc.fortunetelling.independent.elrevan.ui.activity.VipPayActivity
import oms.mmc.fortunetelling.independent.elrevan.util.VIPManager
import com.wz.platform.home.controler.ContentJumper
import android.text.TextUtils
import oms.mmc.util.AppInfoUtils
import oms.mmc.util.DeviceUtils
import oms.mmc.util.VisitorManager
import oms.mmc.web.jscall.BaseSimJsCallJavaImpl
import oms.mmc.web.WebIntentParams

import org.json.JSONException
import org.json.JSONObject

import java.util.Locale

/**
 * JS bridge for the web pages: login, payment, sharing and device/user info.
 */
open class FslpSimJsCallJavaImpl(
        activity: FragmentActivity,
        cls: Class<*>?,
        webView: WebView,
        params: WebIntentParams?
) : BaseSimJsCallJavaImpl(activity, cls, webView, params) {

    /**
     * Filled by `MMCShare` four seconds after a share starts, whatever the share outcome; an empty
     * string means no pending id.
     */
    var pendingCallbackId = ""

    var resultCallback : ((String) -> Unit)? = null

    /**
     * `startVipPay` returns at once while this is null, so the host must set it before VIP
     * payments can start.
     */
    var launcher: IntentLauncher? = null

    /**
     * Scratch holders for the last formatted price and currency code found by `getGmVipPrice`;
     * they are read back within the same callback that sets them.
     */
    private val vipPrice = MutableLiveData<String>()

    private val productName = MutableLiveData<String>()

    init {
        this.mWebView = webView
    }

    /**
     * Status 1 means an order was created and 0 means it was cancelled, as sent by
     * `registerPayResultListener`. For example, status 1 with order id "A1" sends
     * {"payStatus":1,"orderId":"A1"}. A null callback id sends nothing, and JSON or bridge errors
     * are swallowed.
     */
    fun sendPayStatus(payStatus: Int, model: PayOrderModel?, callbackId: String?) {
        try {
            if(callbackId == null){
                return
            }
            val json = JSONObject()
            json.put("payStatus", payStatus)
            // The order id is added only when it is non-empty. The `sendPayStatusWithOrder`
            // variant below adds any non-null id, including an empty one.
            if (model != null && model.orderId != null && model.orderId.isNotEmpty()) {
                json.put("orderId", model.orderId)
            }
            callJs(webView, callbackId, 1, json, "100")
        } catch (ignored: Exception) {
        }
    }

    fun sendPayStatusWithOrder(payStatus: Int, orderId: String?, callbackId: String?) {
        try {
            if(callbackId == null){
                return
            }
            val json = JSONObject()
            json.put("payStatus", payStatus)
            if (orderId != null) {
                json.put("orderId", orderId)
            }
            callJs(webView, callbackId, 1, json, "100")
        } catch (ignored: Exception) {
        }
    }

    /**
     * Login and paid status go to fixed page functions instead of per-call callback ids.
     */
    fun sendLoginStatus(status: Int) {
        callJs(webView, "handleUserLoginStatus", 1, status, "100")
    }

    fun sendUserPayStatus(paid: Boolean) {
        callJs(webView, "handleUserPayStatus", 1, paid, "100")
    }

    /**
     * Queries the single in-app product and answers the page with the currency code joined to the
     * formatted price.
     */
    @JavascriptInterface
    fun getGmVipPrice(callbackId: String?) {
        val inAppTypes = listOf("elrevan_vip_pay")
        GooglePayManager.getInstance().queryProductDetails(
                activity,
                inAppTypes,
                "inapp"
        ) { _,
            skuDetailsList ->
            skuDetailsList.forEach {
                if (it != null) {
                    if (it.productId == "elrevan_vip_pay") {
                        vipPrice.value = it.oneTimePurchaseOfferDetails?.let { details ->
                            PriceFormatter.format(details.priceAmountMicros)
                        }.toString()
                    }
                    // Holds the currency code despite its name, and is set from every non-null
                    // item, not only the matching product.
                    productName.value = it.oneTimePurchaseOfferDetails?.priceCurrencyCode
                }
            }
            // Both parts must be non-empty, so "USD" and "4.99" produce "USD4.99". Otherwise an
            // empty string is sent, so the page always gets a reply.
            if (productName.value != null && !productName.value.isNullOrEmpty()
                    && vipPrice.value != null && !vipPrice.value.isNullOrEmpty()
            ) {
                callJs(webView, callbackId, 1, productName.value + vipPrice.value, "100")
            } else {
                callJs(webView, callbackId, 1, "", "100")

            }
        }
    }

    /**
     * Uses `imgUrl` first, then `thumb`. With neither, it shares only the text with a null bitmap.
     * Malformed JSON is logged and nothing is shared.
     */
    private fun shareContent(shareParam: String?) {
        try {
            val param = JSONObject(shareParam)
            val thumb = param.optString("thumb")
            val imgUrl = param.optString("imgUrl")
            val title = param.optString("title")
            val description = param.optString("description")
            if (!TextUtils.isEmpty(imgUrl)) {
                shareImage(imgUrl, title, description)
            } else if (!TextUtils.isEmpty(thumb)) {
                shareImage(thumb, title, description)
            } else {
                ShareHelper.shareImage(activity, "", title, description, null)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun shareImage(imgUrl: String?, title: String, description: String) {
        // Sharing waits for the image to load. On failure nothing is shared and the page is not
        // told.
        ImageLoader.getInstance().loadShareImage(activity, imgUrl, object : ShareListener {
            override fun onSuccess(bitmap: Bitmap) {
                ShareHelper.shareImage(activity, "", title, description, bitmap)
            }

            override fun onFailure() {}
        })
    }

    /**
     * Passes a null callback id, so the page gets no completion call.
     */
    fun MMCGoto(data: String?) {
        MMCGoto(data, null)
    }

    /**
     * The base handling runs first, then a module opens from `controller` and `gotoParams.data`.
     * For example, {"controller":"c","gotoParams":{"data":"42"}} calls `openModule(activity, "c",
     * "42")`. `optString` turns a nested object into its text, so `gotoParams` works as either an
     * object or a string.
     */
    override fun MMCGoto(data: String?, callbackId: String?) {
        super.MMCGoto(data,callbackId)
        StringBuilder().append("janedoe data:").append(data)

        try {
            val json = JSONObject(data)
            val gotoType = json.optInt("gotoType", -1)
            val controller = json.optString("controller", null)
            val params = JSONObject(json.optString("gotoParams", "{}"))
            val value = params.optString("data", "")

            ContentJumper.instance.openModule(activity, controller, value)

            if(callbackId.isNullOrEmpty()){
                return
            }
            // The callback id is run as a raw JavaScript expression on the WebView's thread after
            // the module opens.
            webView.post { webView.loadUrl("javascript:$callbackId") }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only when no user is logged in, so an already logged-in user gets no callback. The
     * login result reaches the page as {"status":n}, and only when the host is a
     * `WebBrowserActivity`.
     */
    override fun MMCLogin(callbackId: String?) {

        val instance = UserSession.getInstance()
        if (!instance.isLogin) {
            instance.getLoginHandler().goLogin(activity)
            if(activity is WebBrowserActivity){
                (activity as WebBrowserActivity).registerLoginReceiver { status: Int ->
                    val json = JSONObject()
                    json.put("status", status)
                    callJs(webView, callbackId, json, "")
                }
            }
        }
    }

    /**
     * Logs out before broadcasting login type 2 with the package name, then closes the activity.
     */
    override fun MMCLogout() {
        val activity = activity
        if (activity == null) return
        UserSession.getInstance().getLoginHandler().logout(activity)
        val intent = Intent()
        intent.action = "mmc.talvavan.login.action"
        if (activity.packageName != null) {
            intent.putExtra("talvavan_login_pkg", activity.packageName)
        }
        intent.putExtra("talvavan_login_type", 2)
        activity.sendBroadcast(intent)
        activity.finish()
    }

    override fun MMCShare(shareParam: String?, callbackId: String?) {
        if (!TextUtils.isEmpty(callbackId)) {
            Handler().postDelayed({ pendingCallbackId = callbackId ?: "" }, 4000)
        }
        shareContent(shareParam)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    override fun MMCOnlinePay2(paramsStr: String?, callbackId: String?) {
        // A null request returns without any callback to the page.
        if (paramsStr == null) return

        val params = Gson().fromJson(paramsStr, H5PayParams::class.java)
        PayParams.setChannel(activity, params.payParams)

        // No pay way means a Google Play purchase. Any pay way passes the raw request string on to
        // the VIP flow.
        if (params.payWay == null) {
            PayParams.startNewGMPayLauncher(
                    activity,
                    params.payParams
            ) { resultCode, intent ->
                registerPayResultListener(resultCode, intent, callbackId)
            }
        } else {
            startVipPay(paramsStr, callbackId)
        }


    }

    @Throws(JSONException::class)
    open fun startVipPay(paramsStr: String?, callbackId: String?) {
        val activity = activity ?: return
        if (launcher == null) return
        if (paramsStr == null) return


        val gson = Gson()
        val params = gson.fromJson(paramsStr, oms.mmc.fortunetelling.independent.elrevan.bean.H5PayParams::class.java)
        val payParams = params.payParams
        var config: ZiWeiMorePayConfig? = null
        // Both the pay type and the product id come from the first product. A pay type other than
        // "vip_pay" stops here. When it is absent, the flow continues without building H5 pay
        // params.
        val payWay = payParams?.products?.get(0)?.parameters?.get("payType")
        val productId = params.payParams?.products?.get(0)?.id
        val payType = params.payParams
        if (payWay != null) {
            if (!payWay.asString.equals("vip_pay")) {
                return
            }
            VIPManager.buildH5PayParams(activity, params)
        }
        // The same string is parsed again to read top-level flags. Missing values become empty
        // strings or false, except `isGoVipUse`, which defaults to true.
        val json = JSONObject(paramsStr)
        val priceProductId = json.optString("priceProductId")
        val skuId = json.optString("sku_id")
        val channel = json.optString("channel")
        val extendInfo = json.optString("extendInfo")
        val hasVipFunction = json.optBoolean("hasVipFunction")
        val isGoVipUse = json.optBoolean("isGoVipUse", true)
        val isRenewal = json.optBoolean("isRenew", false)
        // A `VipPayActivity` reuses its own manager and updates its log flag. `hasVipFunction`
        // creates a manager that handles login. Otherwise a fresh manager is made and `config` is
        // filled, so `config` is non-null only in that last branch.
        val vipManager = when {
            activity is VipPayActivity -> {
                val vipManager1 = activity.vipManager!!
                vipManager1.config?.apply {
                    this.sendLog = isGoVipUse
                }
                vipManager1
            }
            hasVipFunction -> {
                VIPManager.createVipManagerWithLogin(activity, isGoVipUse)
            }
            else -> {
                config = ZiWeiMorePayConfig().apply {
                    isOnlineCalravioVip = true
                    appId = skuId
                    this.channel = channel
                    this.extendInfo = extendInfo
                }
                VIPManager.createVipManager(activity)
            }
        }
        // The product id may be null when the request lists no product.
        vipManager.startPayment(productId, config, isRenewal, callbackId)
    }

    /**
     * Any JSON error returns an empty object instead of a partly filled one.
     */
    override fun getAppJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put("pluginid", "111116@" + activity.packageName)
            json.put("appname", "紫微斗数GM")
            json.put("appversion", AppInfoUtils.getVersionName(activity))
            json.put("marketId", AppHolder.getInstance().appConfig.appChannel)
            json.put("ltvId", VisitorManager.getInstance().getLtvId(activity))
            json.put("visitorId", VisitorManager.getInstance().getVisitorId(activity))
        } catch (e: JSONException) {
            e.printStackTrace()
            return JSONObject()
        }
        return json
    }

    /**
     * A logged-in user gets their profile and token. `vip` is a JSON string, and "{}" for non-VIP
     * users, not a nested object. A guest gets only visitor and LTV ids. On an error the partly
     * filled object is still returned.
     */
    override fun getUserJson(): JSONObject {
        val json = JSONObject()
        val instance = UserSession.getInstance()
        if (instance.isLogin) {
            val userInfo = instance.userInfo
            try {
                json.put("userid", userInfo.userId)
                json.put("username", userInfo.account)
                json.put("nickname", userInfo.nickName)
                json.put("birthday", userInfo.birthday)
                json.put("country", userInfo.area)
                json.put("email", userInfo.email)
                json.put("avatar", userInfo.avatar)
                json.put("marriagestatus", userInfo.married)
                json.put("mobilephone", userInfo.phone)
                json.put("score", userInfo.score)
                json.put("sex", userInfo.gender)
                json.put("workstatus", userInfo.workStatus)
                json.put("token", instance.token)
                json.put("userCenterId", userInfo.userCenterId)
                json.put("ltvId", VisitorManager.getInstance().getLtvId(activity))
                if (instance.userInfo.isVip) {
                    val vip = Vip()
                    vip.startDate = instance.userInfo.vipStartDate
                    vip.endDate = instance.userInfo.vipEndDate
                    json.put("vip", Gson().toJson(vip))
                } else {
                    json.put("vip", "{}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                json.put("visitorId", VisitorManager.getInstance().getVisitorId(activity))
                json.put("ltvId", VisitorManager.getInstance().getLtvId(activity))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return json
    }

    /**
     * `udid` and `deviceid` carry the same value. On an error the fields added so far are still
     * returned.
     */
    override fun getDeviceJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put("pluginid", "111116@" + activity.packageName)
            json.put("udid", DeviceUtils.getDeviceId(activity))
            json.put("deviceid", DeviceUtils.getDeviceId(activity))
            json.put("module", Build.MODEL)
            json.put("language", Locale.getDefault().toLanguageTag())
            json.put("area", Locale.getDefault().country)
            json.put("systemversion", Build.VERSION.RELEASE)
            json.put("platform", "2")
            json.put("bigDataId", "G11")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    /**
     * A created order reports status 1 and a cancelled order reports status 0, both to the
     * original callback id.
     */
    private fun registerPayResultListener(resultCode: Int, data: Intent?, callbackId: String?) {
        PayResultHandler.handleResult(resultCode, data, object : PayOrderCallback {
            override fun onOrderCreated(model: PayOrderModel?) {
                sendPayStatus(1, model, callbackId)
            }

            override fun onOrderCancelled(model: PayOrderModel?) {
                sendPayStatus(0, model, callbackId)
            }
        })
    }

}
