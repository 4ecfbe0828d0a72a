/*
 * Runs the VIP purchase flow: a pay dialog starts a Google Play purchase, the purchase is logged
 * and reported to the web page, and the order is then bound to the logged-in account or saved
 * while the user is sent to log in. After binding, or after a point purchase, the user info is
 * re-fetched, retrying up to three times one second apart until the server shows VIP or a changed
 * end date. The session is then saved and callbacks fire. State is shared through config,
 * loadingDialog, retryCount, reloadPending and loginCompleted. Once registerLoginReceiver has run,
 * onResume resumes binding after a login broadcast.
 */
package oms.mmc.fortunetelling.independent.elrevan.util

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.Purchase
import com.google.gson.JsonObject
import com.talvavan.pay.bean.GmProductDetails
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.talvavan.elrevan.lib.system.utils.AppState
import com.lzy.okgo.model.HttpParams
import callback.RequestCallback
import com.velviria.talvavan.login.http.AuthApi
import com.velviria.lorneto.pass.ui.dialog.vipbind.LJVipBindBackDialog
import com.velviria.lorneto.pass.ui.dialog.vipbind.LJVipBindDialog
import com.velviria.lorneto.pass.ui.dialog.vipbind.LJVipBindSuccessDialog
import com.velviria.talvavan.login.http.TalvavanUserParser
import net.sydalor.CallbackResult
import oms.mmc.fu.ui.dialog.LoadingDialog2
import user.UserSession
import resource.ResourceUtils
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.base.bean.ZiWeiMorePayConfig
import oms.mmc.fortunetelling.independent.base.register.ComponentsBroadcastReceiver
import oms.mmc.fortunetelling.independent.base.ui.dialog.ConfirmDialog
import oms.mmc.fortunetelling.independent.base.ui.dialog.ModulePaySureDialog
import oms.mmc.fortunetelling.independent.base.utils.PurchaseLogger
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.fortunetelling.independent.elrevan.bean.H5PayParams
import oms.mmc.fortunetelling.independent.elrevan.ui.activity.VipPayActivity
import payment.GooglePayLauncher
import rg.ApiUrls
import com.alibaba.android.arouter.launcher.ARouter
import http.HttpClient
import app.util.ToastUtils
import oms.mmc.util.FyLogger
import billing.gm.GoogleBillingCallback
import org.json.JSONObject

/**
 * Acts as a lifecycle observer only after registerLoginReceiver adds it to the activity; onResume
 * is the only callback it overrides.
 */
class VIPManager : DefaultLifecycleObserver {

    /**
     * Shared by checkOrderStatus and updateUserInfo; a new one is created only when none is
     * showing, so a retry or a bind-then-refresh sequence reuses the dialog already on screen.
     */
    private var loadingDialog: LoadingDialog2? = null
    /**
     * Current flow state, replaced by the factories, startPurchase, updateUserInfo and
     * registerLoginReceiver; startPayment does nothing while it is null.
     */
    var config: VipConfig? = null
    /**
     * Never reset, so each manager attaches its observers to an activity at most once.
     */
    private var receiverRegistered: Boolean = false
    /**
     * Set only by the broadcast observer when it delivers 1, and cleared when the receiver is
     * registered; onResume reads it.
     */
    private var loginCompleted: Boolean = false

    /** 为 true 时表示 VIP 信息已刷新成功，onResume 不再触发刷新 */
    private var reloadPending: Boolean = false

    /** VIP 刷新成功后的回调 */
    var onVipUpdated: (() -> Unit)? = null

    /**
     * When non-null, login is prompted through the bind-phone dialogs instead of the confirm
     * dialog, a success dialog follows the refresh, and its extendInfo goes into the pay params;
     * startPayment sets it and startPayForPoint clears it.
     */
    private var morePayConfig: ZiWeiMorePayConfig? = null

    /** 重试次数 */
    private var retryCount = 0

