/*
 * Gates SDK startup behind the privacy-consent flag in AppSettings and passes values from
 * AppHolder's app config into the login, payment, analytics, routing, push and plugin libraries.
 * The three public init entry points share this object's state. initializeAll runs the full
 * ordered chain once, guarded by coreInitDone, and initAdsIfAllowed runs analytics pre-init and
 * init once, guarded by adInitDone. initLightweight checks consent but has no done flag. Each of
 * these returns without work if consent is not recorded, so callers must call again after the user
 * agrees. The nested callbacks route payment flows into ContentJumper, WebJumpHelper and the
 * in-app browser activity.
 */
package com.wz.platform.home.manager

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import app.pay.api.PayApi
import bcdialog.config.BCDialogConfig
import app.quatebex.config.BcConfigBase
import app.pan.cache.PanCacheManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.talvavan.mingdeng.MingdengPluginHelper
import com.talvavan.pay.paypal.PayPalManager
import com.talvavan.pay.paypal.PayPalWebHandler
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.talvavan.login.http.AuthApi
import com.taobao.accs.utl.ALog
import com.umeng.message.PushAgent
import com.wz.platform.base.BaseApplication
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.base.ui.activity.WzWebBrowserActivity
import com.wz.platform.base.util.AppUtils
import com.wz.platform.base.util.ChannelHelper
import com.wz.platform.base.util.DebugUtils
import com.wz.platform.base.util.WebJumpHelper
import com.wz.platform.common.util.CompassHelper
import com.wz.platform.home.controler.CangBaoGeEventHandle
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.controler.LampEventHandle
import com.wz.platform.home.controler.WebTimerLifecycleObserver
import com.wz.platform.home.util.AdConfigInitializer
import com.wz.platform.home.util.AppSettings
import com.wz.platform.home.util.HttpHeaderHelper
import com.wz.platform.home.util.WeldaNoAdInterceptor
import com.wz.platform.service.modules.AppModuleService
import app.config3.AppHolder
import app.home.paytabs.AmuletPayService
import app.home.paytabs.PayWaySubTitleFlag
import app.home.paytabs.PushMessageListener
import app.imageloader.ImageLoaderHolder
import lifecycle.ActivityLifecycleTracker
import listeners.PanCacheCallback
import app.home.UserEventListener
import login.LoginConfig
import login.LoginManager
import media.MediaManager
import app.image.loader.GlideImageLoader
import oms.mmc.actresult.core.getResultHelper
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fu.DaDeConfig
import oms.mmc.fu.DaDeManager
import oms.mmc.util.AppInfo
import oms.mmc.util.FyLogger
import oms.mmc.util.ImageSaver
import oms.mmc.web.WebIntentParams
import app.pay.PayLifecycleListener
import app.pay.PayResultHandler
import app.compass.store.CompassPrefs
import com.alibaba.android.arouter.launcher.ARouter
import analytics.Analytics
import config.ApiClient
import service.hub.ServiceHub
import user.UserSession
import storage.StorageManager
import app.vip.VipManager

/**
 * Initializes the application's third-party SDKs. The init entry points only act
 * once the user has agreed to the privacy policy.
 */
object PreInitApplicationManager {

    /**
     * Set at the start of initializeAll, before any SDK call, so a second call returns even if the
     * first threw partway through. Nothing resets it, and nothing here synchronizes the
     * check-then-set, so the once-only guard relies on callers using one thread.
     */
    private var coreInitDone = false
    /**
     * Once-only guard for initAdsIfAllowed that is independent of coreInitDone, so ad init can run
     * before, after or without the full chain.
     */
    private var adInitDone = false

    @JvmStatic
    fun initAdsIfAllowed(app: Application) {
        // Without consent the flag stays false, so a later call made after the user agrees still
        // initializes the ad SDKs.
        if (AppSettings.getInstance().isAgreePrivacy && !adInitDone) {
            adInitDone = true
            initAdSdks(app)
        }
    }

    @JvmStatic
    fun initLightweight(application: Application) {
        // With no done flag, every call re-runs ARouter.init, Analytics.init and
        // attachApplication. Calling this and then initializeAll runs those steps twice.
        if (!AppSettings.getInstance().isAgreePrivacy) return
        initLogging(application)
        startModuleService(application)
    }

