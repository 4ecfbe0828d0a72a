/*
 * Holds the start-up and routing logic behind the home screen, using the context from
 * BaseViewModel and casting it to Activity where needed. Incoming intents are read for push rules,
 * action pairs, tab flags and delayed jump targets. Most of these end in openTarget, which either
 * opens a route string or starts an Activity by class name. Other methods set up attribution,
 * statistics, plugins, login handling and the floating entry. The pushPending flag links
 * checkPushRule to handlePushOpen, so that a stored push target is cleared once it has been
 * opened.
 */
package com.talvavan.elrevan.lib.system.viewmodel

import account.AccountHelper
import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import callback.FloatViewListener
import com.adjust.sdk.Adjust
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanPanMonthPanActivity
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import com.talvavan.elrevan.lib.system.ui.dialog.DialogHelper
import com.talvavan.elrevan.lib.system.utils.AppState
import com.talvavan.elrevan.lib.system.utils.LoginHelper
import pushhandle.MessageDispatcher
import tracker.ClickEventTracker
import floatview.FloatViewConfig
import helper.AttributionHelper
import oms.mmc.util.DeviceUtils
import oms.mmc.util.FyLogger
import config.ApiClient
import java.util.Calendar
import launcher.ModuleLauncher
import module.ModuleRouter
import oms.mmc.fast.vm.BaseViewModel
import app.util.AppContextHolder
import oms.mmc.fortunetelling.independent.elrevan.util.InnerModuleDispatcher
import oms.mmc.fu.utils.LingFuManager
import oms.mmc.repository.dto.model.BCData
import plugin.PluginInitializer
import util.ViewUtils
import stats.StatisticsHelper
import tracking.TrackManager
import user.UserSession

class MainViewModel : BaseViewModel() {

    // 待打开的Tab id
    var pendingTab: Int = 0
        private set

    // 是否通知
    var notifyFlag: Boolean = false
        private set

    // 推送状态位
    private var pushPending = false

    // tab切换标识
    var tabChange: Int = -1
        private set

    private var moduleId: Int = -1

    /**
     * 打开订单记录
     */
    fun openOrderRecord() {
        val activity = context as FragmentActivity
        // The cast throws if the context is not a FragmentActivity.
        LingFuManager.getInstance().sync(activity)
    }

    /**
     * 初始化插件/统计配置
     */
    fun initServices() {
        // The router is initialised with the context before the API client's cache is turned on.
        ModuleRouter.init(context)
        ApiClient.getInstance().setCacheEnabled(true)
    }

    /**
     * 处理外部唤起 intent 中的 action/content
     */
    fun handleIntentAction(intent: Intent?) {
        var action: String? = null
        var actionContent: String? = null
        // Walks every extra key and keeps only "action" and "actionContent"; a null intent or
        // missing extras gives an empty loop.
        for (key in intent?.extras?.keySet().orEmpty()) {
            when (key) {
                "action" -> {
                    action = intent?.extras?.getString(key)
                }
                "actionContent" -> {
                    actionContent = intent?.extras?.getString(key)
                }
            }
        }
        // Dispatch happens only when both values are present. The handler ignores its first
        // argument and sends the rules string to openTarget.
        if (action != null && actionContent != null) {
            val router = InnerModuleDispatcher { _, rules -> openTarget(rules) }
            val dispatcher = MessageDispatcher()
            dispatcher.setMsgHandler(router)
            dispatcher.dispatch(context, action, actionContent)
        }
    }

    /**
     * 注册 LTV 监听与后续处理
     */
    fun registerLtvListener() {
        // The LTV arrives through a callback, so handleLtv runs whenever the attribution helper
        // answers, not during this call.
        AttributionHelper.getInstance().requestLtv(context) { ltv ->
            handleLtv(ltv)
        }
    }

    private fun handleLtv(ltv: String?) {
        val statisticsHelper = StatisticsHelper.getInstance()
        statisticsHelper.setLtv(ltv)
        // A logged-in user's id is used as both the user id and the custom id. A guest triggers a
        // second async request whose custom id is applied with the user id cleared.
        if (UserSession.getInstance().isLogin) {
            StatisticsHelper.getInstance().setUserId(AccountHelper.getInstance().getUserId())
            StatisticsHelper.getInstance().setCustomId(AccountHelper.getInstance().getUserId())
        } else {
            AttributionHelper.getInstance().requestCustomId(context) { customId -> applyLtvChannel(customId) }
        }
    }

