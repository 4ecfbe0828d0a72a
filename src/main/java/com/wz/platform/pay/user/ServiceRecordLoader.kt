/*
 * Fetches a subclass's records from the pay API, keeps them in memory and in RecordCache, and
 * passes them to callers through finishCallback. load is the entry point. It answers from memory
 * once loaded is set, and it skips the request while a call is pending or while a logged-in user's
 * token has expired. Otherwise it shows an optional loading dialog and sends the request. reload,
 * onLogout and unlock all route through load after clearing loaded or changing records. Every
 * write to loaded, loading and records happens while the loader's monitor is held.
 */
package com.wz.platform.pay.user

import user.UserSession
import analytics.Analytics
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import com.talvavan.pay.model.ServiceModel
import com.wz.platform.pay.ui.dialog.RecordUpdateErrorDialog
import app.pay.LoadingDialog2
import app.config3.AppHolder
import net.sydalor.CallbackResult
import oms.mmc.util.DeviceIdHelper
import oms.mmc.util.FyLogger
import app.pay.api.PayApi
import app.pay.api.RecordListCallback

/**
 * 用于管理服务项相关业务逻辑
 */
abstract class ServiceRecordLoader {

    /**
     * Starts from the cached list for cacheKey, read during construction through the subclass's
     * getter.
     */
    var records : MutableList<RecordModel> = RecordCache.getInstance().loadRecords(cacheKey)
        private set

    /**
     * Set after a successful response; while true, load answers from records without a request.
     */
    private var loaded = false
    /**
     * True from request start until its success or error callback, so overlapping load calls
     * return early.
     */
    private var loading = false
    private var loadingDialog : LoadingDialog2? = null
    private val listeners : MutableList<RecordChangeListener> = ArrayList()

    /**
     * 请求类型
     */
    abstract val sourceType : String

    /**
     * 缓存Key
     */
    abstract val cacheKey : String

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun postDialogDismiss() {
        if (loadingDialog == null) return
        // Dismisses on the main thread after a 200 ms delay, whichever thread the callback runs
        // on.
        mainHandler.postDelayed({ loadingDialog?.dismiss() }, 200)
    }

    @Synchronized
    private fun clearRecords() {
        this.records.clear()
    }

    /**
     * 退出登录时调用，清除缓存数据，以及请求新的接口
     */
    fun onLogout(config : UnlockDialogState, finishCallback: (List<RecordModel>) -> Unit) {
        FyLogger.log("退出登录，重新请求获取服务项接口")
        // Records are emptied first, so a failed request hands the callback an empty list.
        clearRecords()
        reload(config, finishCallback)
    }