    @JvmStatic
    fun initializeAll(application: Application, isDebug: Boolean) {
        // If consent is missing, coreInitDone stays false, so a call made after the user agrees
        // performs the full init.
        if (!AppSettings.getInstance().isAgreePrivacy || coreInitDone) return
        coreInitDone = true

        PushAgent.getInstance(application).setPackageListenerEnable(false)
        // Must come first: it sets FyLogger's debug flag, which initApSettings and initAdjust
        // read, and turns on router logging before ARouter.init runs in initLogging.
        initLogLevel(application)
        // Runs before initLogging so the stale router cache is gone before ARouter.init
        // reads it.
        clearRouterCache(application)
        initLogging(application)
        // From here on, initSdkConfig, initApSettings, initServices, initMingDengConfig,
        // initCangBaoGeSdk, initDaDe and initAdjust all read keys from the same AppHolder app
        // config.
        initSdkConfig(application, isDebug)
        initHomeUtils()
        initApSettings()
        initFirebase(application)
        // initAppModule and the later startModuleService both do nothing when ServiceHub has no
        // AppModuleService.
        initAppModule(application)
        initServices()
        initImageAndUtils(application)
        initMingDengConfig()
        initCangBaoGeSdk(application)
        initDaDe(application)
        initExtraSdk(application)
        startModuleService(application)
        // Adjust runs last. Its environment depends on FyLogger.isDebug, which initLogLevel set at
        // the start of the chain.
        initAdjust(application)
    }

    @JvmStatic
    fun registerChannelProvider() {
        // ImageSaver calls the lambda with a key, and getChannelValue maps the three known keys,
        // returning an empty string for any other.
        ImageSaver.setChannelProvider { context, key -> getChannelValue(context, key) }
    }

    private fun initAdjust(application: Application) {
        // Example: a debuggable build makes FyLogger.isDebug true, so this config uses the sandbox
        // environment. A non-debuggable build uses production.
        val config = AdjustConfig(application,
            AppHolder.getInstance().getAppConfig().adjustToken,
            if (FyLogger.isDebug) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION)
        Adjust.onCreate(config)
        if (FyLogger.isDebug) {
            config.setLogLevel(LogLevel.VERBOSE)
        }
        // A new tracker is registered on each call. initAdjust runs only from initializeAll, whose
        // guard keeps this to a single registration.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    private fun initCangBaoGeSdk(application: Application) {
        val vipManager = VipManager.getInstance(application)
        // Debug and sandbox are fixed to false here, regardless of initializeAll's isDebug
        // argument or FyLogger, so neither follows the build's debug state.
        vipManager.setDebug(false)

        val appConfig = AppHolder.getInstance().getAppConfig()
        vipManager.setAppKey(appConfig.appKey)
        vipManager.setAppSecret(appConfig.appSecret)
        vipManager.setAppName(appConfig.appName)
        vipManager.setChannel(appConfig.appChannel)
        vipManager.setProductId(appConfig.productId)
        vipManager.setUseSandbox(false)
        vipManager.setShareEnabled(true)
        vipManager.setPayEnabled(true)
        vipManager.setEventHandle(CangBaoGeEventHandle())
        vipManager.setChannelId("YOUR_CBG_CHANNEL_ID")
        vipManager.setHttpProtocol("HTTP/1.1")
    }

    private fun initDaDe(application: Application) {
        val appConfig = AppHolder.getInstance().getAppConfig()

        val config = DaDeConfig()
        // The debug flag is fixed to false. The rest of the config comes from AppHolder, with
        // AmuletPayService as the event handler.
        config.withDebug(false)
            .withAppId(appConfig.appId)
            .withV3Id(appConfig.v3AppId)
            .withChannel(appConfig.appChannel)
            .withChannelCode(appConfig.marketId)
            .withEventHandler(AmuletPayService())

        DaDeManager.instance.init(application, config)
    }

    private fun initExtraSdk(application: Application) {
        // The callback is attached before clearCache, so it is in place when the clear runs.
        PanCacheManager(application).setCallback(PanCacheCallback()).clearCache()
    }

    private fun initAdSdks(application: Application) {
        // Analytics.init also runs from initLogging, so Analytics.init can be called more than
        // once per process. preInit runs only here.
        Analytics.preInit(application)
        Analytics.init(application)
    }

    /**
     * Debug state comes from whether the app is debuggable, not from initializeAll's isDebug
     * argument.
     */
    private fun initLogLevel(application: Application) {
        val isDebuggable = DebugUtils.isDebuggable(application.applicationContext)
        FyLogger.setDebug(isDebuggable)
        if (isDebuggable) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        Analytics.setDebug(isDebuggable)
        ALog.isUseTlog = isDebuggable
        ALog.isPrintLog = isDebuggable
        // Runs after the debuggable-based flags, so these page, dialog and config libraries stay
        // non-debug even in a debuggable build. It also sets up ad config through
        // AdConfigInitializer.
        disableDebugFlags()
    }