    companion object {
        val TAG: String = VIPManager::class.java.simpleName

        /**
         * The config starts with the order id saved in AppState, which may be empty; payOnly makes
         * a successful refresh send the login broadcast and fromBindFlow makes checkOrderStatus
         * and updateUserInfo show the loading dialog.
         */
        fun createVipManager(activity: FragmentActivity): VIPManager {
            val manager = VIPManager()
            manager.config = manager.createConfig(activity).apply {
                payOnly = true
                fromBindFlow = true
            }
            return manager
        }

        /**
         * Same as createVipManager, except that sendLog set to true makes a successful refresh
         * open the vip_use route and finish the activity instead of showing the success dialog.
         */
        fun createVipManagerWithLogin(activity: FragmentActivity, sendLog: Boolean): VIPManager {
            val manager = VIPManager()
            manager.config = manager.createConfig(activity).apply {
                this.sendLog = sendLog
                payOnly = true
                fromBindFlow = true
            }
            return manager
        }

        /**
         * 构建支付参数
         */
        fun buildPayParams(activity: Activity, payPointId: String, morePayConfig: ZiWeiMorePayConfig?): PayParams {
            // Builds a single-product order whose parameters carry _duration and, when present,
            // the user center id; the other fixed arguments are passed through to genPayParams
            // unchanged.
            val p = PayParams.Products()
            p.id = payPointId
            val parameters = JsonObject()
            parameters.addProperty("_duration", 31536000)
            val userInfo = UserSession.getInstance().getUserInfo()
            val uid = userInfo?.userCenterId
            // An empty or missing user center id leaves the property out rather than sending an
            // empty value.
            if (!TextUtils.isEmpty(uid)) {
                parameters.addProperty("user_center_id", uid)
            }
            p.parameters = parameters
            val payParams = PayParams.genPayParams(activity, "10215", "vip", "user", RecordModel(), listOf(p))
            // A guest purchase leaves userId at whatever genPayParams set, so the order is tied to
            // an account later through checkOrderStatus.
            if (UserSession.getInstance().isLogin()) {
                payParams.userId = UserSession.getInstance().getUserId()
            }
            // extendInfo is copied only when both morePayConfig and its extendInfo are non-null.
            morePayConfig?.extendInfo?.let {
                payParams.extendInfo = it
            }
            return payParams
        }

        /**
         * Same construction as buildPayParams, but the product id is the first product of the H5
         * params (null if either level is null) and no extendInfo is attached.
         */
        fun buildH5PayParams(activity: Activity, h5PayParams: H5PayParams): PayParams {
            val p = PayParams.Products()
            p.id = h5PayParams.payParams?.products?.get(0)?.id
            val parameters = JsonObject()
            parameters.addProperty("_duration", 31536000)
            val userInfo = UserSession.getInstance().getUserInfo()
            val uid = userInfo?.userCenterId
            if (!TextUtils.isEmpty(uid)) {
                parameters.addProperty("user_center_id", uid)
            }
            p.parameters = parameters
            val payParams = PayParams.genPayParams(activity, "10215", "vip", "user", RecordModel(), listOf(p))
            if (UserSession.getInstance().isLogin()) {
                payParams.userId = UserSession.getInstance().getUserId()
            }
            return payParams
        }
    }

    /**
     * 创建并显示还未绑定关联到账号的弹窗
     */
    fun showVipDialog(config: VipConfig) {
        // Confirm starts login; cancel closes a VipPayActivity and reports "cancel_login" through
        // the config callback.
        val activity = config.activity
        val confirmDialog = ConfirmDialog(activity)
        confirmDialog.setTitleText(ResourceUtils.getString(R.string.fslp_tips))
        confirmDialog.setContentRes(R.string.fslp_vip_dialog_content)
        confirmDialog.setClickListener(object : ConfirmDialog.ClickListener {
            override fun onConfirm() {
                confirmDialog.dismiss()

                // The login outcome is not returned here; if the broadcast observer later delivers
                // 1, loginCompleted is set and onResume resumes binding.
                UserSession.getInstance().getLoginHandler().goLogin(config.activity)
            }

            override fun onCancel() {
                confirmDialog.dismiss()
                if (activity is VipPayActivity) {
                    activity.finish()
                }
                config.callback?.invoke("cancel_login")
            }
        })
        confirmDialog.show()
    }

