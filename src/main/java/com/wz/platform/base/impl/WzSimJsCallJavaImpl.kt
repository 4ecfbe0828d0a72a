/*
 * Extends the login-aware JS bridge with payment entry points and extra hooks for opening modules,
 * sensors and login status. Payment requests arrive as JSON and are turned into PayParams, with
 * coupon or common parameters applied. They then go to a pay launcher activity, to MMCV3Pay, or to
 * Google billing through ScreenshotHelper. Launcher results return through handleLauncherCallback.
 * The openModule, addSensorInfoListener and addLoginStatusListener overrides call the superclass
 * first, then skip their own work when the context or activity is null. h5PayStatusNotice finishes
 * the hosting activity, so nothing else runs on that screen afterwards.
 */
package com.wz.platform.base.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import billing.gm.GoogleBillingCallback
import billing.ScreenshotHelper
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.talvavan.pay.bean.GmProductDetails
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.singlepay.MMCV3Pay
import com.velviria.talvavan.login.helper.LoginInfoSimJsCallJavaImpl
import com.wz.platform.base.ext.applyCommonPayParams
import com.wz.platform.base.ext.applyCouponPayParams
import com.wz.platform.base.receiver.LoginActionReceiver
import com.wz.platform.base.util.WebJumpHelper
import app.config3.AppHolder
import user.UserSession
import oms.mmc.util.JsonUtils
import oms.mmc.web.JsCallJavaImpl
import oms.mmc.web.WebIntentParams
import oms.mmc.web.jscall.BaseSimJsCallJavaImpl.H5PayParams
import org.json.JSONObject
import paycallback.PayCallback
import payresult.PayResultDispatcher
import app.vip.FortuneSkus

/**
 * 更通用、全面的 JS 调用 Java 数据交互
 */
@StabilityInferred(parameters = 0)
open class WzSimJsCallJavaImpl : LoginInfoSimJsCallJavaImpl {

    /**
     * Set only by the single-argument constructor; while null, openModule does nothing beyond the
     * superclass.
     */
    private var openModuleCallback: ((Context, String, String) -> Unit)? = null

    constructor(activity: FragmentActivity?, clazz: Class<*>?, view: WebView?, params: WebIntentParams?) : super(activity, clazz, view, params)

    constructor(jumpContentCallback: (Context, String, String) -> Unit) : super() {
        openModuleCallback = jumpContentCallback
    }

    constructor() : super()

    fun callAppService(data: String?) {
        WebJumpHelper.openMarketPage(mContext)
    }

    /**
     * 完成支付
     */
    @JavascriptInterface
    fun h5PayStatusNotice(content: String?, cb: String?) {
        // Maps the page's status to an int: "paid" becomes 2, "created" becomes 4, and any other
        // non-empty value becomes 3. An empty or missing pay_status adds no extra at all.
        val intent = Intent()
        val jsonObject = JsonUtils.parseJsonObject(content)
        val payStatus = jsonObject.optString("pay_status")
        if (!TextUtils.isEmpty(payStatus)) {
            if ("paid" == payStatus) {
                intent.putExtra("pay_status", 2)
            } else if ("created" == payStatus) {
                intent.putExtra("pay_status", 4)
            } else {
                intent.putExtra("pay_status", 3)
            }
        }
        // The result code is RESULT_OK whatever the status, so the caller must read pay_status to
        // tell the outcomes apart.
        if (mContext != null) {
            mContext.setResult(Activity.RESULT_OK, intent)
            mContext.finish()
        }
    }

    override fun MMCOnlinePay2(params: String?, cb: String?) {
        // A null payload returns before any callback, so cb gets nothing.
        if (params == null) {
            return
        }
        val payParams = Gson().fromJson(params, H5PayParams::class.java)
        PayParams.setChannel(mContext, payParams.payParams)
        payParams.payParams?.let { it.applyCouponPayParams(payParams.couponId) }
        // Without a payWay the Google launcher flow runs. With one, MMCV3Pay uses getPayWayEnum
        // and reports success as status 1, and cancel or failure both as 0 with no data.
        if (payParams.payWay == null) {
            AppHolder.getInstance().appConfig.payActivityClass
            // mContext must be a FragmentActivity or the cast throws, and the launcher's
            // resultCode is asserted non-null.
            PayParams.startNewGMPayLauncher(mContext as FragmentActivity, payParams.payParams) { resultCode, data -> handleLauncherCallback(resultCode!!, data, cb) }
        } else {
            MMCV3Pay.getInstance().startPay(mContext, payParams.payParams, payParams.getPayWayEnum(), object : PayCallback {
                override fun onSuccess(callbackData: String?) {
                    handlePayStatus(1, callbackData, cb)
                }

                override fun onCancel() {
                    handlePayStatus(0, null as String?, cb)
                }

                override fun onFail(onErrorMessage: String?) {
                    handlePayStatus(0, null as String?, cb)
                }
            })
        }
    }

    override fun openModule(context: Context?, moduleName: String, data: String) {
        super.openModule(context, moduleName, data)
        if (context == null) {
            return
        }
        // The extra callback only runs after the superclass has handled the module and only with a
        // non-null context.
        openModuleCallback?.invoke(context, moduleName, data)
    }