    private fun applyLtvChannel(customId: String?) {
        // Guests get an empty user id so that only the attribution custom id identifies them.
        StatisticsHelper.getInstance().setUserId("")
        StatisticsHelper.getInstance().setCustomId(customId)
    }

    /**
     * 初始化部分插件
     */
    fun initPlugins() {
        // The same Activity goes through attach, register and prepare, in that order.
        PluginInitializer.attach(context as Activity)
        PluginInitializer.register(context as Activity)
        PluginInitializer.prepare(context as Activity)
    }

    /**
     * 启动统计追踪
     */
    fun startTracking() {
        val provider = TrackManager.getInstance().getTrackProvider()
        // Copies context into a local so that the null check and the start call see the same
        // value.
        val context = context
        if (context != null && provider != null) {
            provider.start(context)
        }
    }

    /**
     * 处理推送打开目标
     */
    fun handlePushOpen(target: String?) {
        openTarget(target)
        // Only when the call came from checkPushRule is the stored "Key_elrevan_push" value
        // blanked and the flag reset. This also happens when the target came from the intent's
        // openRule, so a saved target does not reopen on the next check.
        if (pushPending) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString("Key_elrevan_push", "").apply()
            pushPending = false
        }
    }

    /**
     * 解析 tab_change 标记
     */
    fun parseTabChange(intent: Intent?) {
        intent ?: return
        // A missing "tab_change" extra, or a missing bundle, gives -1. "2" parses to 2, but a
        // non-numeric string makes toInt throw NumberFormatException.
        tabChange = intent.extras?.getString("tab_change", "-1")?.toInt() ?: -1
    }

    /**
     * 检查推送规则（第三方 openRule 或本地 SP）
     */
    fun checkPushRule(intent: Intent?) {
        intent ?: return
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        val openRule = intent.getStringExtra("openRule")
        // An openRule extra takes priority. Only without it is the saved push target used, and
        // only if it is not empty. Both paths set pushPending before opening, so the saved value
        // is cleared afterwards.
        if (openRule == null) {
            val sp = preference.getString("Key_elrevan_push", "")
            if ("" != sp) {
                pushPending = true
                handlePushOpen(sp)
            }
        } else {
            pushPending = true
            handlePushOpen(openRule)
        }
    }

    /**
     * 登录结果处理
     */
    fun onLoginSuccess() {
        // Marks the app for refresh and reloads the account from the application context before
        // calling LoginHelper.handleLogout. It then shows a dialog whose retry action runs
        // requestUserData.
        AppState.getInstance().setNeedRefresh(true)
        AccountHelper.getInstance().reload(context?.applicationContext)
        LoginHelper.handleLogout(context as FragmentActivity)
        DialogHelper.showWithRetry(context as Activity) { requestUserData() }
    }

    /**
     * 请求用户信息
     */
    private fun requestUserData() {
        val accountHelper = AccountHelper.getInstance()
        // A logged-in session refreshes user info with the flag false; otherwise the login screen
        // is opened.
        if (UserSession.getInstance().isLogin) {
            accountHelper.getLoginManager().refreshUserInfo(context, false)
        } else {
            accountHelper.getLoginManager().openLogin(context)
        }
    }

    /**
     * 订阅登录结果
     */
    fun observeLogin() {
        AccountHelper.getInstance().checkLoginState(context) { result -> onLoginResult(result) }
    }

    private fun onLoginResult(result: Boolean) {
        // Runs the onLoginSuccess sequence only when the reported result is false.
        if (!result) onLoginSuccess()
    }

    /**
     * 上报用户信息
     */
    fun reportUserInfo() {
        // Any exception in building or reporting, including a null user info hitting the !! calls,
        // is caught and logged under "errorLog".
        try {
            val accountHelper = AccountHelper.getInstance()
            if (UserSession.getInstance().isLogin) {
                // A logged-in user produces a login event and then a profile event. VIP start and
                // end dates are sent only when isVip is true, otherwise as empty strings.
                ClickEventTracker.getInstance().loginEvent().userId(accountHelper.getUserId()).token(UserSession.getInstance().token).build().report()
                ClickEventTracker.getInstance().profileEvent().userId(accountHelper.getUserId()).token(UserSession.getInstance().token)
                    .nickName(accountHelper.getUserInfo()!!.nickName)
                    .birthday(accountHelper.getUserInfo()!!.birthday.toString())
                    .gender(accountHelper.getUserInfo()!!.gender.toString())
                    .email(accountHelper.getUserInfo()!!.email)
                    .uniqueId(DeviceUtils.getDeviceId(context))
                    .vip(accountHelper.getUserInfo()!!.isVip())
                    .vipStartDate(if (accountHelper.getUserInfo()!!.isVip()) accountHelper.getUserInfo()!!.vipStartDate else "")
                    .vipEndDate(if (accountHelper.getUserInfo()!!.isVip()) accountHelper.getUserInfo()!!.vipEndDate else "")
                    .build().report()
            } else {
                // A guest is reported with the device id as both the user id and the guest unique
                // id.
                ClickEventTracker.getInstance().profileEvent().userId(DeviceUtils.getDeviceId(context))
                    .guestUniqueId(DeviceUtils.getDeviceId(context)).build().report()
            }
        } catch (e: Exception) {
            FyLogger.log("errorLog", "reason:" + e.localizedMessage)
        }
    }

    /**
     * 打开目标页面
     */
    fun openTarget(target: String?) {
        // 标准跳转
        if (target != null && !target.contains("com.")) {
            // A non-null target without "com." is treated as a route, e.g. "abc". A target such as
            // "com.x.Foo", or a null target, falls through to an explicit Intent.
            ModuleLauncher.openRoute(context as Activity, target, false)
            return
        }
        // 指定全类名跳转
        val intent = Intent()
        // With a null target or context, no component is set on the intent.
        if (target != null && context != null)
            intent.setClassName(context!!, target)
        //这里传值了
        intent.putExtras(ElrevanPanMonthPanActivity.calendarToBundle(Calendar.getInstance()))
        context?.startActivity(intent)
    }

    /**
     * 保存 adid
     */
    fun saveAdid() {
        // Only fills in the adid when none is stored, and saves Adjust's value only if it is
        // non-empty.
        if (TextUtils.isEmpty(AttributionHelper.getInstance().getAdid(context))) {
            val adid = Adjust.getAdid()
            if (!TextUtils.isEmpty(adid)) {
                AttributionHelper.getInstance().saveAdid(context, adid)
            }
        }
    }

    /**
     * 处理从首页 intent 传入的跳转
     */
    fun handleHomeIntent(intent: Intent?) {
        intent ?: return
        // The target is opened 50 ms later through a Handler on the context's main looper. With a
        // null context, nothing is scheduled.
        if (intent.hasExtra(ElreVanHomeActivity.actionContent)) {
            val url = intent.getStringExtra(ElreVanHomeActivity.actionContent)
            url?.let { u ->
                context?.mainLooper?.let { looper ->
                    Handler(looper).postDelayed({ openDelayed(u) }, 50)
                }
            }
        }
    }

    private fun openDelayed(target: String?) {
        openTarget(target)
    }

    /**
     * 创建浮动入口配置
     */
    fun getBCDragViewConfig(): FloatViewConfig {
        // Builds the floating entry config. The unique-id provider is a lambda, so the device id
        // is read when the float view asks for it.
        val currentFloat = FloatViewConfig()
        currentFloat.setKey("elrevan_gm_homeFloatView")
        currentFloat.setUniqueIdProvider { DeviceUtils.getDeviceId(context) }
        currentFloat.setSize(ViewUtils.dpToPx(120f))
        currentFloat.setListener(object : FloatViewListener {
            override fun onClick(bcData: BCData) {
                val trackPoint = bcData.trackPoint
                // The analytics event is sent only for a non-empty trackPoint, but every click is
                // forwarded to the router; the safe cast passes null when the context is not an
                // Activity.
                if (trackPoint != null && trackPoint.isNotEmpty()) {
                    Analytics.onEvent("home_float_click_function", trackPoint)
                }
                ModuleRouter.getInstance().onBannerClick(context as? Activity, bcData)
            }

            override fun onShow(bcData: BCData) {}

            override fun onClose(bcData: BCData) {}
        })
        return currentFloat
    }

    fun initUtils() {
        context?.let {
            // Stores the application context rather than the Activity.
            AppContextHolder.getInstance().context = it.applicationContext
        }
    }

    fun dispatchIntent(intent: Intent?) {
        // The safe cast hands the router null when the context is not an Activity.
        ModuleRouter.getInstance().handleIntent(context as? Activity, intent)
    }

    fun handleNotify(intent: Intent) {
        if (context != null) {
            // Missing extras become empty strings. Only the module name and "data" are passed on,
            // and nothing happens when the context is null.
            val notifyOpenFlag = intent.getStringExtra("notify_open_flag") ?: ""
            val moduleName = intent.getStringExtra("modulename") ?: ""
            val tab = intent.getStringExtra("data") ?: ""
            ModuleLauncher.openModule(context as Activity, moduleName, tab)
        }
    }

}
