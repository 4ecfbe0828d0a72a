/*
 * Keeps the signed-in user's platform, compass and BaZi VIP flags in memory and in local storage,
 * refreshes them from the server's VIP list, and collects settings handed on for the CangBaoGe VIP
 * SDK. A refresh fetches the list over HTTP, then onVipListLoaded clears every flag and rebuilds
 * the flags from the reply. After that it runs the per-call callback and then the onLoaded
 * listener. The getters mask the flags to false whenever the session is logged out. One lazily
 * built instance is shared by every caller through the companion's accessors.
 */
package app.vip

import android.content.Context
import callback.JsonCallback
import eventhandle.EventHandleBase
import app.config3.AppHolder
import app.config4.ApiPaths
import http.HttpClient
import user.UserSession
import app.vip2.StatusControllerRegistry
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.GetRequest
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.base.pay.vip.UserVipInfoBean
import com.wz.platform.base.util.SpUtils
import net.sydalor.CallbackResult

class VipManager private constructor() {
    /**
     * The flags are seeded from storage at construction, so the last saved values apply until the
     * first refresh finishes.
     */
    private var platformVip = readPlatformVip()
    private var compassVip = readCompassVip()
    private var baziVip = readBaziVip()
    /**
     * Holds the validity window of the platform VIP entry from the last reply; it stays at 0 when
     * there is none.
     */
    var startTimestamp: Long = 0; private set
    var endTimestamp: Long = 0; private set
    private var onLoaded: (() -> Unit)? = null

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
         * instance.
         */
        private val instanceLazy = lazy { createInstance() }
        private fun createInstance() = VipManager()

        @JvmStatic
        fun getInstance() = instanceLazy.value

        @JvmStatic
        fun getVipManager() = instanceLazy.value

        /** The same instance; the CangBaoGe VIP SDK's setup passes the application. */
        @JvmStatic
        fun getInstance(context: Context) = instanceLazy.value