    /**
     * 添加传感器监听，在后续再通过JS获取到相关信息
     *
     * @param activity             activity
     * @param sensorInfoCallback 回调必须传递
     */
    override fun addSensorInfoListener(activity: FragmentActivity?, sensorInfoCallback: (Float, Float, Float) -> Unit) {
        super.addSensorInfoListener(activity, sensorInfoCallback)
        if (activity == null) {
            return
        }
        // Null readings become 0f, so the callback always gets three floats; for example, a null
        // pitch is sent as 0f.
        val registrar = SensorRegistrarHolder.instance.registrar
        if (registrar != null) {
            registrar.registerSensorCallback(activity) { azimuth, pitch, roll -> sensorInfoCallback(azimuth ?: 0f, pitch ?: 0f, roll ?: 0f) }
        }
    }

    override fun addLoginStatusListener(activity: FragmentActivity?, callback: (Int) -> Unit) {
        super.addLoginStatusListener(activity, callback)
        if (activity == null) {
            return
        }
        // Already logged-in users get no receiver; otherwise the receiver observes the activity's
        // lifecycle.
        if (UserSession.getInstance().isLoggedIn()) {
            return
        }
        activity.lifecycle.addObserver(LoginActionReceiver(activity, callback))
    }

    fun callJsWebOnResume() {
        // Calls the page's fixed webOnResume function with an empty JSON object.
        JsCallJavaImpl.callJs(mWebView, "webOnResume", JSONObject(), mParams.getCallJsOption())
    }

    fun goPay(json: String?, cb: String?) {
        if (json == null) {
            return
        }
        // The json must be valid or JSONObject throws; missing fields come back from optString as
        // empty strings.
        val pointId = JSONObject(json).optString("pointId")
        val module = JSONObject(json).optString("module")
        val entityName = JSONObject(json).optString("entityName")
        val couponId = JSONObject(json).optString("couponId")
        val productsData = PayParams.Products()
        productsData.setId(pointId)
        // Builds one product whose id is pointId, with an empty RecordModel.
        val payParams = PayParams.genPayParams(mContext, AppHolder.getInstance().appConfig.appId, module, entityName, RecordModel(), listOf(productsData))
        payParams!!.applyCouponPayParams(couponId)
        // Results with null data are dropped, so cb is not called for them.
        PayParams.startPayLauncher(mContext as FragmentActivity, payParams, AppHolder.getInstance().appConfig.payActivityClass) { resultCode, data ->
            if (data != null) {
                handleLauncherCallback(resultCode!!, data, cb)
            }
        }
    }

    fun v3Pay(orderSn: String?, productDetail: JSONObject?) {
        // Only ClassNotFoundException is caught; other exceptions, such as a failed mContext cast,
        // reach the caller.
        try {
            val params = PayParams.genPayParams(mParams.getAppId(), orderSn)
            if (!TextUtils.isEmpty(mParams.getUserId())) {
                params.setUserId(mParams.getUserId())
            }
            // A null productDetail yields "1" and the coupon branch. A present productDetail
            // without the key gives "", which toIntOrNull turns into null, also the coupon branch.
            // A value of "2" takes the common branch.
            val order_platform_id = productDetail?.optString("order_platform_id") ?: "1"
            val switchCode = order_platform_id.toIntOrNull()
            // The coupon branch also needs both a coupon app id and a user id to be non-empty.
            if ((switchCode == 1 || switchCode == null) && !TextUtils.isEmpty(mParams.getCouponAppId()) && !TextUtils.isEmpty(mParams.getUserId())) {
                params.setUseCoupon(true)
                params.setCouponAppId(mParams.getCouponAppId())
                params.setCouponRule(mParams.getCouponRule())
                params.setCouponExtend("")
                params.setCouponExtend2("")
            } else {
                params!!.applyCommonPayParams(true)
                // The common branch always uses the fixed coupon rule "0728005".
                params.setCouponRule("0728005")
            }

            PayParams.startPayLauncher(mContext as FragmentActivity, params, AppHolder.getInstance().appConfig.payActivityClass) { resultCode, data ->
                if (data != null) {
                    // The launcher result goes to handleLauncherCallback with an empty callback
                    // name, then to PayResultDispatcher.
                    handleLauncherCallback(resultCode!!, data, "")
                    PayResultDispatcher.dispatch(resultCode, data)
                }
            }
        } catch (exception: ClassNotFoundException) {
            exception.printStackTrace()
        }
    }

    fun v3GmPay(
        result: String?,
        productCode: String?
    ) {
        // For example, productCode "123" gives "online_123", which becomes
        // "online_123_discount_50" if FortuneSkus marks it.
        var sku = "online_$productCode"
        if (FortuneSkus.isFortuneSku(sku)) {
            sku += "_discount_50"
        }
        // The result argument is both the order id for genPayParams and the explicit order id.
        val payParams = PayParams.genPayParams(mParams.getAppId(), result)
        if (!TextUtils.isEmpty(mParams.getUserId())) {
            payParams.setUserId(mParams.getUserId())
        }
        payParams.setOrderId(result)
        payParams.setSku(sku)
        // Outcomes are only shown as toasts; nothing is sent back to the page.
        ScreenshotHelper.getInstance().startGmPay(mContext, payParams, object : GoogleBillingCallback {
            override fun onPaySuccess(productCode: String?, billingResult: Purchase?, productById: GmProductDetails?) {
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show()
            }

            override fun onPayFail(message: String?) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
            }

            override fun onCancel() {
                Toast.makeText(mContext, "支付取消", Toast.LENGTH_SHORT).show()
            }
        })
    }

    companion object
}