    /**
     * 加载服务项数据，传入当前的Activity以及完成后的回调
     */
    //这里用@Synchronized 它在底层利用的是 Monitor 锁机制
    @Synchronized
    fun load(config: UnlockDialogState, finishCallback: (List<RecordModel>) -> Unit) {
        if (loaded) {
            FyLogger.log("已获取接口数据信息，使用缓存的服务项数据")
            finishCallback(records)
            return
        }
        // 加载过期判断
        val isLoggedIn = UserSession.getInstance().isLoggedIn
        val isTokenValid = UserSession.getInstance().isTokenValid
        // A logged-in user with an expired token gets neither a request nor a finishCallback call;
        // anonymous users still load.
        if( isLoggedIn && !isTokenValid){
            FyLogger.log("用户Token过期，跳过服务项获取，刷新Token后，再尝试")
            return
        }
        if (loading) {
            FyLogger.log("获取服务项接口中，请勿重复调用")
            return
        }
        loading = true
        val activity = config.activity
        if ( config.dialogShown ) {
            loadingDialog = LoadingDialog2(activity).apply { setMessage("请稍后....") }
            loadingDialog?.show()
        }
        val did = DeviceIdHelper.getDeviceSn(activity)
        val key = AppHolder.instance.appConfig.appKey
        val token = UserSession.getInstance().token
        val request = PayApi.buildRecordListRequest<ResultModel<RecordModel>>(activity, this.javaClass.simpleName, did, key, token, "", sourceType, "desc", 1, 1000)
        FyLogger.log("开始获取服务项接口信息")
        request.execute(object : RecordListCallback() {
            override fun onSuccess(resultModelCallbackResult: CallbackResult<ResultModel<RecordModel>>) {
                // Locks the loader so the result is applied atomically with respect to load,
                // reload and unlock.
                synchronized(this@ServiceRecordLoader) {
                    if (resultModelCallbackResult.isSuccessful) {
                        FyLogger.log("获取服务项接口信息成功")
                        // A successful result with no body or list becomes an empty list. An
                        // unsuccessful one keeps records and leaves loaded false, so the next load
                        // retries.
                        records = resultModelCallbackResult.body?.list ?: ArrayList()
                        RecordCache.getInstance().saveRecords(cacheKey, records)
                        loaded = true
                        listeners.forEach { listener -> listener.onRecordChanged(records) }
                        listeners.clear()
                    }
                    postDialogDismiss()
                    // Runs after every onSuccess, successful or not, once the dismiss is
                    // scheduled.
                    finishCallback(records)
                    loading = false
                }
            }

            override fun onError(resultModelCallbackResult: CallbackResult<ResultModel<RecordModel>>) {
                FyLogger.log("获取服务项接口信息失败")
                PayApi.logError(activity, request, resultModelCallbackResult)
                postDialogDismiss()
                // The callback still receives the current, possibly cached, records.
                finishCallback(records)
                synchronized(this@ServiceRecordLoader) { loading = false }
                // With cancelOnTouch set, an error dialog is shown; its action logs an event and
                // retries load with the same config and callback.
                if ( config.cancelOnTouch) {
                    val message = resultModelCallbackResult.exception?.message ?:"未知加载失败"
                    showRecordUpdateError(config.activity, message, config, finishCallback)
                }
            }
        })
    }

    //显示更新错误
    private fun showRecordUpdateError(context: Context, message: String, config: UnlockDialogState, finishCallback: (List<RecordModel>) -> Unit) {
        RecordUpdateErrorDialog(context, message) {
            Analytics.logEvent("V448_home_request_record_error|V448_首页_请求服务项解锁纪录失败", "同步修复")
            load(config, finishCallback)
        }.show()
    }

    /**
     * 解锁服务项信息
     * @param type 服务项类型
     * @param notifyRefresh 是否通知刷新服务(是：重新刷新服务项；否：本地添加完成，当接口刷新后删除)
     * @param config 包含的当前Activity信息
     * @param finishCallback 完成后的回调
     */
    fun unlock(type: String, notifyRefresh: Boolean, config: UnlockDialogState, finishCallback: (List<RecordModel>) -> Unit) {
        FyLogger.log("解锁服务项信息")
        if (notifyRefresh) { // 通知接口刷新
            reload(config, finishCallback)
            return
        }
        FyLogger.log("本地直接解锁，然后获取服务项数据，不通知刷新")
        // Builds a placeholder record holding one ServiceModel named type, so the caller sees the
        // unlock at once.
        val recordModel = RecordModel()
        val resultModel = ResultModel<ServiceModel>()
        val serviceModel = ServiceModel().apply { name = type }
        val serviceList = mutableListOf(serviceModel)
        resultModel.list = serviceList
        recordModel.services = resultModel
        synchronized(this) { records.add(recordModel) }
        finishCallback(records)
        // A successful reload replaces records with the server list, dropping the placeholder; the
        // empty callback ignores the outcome.
        reload(config) { /* 本地缓存，不进行其他操作 */ }
    }


    /**
     * 重新加载服务项数据
     */
    @Synchronized
    fun reload(config: UnlockDialogState, finishCallback: (List<RecordModel>) -> Unit) {
        FyLogger.log("重新加载服务项信息")
        // Clearing loaded makes load skip its cached branch; if a request is already pending, load
        // still returns early.
        loaded = false
        load(config, finishCallback)
    }

}