        /**
         * The caller's callback runs first, then every registered status controller is told to
         * update.
         */
        private fun invokeThenNotify(callback: (() -> Unit)?) {
            callback?.invoke()
            StatusControllerRegistry.instance.notifyControllers()
        }
    }

    private fun readPlatformVip() = SpUtils.getBoolean("key_local_is_platform_vip", false)
    private fun readCompassVip() = SpUtils.getBoolean("key_local_is_compass_vip", false)
    private fun readBaziVip() = SpUtils.getBoolean("key_local_is_bazi_vip", false)
    private fun savePlatformVip(v: Boolean) = SpUtils.putBoolean("key_local_is_platform_vip", v)
    private fun saveCompassVip(v: Boolean) = SpUtils.putBoolean("key_local_is_compass_vip", v)
    private fun saveBaziVip(v: Boolean) = SpUtils.putBoolean("key_local_is_bazi_vip", v)

    /**
     * Clears memory and storage together, so a reply that lacks an entry type leaves that type
     * false.
     */
    private fun resetVipState() {
        compassVip = false; saveCompassVip(false)
        platformVip = false; savePlatformVip(false)
        baziVip = false; saveBaziVip(false)
        startTimestamp = 0; endTimestamp = 0
    }

    /** The CangBaoGe VIP SDK's settings, as the app's start hands them on (the SDK itself is not in the tree). */
    private val sdkSettings = HashMap<String, Any?>()

    fun setDebug(v: Boolean) { sdkSettings["debug"] = v }
    fun setAppKey(v: String?) { sdkSettings["appKey"] = v }
    fun setAppSecret(v: String?) { sdkSettings["appSecret"] = v }
    fun setAppName(v: String?) { sdkSettings["appName"] = v }
    fun setChannel(v: String?) { sdkSettings["channel"] = v }
    fun setProductId(v: String?) { sdkSettings["productId"] = v }
    fun setUseSandbox(v: Boolean) { sdkSettings["useSandbox"] = v }
    fun setShareEnabled(v: Boolean) { sdkSettings["shareEnabled"] = v }
    fun setPayEnabled(v: Boolean) { sdkSettings["payEnabled"] = v }
    fun setChannelId(v: String?) { sdkSettings["channelId"] = v }
    fun setHttpProtocol(v: String?) { sdkSettings["httpProtocol"] = v }
    fun setEventHandle(handle: EventHandleBase?) { sdkSettings["eventHandle"] = handle }

    /** The host's treasure-shop handle (setEventHandle): it opens the VIP page, modules and links. */
    fun getRouter() = sdkSettings["eventHandle"] as EventHandleBase?

    fun setOnLoaded(f: (() -> Unit)?) { onLoaded = f }

    fun refresh() { refreshVip() }
    fun reset() { resetVipState() }

    /**
     * When logged in, the refresh passes no callback, so only the onLoaded listener hears of the
     * result.
     */
    fun syncVip() {
        // When logged out only the in-memory flags are cleared; stored values stay
        if (UserSession.getInstance().isLoggedIn) refreshVip() else { compassVip = false; platformVip = false; baziVip = false }
    }

    fun isCompassVip(): Boolean {
        val isLoggedIn = UserSession.getInstance().isLoggedIn
        return if (!isLoggedIn) false else compassVip
    }

    /**
     * Login is checked on each call, so logging out hides the stored flags without clearing them.
     */
    fun isPlatformVip(): Boolean {
        val isLoggedIn = UserSession.getInstance().isLoggedIn
        return if (!isLoggedIn) false else platformVip
    }

    /**
     * The optimistic true is short-lived: the refresh resets every flag and keeps platform VIP
     * only if the server lists it as currently available. If the fetch fails, all flags end false.
     */
    fun activateVip(callback: (() -> Unit)?) {
        platformVip = true; savePlatformVip(true)
        refreshVip { invokeThenNotify(callback) }
    }

    fun refreshVip(callback: (() -> Unit)? = null) {
        fetchVipList { onVipListLoaded(callback, it) }
    }

    private fun onVipListLoaded(callback: (() -> Unit)?, list: List<UserVipInfoBean>?) {
        // A null list, as from a failed request, leaves all flags false and still runs both
        // callbacks.
        resetVipState()
        list?.forEach { item ->
            when {
                item.isWeldaNoType -> {
                    platformVip = item.isCurrentAvailable
                    startTimestamp = item.startTimestamp
                    endTimestamp = item.endTimestamp
                    savePlatformVip(platformVip)
                }
                item.isCompassType -> {
                    compassVip = item.isCurrentAvailable
                    saveCompassVip(compassVip)
                }
                item.isBaZiType -> {
                    baziVip = item.isCurrentAvailable
                    saveBaziVip(baziVip)
                }
            }
        }
        callback?.invoke()
        onLoaded?.invoke()
    }

    private fun fetchVipList(callback: (List<UserVipInfoBean>?) -> Unit) {
        val params = HttpParams().apply {
            put("user_id", UserSession.getInstance().userId)
            put("v3_app_id", AppHolder.getLazyInstance().appConfig.v3AppId)
            put("type", "all")
        }
        (HttpClient.get(ApiPaths.findUserPath) as GetRequest<CommonRespBean<List<UserVipInfoBean>>>)
            .params(params)
            .execute(object : JsonCallback<CommonRespBean<List<UserVipInfoBean>>>() {
                override fun onSuccess(result: CallbackResult<CommonRespBean<List<UserVipInfoBean>>>?) {
                    callback(result?.body?.data as List<UserVipInfoBean>?)
                }
                // Errors are passed on as a null list, the same value that a reply without data
                // gives.
                override fun onError(result: CallbackResult<CommonRespBean<List<UserVipInfoBean>>>?) {
                    super.onError(result)
                    callback(null)
                }
            })
    }
}