    /**
     * 获取用户信息
     */
    private fun updateUserInfo(config: VipConfig) {
        // vipEndDate is read before the request so the response can show whether a renewal took
        // effect; the retry path never saves the session, so every retry compares against the same
        // stored date.
        this.config = config
        val activity = config.activity
        val token = UserSession.getInstance().getToken()
        val endTime = UserSession.getInstance().getUserInfo().vipEndDate

        if (config.fromBindFlow) {
            if (loadingDialog == null || !(loadingDialog?.isLoadingShown ?: false)) {
                loadingDialog = LoadingDialog2(activity).also { it.showLoading() }
            }
        }

        AuthApi.getUserInfo(activity, token, object : RequestCallback() {
            override fun onError(response: CallbackResult<String>) {
                loadingDialog?.dismissLoading()
                ToastUtils.showText(ResourceUtils.getString(R.string.fslp_vip_get_user_info_error))
                config.callback?.invoke("update_user_info_failed")
            }

            override fun onSuccess(response: CallbackResult<String>) {
                if (response.isSuccessful()) {
                    try {
                        val json = response.body
                        // The body must hold a "data" string; a malformed body throws and lands in
                        // the catch below.
                        val data = JSONObject(json).getString("data")
                        val userInfo = TalvavanUserParser.parseUserInfo(data)

                        // Not yet VIP: retries run on the main looper after 1000 ms. retryCount is
                        // reset only by refreshVip, so with counts 0, 1 and 2 a retry is
                        // scheduled, and at 3 the loop stops with an error toast, giving at most
                        // four requests per refresh.
                        if (!userInfo.isVip) {
                            FyLogger.log("VIP_PAY", "vip未开通重试")
                            if (retryCount < 3) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    FyLogger.log("VIP_PAY", "vip开通重试${retryCount}次")
                                    retryCount++
                                    updateUserInfo(config)
                                }, 1000)
                            } else {
                                FyLogger.log("VIP_PAY", "vip开通失败")

                                loadingDialog?.dismissLoading()

                                ToastUtils.showText(ResourceUtils.getString(R.string.fslp_vip_get_user_info_error))
                            }
                            return
                        } else {
                            // Already VIP with an unchanged end date is treated as a renewal the
                            // server has not applied yet. A fresh binding skips this check because
                            // bindingInProgress is set, so an existing VIP who binds an order is
                            // accepted at once.
                            if (!config.bindingInProgress && endTime == userInfo.vipEndDate) {
                                FyLogger.log("VIP_PAY", "vip续费失败重试")

                                if (retryCount < 3) {
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        FyLogger.log("VIP_PAY", "vip续费重试${retryCount}次")
                                        retryCount++
                                        updateUserInfo(config)
                                    }, 1000)
                                } else {
                                    FyLogger.log("VIP_PAY", "vip续费失败")

                                    loadingDialog?.dismissLoading()

                                    ToastUtils.showText(ResourceUtils.getString(R.string.fslp_vip_get_user_info_error))
                                }
                                return
                            }
                        }

                        loadingDialog?.dismissLoading()

                        // Marks a completed refresh so later onResume calls stop restarting the
                        // bind flow.
                        reloadPending = true

                        UserSession.getInstance().saveUserSession(activity, data, userInfo)

                        // 发送登录广播
                        if (config.payOnly) {
                            sendLoginBroadcast(activity)
                        }

                        if (config.sendLog) {
                            ARouter.getInstance().build("/library_elrevan2014/vip_use").navigation()
                            activity.finish()
                        } else {
                            if (morePayConfig != null) {
                                // Button 1 only closes the dialog; any other button also opens the
                                // vip_use route.
                                LJVipBindSuccessDialog(activity, true) { btnId, pop ->
                                    if (btnId == 1) {
                                        pop.dismiss()
                                    } else {
                                        pop.dismiss()

                                        // 跳转会员使用界面
                                        ARouter.getInstance().build("/library_elrevan2014/vip_use").navigation()
                                    }
                                }.J()
                            }
                        }

                        // Cleared so the next refresh of this config goes back to comparing end
                        // dates.
                        config.bindingInProgress = false

                        FyLogger.log("VIP_PAY", "vip开通或者续费回调成功")

                        // onVipUpdated runs before the config callback receives "success".
                        onVipUpdated?.invoke()

                        config.callback?.invoke("success")
                    } catch (e: Exception) {
                        loadingDialog?.dismissLoading()

                        ToastUtils.showText(ResourceUtils.getString(R.string.fslp_vip_get_user_info_error))

                        config.callback?.invoke("update_user_info_failed")
                    }
                } else {
                    loadingDialog?.dismissLoading()

                    ToastUtils.showText(ResourceUtils.getString(R.string.fslp_vip_get_user_info_error))

                    config.callback?.invoke("update_user_info_failed")
                }
            }
        })
    }

    /** 请求优惠券 */
    private fun requestCouponInfo() {
        // refreshVip sets the flag just before calling, so the request always goes out there; only
        // a successful response clears it, so a failed attempt leaves it set.
        if (!AppState.getInstance().isNeedGetCoupon()) return

        val params = HttpParams()
        params.put("user_id", UserSession.getInstance().getUserId())

        HttpClient.post<String>(ApiUrls.GET_COUPON)
            .params(params).execute(object : RequestCallback() {
                override fun onSuccess(response: CallbackResult<String>) {
                    if (!response.isSuccessful()) {
                        FyLogger.log(TAG, ResourceUtils.getString(R.string.fslp_get_coupon_error))
                        return
                    }

                    AppState.getInstance().setNeedGetCoupon(false)
                }

                override fun onError(response: CallbackResult<String>) {
                    FyLogger.log(TAG, ResourceUtils.getString(R.string.fslp_get_coupon_error))
                }
            })
    }

    /**
     * Binds config.orderId to the current user id. On success the saved order id is cleared, the
     * config is marked as binding, and refreshVip fetches the new VIP state; a transport error
     * dismisses loading and reports "bind_vip_failed".
     */
    fun checkOrderStatus(config: VipConfig) {
        val activity = config.activity

        if (config.fromBindFlow) {
            if (loadingDialog == null || !(loadingDialog?.isLoadingShown ?: false)) {
                loadingDialog = LoadingDialog2(activity).also { it.showLoading() }
            }
        }

        HttpClient.post<String>(ApiUrls.BIND_VIP_ORDER)
            .params("order_id", config.orderId)
            .params("user_id", UserSession.getInstance().getUserId())
            .execute(object : RequestCallback() {
                override fun onSuccess(response: CallbackResult<String>) {
                    if (response.isSuccessful()) {
                        ToastUtils.showText(ResourceUtils.getString(R.string.fslp_bind_vip_success))

                        // After clearing, createConfig gives an empty order id to any later
                        // manager, so the same order is not bound again from a fresh config.
                        AppState.getInstance().saveOrderId("")

                        config.bindingInProgress = true

                        refreshVip(config)
                    } else {
                        ToastUtils.showText(ResourceUtils.getString(R.string.fslp_bind_vip_error))
                    }
                }

                override fun onError(response: CallbackResult<String>) {
                    loadingDialog?.dismissLoading()

                    config.callback?.invoke("bind_vip_failed")

                    ToastUtils.showText(ResourceUtils.getString(R.string.fslp_bind_vip_error))
                }
            })
    }

    /**
     * 打开支付弹窗
     */
    fun showPayDialog(config: VipConfig, payPointId: String, isForPoint: Boolean = false, jsCallbackArg: String? = null) {
        val activity = config.activity

        // An existing VIP is stopped before any purchase unless this is a point purchase, which is
        // always allowed.
        if (isVip4() && !isForPoint) {
            ToastUtils.showText(ResourceUtils.getString(R.string.fslp_has_buy))
            return
        }

        //获取支付参数
        val payParams = buildPayParams(activity, payPointId, morePayConfig)
        //创建弹框
        val dialog = ModulePaySureDialog(config.activity, "vip")
        //弹框点击事件
        dialog.setOnPayClickListener(object : ModulePaySureDialog.PayClickListener {
            override fun onPayClick(payType: Int) {
                GooglePayLauncher.startPay(activity, payParams, false, object : GoogleBillingCallback {
                    // The web page is told 0. A failed point purchase shows a toast, and any other
                    // failure disables the JS callback.
                    override fun onPayFail(p0: String?) {
                        //支付失败
                        if (activity is VipPayActivity) {
                            activity.payFragment?.notifyJsCallback(0, "", jsCallbackArg)
                        } else if (activity is WebBrowserActivity) {
                            activity.webFragment?.notifyJsCallback(0, "", jsCallbackArg)
                        }

                        if (isForPoint) ToastUtils.showText(ResourceUtils.getString(R.string.fslp_vip_renew_failed))
                        else {
                            if (activity is VipPayActivity) {
                                activity.payFragment?.setJsCallbackEnabled(false)
                            } else if (activity is WebBrowserActivity) {
                                activity.webFragment?.setJsCallbackEnabled(false)
                            }
                        }
                    }

                    override fun onPaySuccess(p0: String?, p1: Purchase?, p2: GmProductDetails?) {
                        //拿id和价格上报
                        PurchaseLogger.logPurchase((p2?.priceAmountMicros?.toFloat() ?: 0.0f) / 1000000.0f, p2?.priceCurrencyCode, p0, p1?.orderId)
                        if (activity is VipPayActivity) {
                            activity.payFragment?.notifyJsCallback(1, p0, jsCallbackArg)
                        } else if (activity is WebBrowserActivity) {
                            activity.webFragment?.notifyJsCallback(1, p0, jsCallbackArg)
                        }
                        //支付成功
                        if (isForPoint) {
                            refreshVip(config)
                        } else {
                            activity.setResult(200)
                            // With a null order id nothing is bound and the JS callback is still
                            // enabled.
                            p0?.let {
                                config.setOrderIdAndSave(it)
                                startPurchase(config)
                            }
                            if (activity is VipPayActivity) {
                                activity.payFragment?.setJsCallbackEnabled(true)
                            } else if (activity is WebBrowserActivity) {
                                activity.webFragment?.setJsCallbackEnabled(true)
                            }
                        }
                    }

                    override fun onCancel() {
                    }
                })
            }
        })
        dialog.show()
    }

    /** 开始购买 */
    fun startPurchase(config: VipConfig) {
        // The receiver is registered first so that a login started from the dialogs below can be
        // observed. With a valid session the order is bound now; otherwise it is saved in AppState
        // so it survives until login completes.
        this.config = config

        registerLoginReceiver(config)

        val instance = UserSession.getInstance()
        if (instance.isLogin() && !TextUtils.isEmpty(instance.getToken())) {
            checkOrderStatus(config)
        } else {
            AppState.getInstance().saveOrderId(config.orderId)

            if (morePayConfig != null) {
                showBindPhone(config)
            } else {
                showVipDialog(config)
            }
        }
    }

    /** 开始购买 */
    fun startPurchaseIfOrderSet(config: VipConfig) {
        // An empty order id does nothing, which stops onResume from starting a bind when there is
        // no order.
        this.config = config

        val orderId = config.orderId
        if (orderId.isNotEmpty()) {
            startPurchase(config)
        }
    }

    /** 刷新vip信息 */
    fun refreshVip(config: VipConfig) {
        // Resetting retryCount gives each refresh a fresh three retries in updateUserInfo.
        AppState.getInstance().setNeedGetCoupon(true)

        requestCouponInfo()

        retryCount = 0

        updateUserInfo(config)
    }

    /**
     * Only configs that went through registerLoginReceiver react. Because loginCompleted is never
     * cleared, each resume after login restarts the bind until a successful refresh sets
     * reloadPending.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val currentConfig = config ?: return
        if (!currentConfig.loginRequired) return
        // 登录成功返回后继续绑定订单
        if (loginCompleted && !reloadPending) {
            startPurchaseIfOrderSet(currentConfig)
        }
    }

    /**
     * 发送登录广播
     */
    private fun sendLoginBroadcast(activity: Activity) {
        // Action and extras are fixed; type 1 is sent with the current package name.
        val loginIntent = Intent()
        loginIntent.action = "mmc.talvavan.login.action"
        loginIntent.putExtra("talvavan_login_pkg", activity.packageName)
        loginIntent.putExtra("talvavan_login_type", 1)
        activity.sendBroadcast(loginIntent)
    }

    /**
     * A member rather than a companion function because VipConfig is an inner class and needs a
     * manager instance.
     */
    fun createConfig(activity: FragmentActivity): VipConfig = VipConfig().apply {
        orderId = AppState.getInstance().getOrderId()
        this.activity = activity
    }

    private fun isVip4(): Boolean {
        val instance = UserSession.getInstance()
        // Missing session or user info counts as not VIP.
        return instance?.getUserInfo()?.isVip ?: false
    }

    //绑定手机弹窗
    private fun showBindPhone(config: VipConfig) {
        // Button 1 on the bind dialog opens a second dialog, where button 1 reports
        // "cancel_login"; every other button on either dialog starts login.
        val activity = config.activity
        val bindDialog = LJVipBindDialog(activity, true) { btnId, pop ->
            if (btnId == 1) {
                pop.dismiss()
                val backDialog = LJVipBindBackDialog(activity, true) { btnId, pop ->
                    if (btnId == 1) {
                        pop.dismiss()
                        config.callback?.invoke("cancel_login")
                    } else {
                        pop.dismiss()
                        UserSession.getInstance().getLoginHandler().goLogin(config.activity)
                    }
                }
                backDialog.J()
            } else {
                pop.dismiss()
                UserSession.getInstance().getLoginHandler().goLogin(config.activity)
            }
        }
        bindDialog.J()
    }

    /**
     * Relies on config having been set beforehand, typically by a factory. Clearing reloadPending
     * lets onResume resume binding again for this new purchase, and a null payPointId updates the
     * state without showing a dialog.
     */
    fun startPayment(payPointId: String?, payConfig: ZiWeiMorePayConfig?, isForPoint: Boolean, jsCallbackArg: String?) {
        val config = config ?: return

        reloadPending = false

        morePayConfig = payConfig

        payPointId?.let { showPayDialog(config, it, isForPoint, jsCallbackArg) }
    }

    /**
     * 打开支付弹窗
     */
    fun startPayForPoint(config: VipConfig, payPointId: String) {
        // Clearing morePayConfig means no extendInfo and no success dialog; isForPoint skips the
        // VIP check and sends success straight to refreshVip.
        reloadPending = false

        morePayConfig = null

        showPayDialog(config, payPointId, true)
    }

    fun registerLoginReceiver(config: VipConfig) {
        if (receiverRegistered) return
        receiverRegistered = true

        this.config = config
        loginCompleted = false

        // Enables the onResume handling for this config.
        config.loginRequired = true

        val activity = config.activity

        // 广播接收
        activity.lifecycle.addObserver(ComponentsBroadcastReceiver(activity) {
            // Only value 1 marks login as done; other values are ignored.
            if (it == 1) {
                loginCompleted = true
            }
        })

        // 生命周期
        activity.lifecycle.addObserver(this)
    }

    /**
     * Per-flow state shared between the manager methods; orderId and activity must be set before
     * use, which createConfig does.
     */
    inner class VipConfig {
        lateinit var orderId: String
        lateinit var activity: FragmentActivity
        var loginRequired = false
        var sendLog = false
        var payOnly = false
        var fromBindFlow = false
        /**
         * Set by checkOrderStatus just before refreshing and cleared after a successful refresh,
         * so only a binding skips the end-date comparison.
         */
        var bindingInProgress = false
        /**
         * Receives "cancel_login", "update_user_info_failed", "bind_vip_failed" or "success".
         */
        var callback: ((arg: String?) -> Unit)? = null

        /**
         * Writes the id to AppState as well as to the field, and returns the config for chaining.
         */
        fun setOrderIdAndSave(orderId: String): VipConfig {
            AppState.getInstance().saveOrderId(orderId)

            this.orderId = orderId
            return this
        }
    }
}
