/*
 * Gates startup on privacy consent, then loads a splash screen and forwards to HomeActivity.
 * onCreate lets the subclass build its splash UI, then checkPrivacy either refreshes hosts at once
 * when consent is already stored or shows the privacy dialog. Agreeing stores consent and runs
 * initApp; refusing shows a tip dialog that reopens the privacy dialog or finishes the activity. A
 * host refresh always leads to loadSplashAd, which goes home directly when the paid state is
 * locked or lets the splash view pass its BCData to goHome.
 */
package com.wz.platform.home.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lzy.okgo.utils.MMCHostManage
import com.wz.platform.base.util.AppExecutors
import com.wz.platform.home.manager.PreInitApplicationManager
import com.wz.platform.home.ui.dialog.PrivacyContentDialog
import com.wz.platform.home.ui.dialog.PrivacyRejectTipDialog
import com.wz.platform.home.util.AppSettings
import oms.mmc.bcview.splash.BCSplashView
import oms.mmc.repository.dto.model.BCData
import org.json.JSONObject
import app.quatebex.config.BcSplashConfig
import app.home.paytabs.HomeTabs
import app.vip2.PaidStateManager

/**
 * 启动页基础类，负责检查隐私协议、加载开屏数据并跳转到首页。
 * 子类可通过 getSplashConfig 返回定制的 TabProvider。
 */
abstract class BaseSplashActivity : FragmentActivity() {

    /**
     * Must be set through setSplashView, for example inside setupSplash, before loadSplashAd runs;
     * while it is null no splash load starts and its callback to goHome never fires.
     */
    private var splashView: BCSplashView? = null

    /**
     * 设置启动页布局或自定义配置，具体由子类决定是否设置 SplashView。
     */
    abstract fun setupSplash()

    /**
     * 子类提供 Tab 配置信息，供首页 HomeTabs.register 使用。
     */
    abstract fun getSplashConfig(): HomeTabs.TabProvider?

    /**
     * 刷新域名列表，完成后加载开屏数据。
     */
    private fun refreshHosts() {
        // The three callback arguments are ignored, so the splash load follows the refresh
        // whatever its outcome.
        MMCHostManage.getInstance().refreshLocalHostData { _, _, _ ->
            loadSplashAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSplash()
        checkPrivacy()
    }

    /**
     * 将启动 Intent 中的 action/actioncontent 透传给首页。
     */
    private fun copyActionExtras(intent: Intent) {
        // Reads this activity's own launch extras and writes them into the outgoing home Intent;
        // missing or empty values add nothing.
        val extra = getIntent().extras
        extra?.let {
            val action = it.getString("action")
            val actionContent = it.getString("actioncontent")
            if (!action.isNullOrEmpty()) {
                intent.putExtra("contentType", action)
            }
            if (!actionContent.isNullOrEmpty()) {
                intent.putExtra("content", actionContent)
            }
        }
    }

    private fun handleViewIntent(intent: Intent) {
        // Only a VIEW Intent whose URI has a modulename query parameter yields extras: contentType
        // "model", and content as JSON holding modulename and data. In every other case, or on an
        // exception, the outgoing Intent is left unchanged.
        if (Intent.ACTION_VIEW == getIntent().action) {
            val uri = getIntent().data
            if (null != uri) {
                try {
                    val moduleName = uri.getQueryParameter("modulename")
                    val data = uri.getQueryParameter("data")
                    if (null == moduleName) {
                        return
                    }
                    val jsonObject = JSONObject()
                    jsonObject.put("modulename", moduleName)
                    jsonObject.put("data", data)
                    val jsonData = jsonObject.toString()
                    intent.putExtra("contentType", "model")
                    intent.putExtra("content", jsonData)
                } catch (e: Exception) {
                    return
                }
            }
        }
    }

    private fun checkPrivacy() {
        if (AppSettings.getInstance().isAgreePrivacy) {
            refreshHosts()
        } else {
            showPrivacyDialog()
        }
    }

    private fun initApp() {
        val app = application
        // Runs synchronously on the calling thread; ad setup is posted to the disk IO executor,
        // and refreshHosts starts without waiting for it.
        PreInitApplicationManager.initializeAll(app, false)

        AppExecutors.instance.diskIO().execute {
            initAppAsync()
        }

        refreshHosts()
    }

    private fun initAppAsync() {
        PreInitApplicationManager.initAdsIfAllowed(application)
    }

    /**
     * 加载启动页广告，拿到结果后跳转主页。
     */
    private fun loadSplashAd() {
        if (PaidStateManager.instance.isLocked) {
            goHome(null)
            return
        }
        val configData = BcSplashConfig().apply {
            title = "wz_splash"
            onDataCallback = { bcData: BCData? -> this@BaseSplashActivity.goHome(bcData) }
        }
        splashView?.load(this@BaseSplashActivity, configData)
    }

    private fun showPrivacyDialog() {
        PrivacyContentDialog(this) {
            onPrivacyAgreed(it)
        }.show()
    }

    private fun onPrivacyAgreed(agreePrivacy: Boolean) {
        if (agreePrivacy) {
            AppSettings.getInstance().isAgreePrivacy = true
            initApp()
        } else {
            showRejectDialog()
        }
    }

    private fun showRejectDialog() {
        PrivacyRejectTipDialog(this) {
            onRejectResult(it)
        }.show()
    }

    private fun onRejectResult(isClickAgreed: Boolean) {
        if (isClickAgreed) {
            // Agreeing from the reject tip reopens the privacy dialog, so the user moves between
            // the two dialogs until consenting or declining in the tip.
            showPrivacyDialog()
        } else {
            finish()
        }
    }

    /**
     * 注册首页 Tab provider，并跳转到首页。
     */
    open fun goHome(data: BCData?) {
        HomeTabs.getInstance().register(getSplashConfig())
        val intent = Intent(this@BaseSplashActivity, HomeActivity::class.java)
        // The call order sets precedence, because later putExtra calls replace the same keys. For
        // example, a VIEW URI with modulename plus a launch extra action=x ends with contentType
        // x, and non-null BCData overrides both.
        handleViewIntent(intent)
        copyActionExtras(intent)
        if (data != null) {
            intent.putExtra("contentType", data.contentType)
            intent.putExtra("content", data.content)
        }
        startActivity(intent)
        finish()
    }

    protected fun setSplashView(splashView: BCSplashView?) {
        this.splashView = splashView
    }
}