    private fun disableDebugFlags() {
        BCPageConfig.isDebug = false
        BCDialogConfig.isDebug = false
        BcConfigBase.debugEnabled = false
        AdConfigInitializer.setupAdConfig()
    }

    private fun clearRouterCache(application: Application) {
        // The wipe runs on any launch where isArouterHasClear still reports false.
        // clearArouterFlag is called after each wipe.
        if (!CompassPrefs.getInstance().isArouterHasClear()) {
            application.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit()
            CompassPrefs.getInstance().clearArouterFlag()
        }
    }

    private fun initFirebase(application: Application) {
        FirebaseApp.initializeApp(application)
        // The token fetch is asynchronous. The listener logs the token only on success with a
        // non-null result and ignores failures.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                    if (token != null) {
                        FyLogger.d(
                            PreInitApplicationManager::class.java.simpleName,
                            token
                        )
                    }
                }
            }
    }

    private fun initHomeUtils() {
        HttpHeaderHelper.setCommonHeaders()
        HttpHeaderHelper.updateTokenHeaders()
        WeldaNoAdInterceptor.registerInterceptor()
    }

    private fun initApSettings() {
        ApiClient.getInstance().setAppId(AppHolder.getInstance().getAppConfig().appId)
        // The timeout is 120000 ms, which is two minutes. The same config appId is used for both
        // the app id and the channel app id.
        ApiClient.getInstance().setTimeout(120000L)
        ApiClient.getInstance().setCacheEnabled(false)
        ApiClient.getInstance().setDebug(FyLogger.isDebug)
        ApiClient.getInstance().setChannelAppId(AppHolder.getInstance().getAppConfig().appId)
    }

    private fun initServices() {
        val appConfig = AppHolder.getInstance().getAppConfig()
        val appKey = appConfig.appKey
        val appSecret = appConfig.appSecret
        PayApi.setApiHosts("api.example", "sandbox-api.example")
        PayApi.setZxcsHosts("cs.example", "sandbox-cs.example")
        // PageNavigationCallback receives pay init and release events, which open the vip module
        // and the market page.
        PayResultHandler.init(
            false,
            appKey,
            appSecret,
            PageNavigationCallback()
        )
        PayResultHandler.setPayWayConfig(PayWaySubTitleFlag())

        // Runs only on the Android test market channel. There, BaseApplication.enabled becomes
        // false, so isSubmitted is set to true. On other channels both values are left unchanged.
        if (isEnabled()) {
            BaseApplication.enabled = false
            CommunityLibManager.getInstance().isSubmitted = !BaseApplication.enabled
        }
        // PayPal web pages are then opened through PayPalWebCallback in the app's own browser
        // activity.
        PayPalManager.getInstance().setWebCallback(PayPalWebCallback())
    }

    private fun initImageAndUtils(application: Application) {
        AppUtils.init()
        StorageManager.init(application)
        ImageLoaderHolder.getInstance().loader = GlideImageLoader()
        MediaManager.init(application.applicationContext)
        CompassHelper.register()
        // Web content jump requests are forwarded to ContentJumper with the calling context.
        WebJumpHelper.setJumpCallback { context: Context, bean: JumpContentBean ->
            ContentJumper.instance.jumpByContent(context, bean)
        }
        WebJumpHelper.lifecycleObserver = WebTimerLifecycleObserver()
    }

    private fun initAppModule(application: Application) {
        // Null when ServiceHub has no AppModuleService registered, in which case module init is
        // skipped without error.
        val appModuleService: AppModuleService? = ServiceHub.getInstance().appModuleService
        appModuleService?.initAppModule(application)
    }

    private fun initMingDengConfig() {
        val appConfig = AppHolder.getInstance().getAppConfig()
        MingdengPluginHelper.getInstance().setAppId(appConfig.appId)
        // All four display toggles and the free-draw count fetch are turned off for this plugin.
        MingdengPluginHelper.getInstance().setShowSameHouseTip(false)
        MingdengPluginHelper.getInstance().setShowSameUserMark(false)
        MingdengPluginHelper.getInstance().setShowSingleLamp(false)
        MingdengPluginHelper.getInstance().setShowSingleLampTip(false)
        MingdengPluginHelper.getInstance().setMarketId(appConfig.marketId)
        MingdengPluginHelper.getInstance().setFetchFreeDrawCount(false)
        MingdengPluginHelper.getInstance().setAppChannel(appConfig.appChannel)
        MingdengPluginHelper.getInstance().setLampEventHandle(LampEventHandle())
        MingdengPluginHelper.getInstance().setUserEventListener(UserEventListener())
    }

    private fun initLogging(application: Application) {
        // initLightweight also calls this, so this pair can run more than once per process.
        ARouter.init(application)
        Analytics.init(application)
    }

    private fun startModuleService(application: Application) {
        val appModuleService: AppModuleService? = ServiceHub.getInstance().appModuleService
        appModuleService?.attachApplication(application)
    }

    /**
     * isDebug only sets the login config's debug flag. The other SDKs in this object take their
     * debug state from elsewhere.
     */
    private fun initSdkConfig(application: Application, isDebug: Boolean) {
        val appConfig = AppHolder.getInstance().getAppConfig()
        val config = LoginConfig()

        config.setAppId(appConfig.appId)
            .setProductId(appConfig.productId)
            .setLoginAppKey(appConfig.loginAppKey)
            .setLoginAppSecret(appConfig.loginAppSecret)
            .setClientKey(appConfig.clientKey)
            .setPushListener(PushMessageListener())
            .setDebug(isDebug)

        LoginManager.getInstance().setConfig(config)
        LoginManager.getInstance().init(application)

        AppInfo.setProductKey(appConfig.productKey)
        // Because this runs after initLogLevel, Analytics ends with debug false even in a
        // debuggable build. The AuthApi sandbox is also fixed off.
        AuthApi.setSandbox(false)
        Analytics.setDebug(false)

        // The user session is initialized after LoginManager has its config and has been
        // initialized.
        UserSession.getInstance().init(application)
    }

    private fun getChannelValue(context: Context, key: String): String {
        // Example: the key "MARKET_ID" returns ChannelHelper.getMarketId(), while an unlisted key
        // such as "OTHER" returns an empty string. context is not used.
        return when (key) {
            "MARKET_CHANNEL" -> ChannelHelper.getMarketChannel()
            "MARKET_ID" -> ChannelHelper.getMarketId()
            "UMENG_CHANNEL" -> ChannelHelper.getUmengChannel()
            else -> ""
        }
    }

    private class PayPalWebCallback : PayPalWebHandler() {
        override fun openWebPage(
            activity: FragmentActivity?,
            url: String?,
            resultCallback: ((Int, Intent?) -> Unit)?
        ) {
            // The superclass handler runs first for every call. The app's own handling follows
            // only when activity is non-null.
            super.openWebPage(activity, url, resultCallback)

            if (activity == null) {
                return
            }

            val intentParams = WebIntentParams().apply {
                setUrl(url)
            }

            // With a callback, the page opens for a result that is passed back. Without one, it is
            // a plain launch with no result.
            if (resultCallback != null) {
                goPayPalPayWeb(activity, intentParams, resultCallback)
            } else {
                WzWebBrowserActivity.launch(activity, intentParams)
            }
        }
    }

    private class PageNavigationCallback : PayLifecycleListener {
        override fun onPayInit(context: Context) {
            // When payment initializes, the user is sent to the "vip" module through ContentJumper
            // with an empty extra argument.
            ContentJumper.instance.openModule(context, "vip", "")
        }

        override fun onPayRelease(context: Context) {
            WebJumpHelper.openMarketPage(context)
        }
    }

    /**
     * Opens the page in the in-app browser and reports its activity result to [resultCallback].
     */
    private fun goPayPalPayWeb(
        activity: FragmentActivity?,
        intentParams: WebIntentParams?,
        resultCallback: (Int, Intent?) -> Unit
    ) {
        // A null intentParams, or a null or empty url, ends here without opening anything or
        // invoking resultCallback.
        if (TextUtils.isEmpty(intentParams?.url)) {
            return
        }
        val intent = Intent(activity, WzWebBrowserActivity::class.java)
        intent.putExtra("com_velviria_web_intent_params", intentParams)

        // Checked after the intent is built. A null activity returns without calling
        // resultCallback.
        if (activity == null) {
            return
        }
        try {
            // If getResultHelper returns null, nothing launches and no fallback runs. Otherwise
            // the result code and data Intent are forwarded unchanged.
            getResultHelper(activity)?.launch(intent, ActivityResultCallback<ActivityResult> { result ->
                resultCallback.invoke(result.resultCode, result.data)
            })
        } catch (e: Exception) {
            // The warning asks whether the browser activity is declared in the manifest. On any
            // exception the url opens through ImageSaver.openUrl instead, and resultCallback is
            // never invoked.
            FyLogger.w("是否忘记在manifest里声明 <activity name=\"WzWebBrowserActivity\" />", e)
            ImageSaver.openUrl(activity, intentParams?.url)
        }
    }

    /**
     * Public, and initServices reads it to decide whether to apply the test-market adjustments.
     */
    fun isEnabled(): Boolean = ChannelHelper.isAndroidTestMarket()
}
