/*
 * Settings page that binds seven rows to one click handler and shows the installed version name.
 * Each row except the service-agreement one sends a click-tracking event under module 更多 and then
 * opens a screen. These are the reminder settings, the about and disclaimer pages in the in-app
 * browser, the help page, the version notes and the store listing. The service-agreement branch is
 * empty, so tapping that row does nothing.
 */
package com.talvavan.elrevan.lib.system.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.wz.platform.base.util.WebJumpHelper
import oms.mmc.util.MarketHelper
import user.UserSession
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ActivityOtherSettingBinding
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.fortunetelling.independent.elrevan.YunChengSettingActivity
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams
import tracker.ClickEventTracker
import com.talvavan.elrevan.lib.system.utils.HelpUrlHelper
import resource.ResourceUtils

/**
 * Deprecation warnings are silenced for the whole class, which covers the getPackageInfo(String,
 * Int) overload used in initView.
 */
@Suppress("DEPRECATION")
class OtherSettingActivity : BaseFastActivity<ActivityOtherSettingBinding>(), View.OnClickListener {
    override fun createViewBinding(): ActivityOtherSettingBinding {
        return ActivityOtherSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.mineNotify.setOnClickListener(this)
        viewBinding.mineFuWuXieYi.setOnClickListener(this)
        viewBinding.mineAboutUs.setOnClickListener(this)
        viewBinding.mineMianZe.setOnClickListener(this)
        viewBinding.mineHelper.setOnClickListener(this)
        viewBinding.mineVersionDes.setOnClickListener(this)
        viewBinding.minePinJia.setOnClickListener(this)
        // This looks up the app's own package; if NameNotFoundException is still thrown, the stack
        // trace is printed and the version text keeps its layout value.
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            viewBinding.versionName.text = getString(
                R.string.elrevan_setting_version_introduction_2,
                packageInfo?.versionName
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun initListener() {
        super.initListener()
        UserSession.getInstance().register(this)
    }

    override fun onClick(v: View) {
        val itent = Intent()
        // Views are compared by reference against the binding, so only the seven rows registered
        // in initView reach a branch; any other view falls through without effect.
        if (v == viewBinding.mineNotify) {
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("配置每日运程提醒").build().send()
            startActivity(
                Intent(
                    this,
                    YunChengSettingActivity::class.java
                )
            )
            // Besides ClickEventTracker, this row also logs the ID_36 pair through EventLogger.
            EventLogger.EventTrackerHolder.getInstance()
                .onEvent(this, StatParams.ID_36, StatParams.ID_36_LABEL)
        } else if (v == viewBinding.mineFuWuXieYi) {
        } else if (v == viewBinding.mineAboutUs) {
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("关于我们").build().send()
            // The about and disclaimer rows both pass a fixed URL, null and a title from string
            // resources to the same goBrowser overload.
            WebBrowserActivity.goBrowser(
                this,
                "https://m.company.example/Index/aboutus?lang=zh-tw", null,
                ResourceUtils.getString(R.string.elrevan_plug_setting_about_us)
            )
        } else if (v == viewBinding.mineMianZe) {
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("免责声明").build().send()
            WebBrowserActivity.goBrowser(
                this,
                "https://m.company.example/Index/pronouncement?lang=zh-tw", null,
                ResourceUtils.getString(R.string.elrevan_plug_setting_main_zhe)
            )
        } else if (v == viewBinding.mineHelper) {
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("帮助中心").build().send()
            // Unlike the fixed-URL pages, the help URL comes from HelpUrlHelper and is wrapped in
            // a params object from WebJumpHelper.buildWebParams(true), using a different goBrowser
            // overload.
            val helperusrl = HelpUrlHelper.getHelpUrl(this)
            val extras = WebJumpHelper.buildWebParams(true)
            extras.setUrl(helperusrl)
            WebBrowserActivity.goBrowser(this, extras)
        } else if (v == viewBinding.mineVersionDes) {
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("版本说明").build().send()
            startActivity(
                Intent(
                    this,
                    ElrevanVersionActivity::class.java
                )
            )
        } else if (v == viewBinding.minePinJia) {
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("评价应用").build().send()
            // Opens the market listing for a fixed package name, not the packageName read in
            // initView.
            MarketHelper.openAppDetail(
                this,
                "oms.mmc.fortunetelling.gmpay.lingdongziwei2"
            )
        }
    }
}
