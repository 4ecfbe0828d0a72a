package com.talvavan.elrevan.lib.system.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import cg.UserManager
import m7.WebPageLauncher
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ActivityOtherSettingBinding
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.fortunetelling.independent.elrevan.YunChengSettingActivity
import oms.mmc.fortunetelling.independent.elrevan.util.StatHelper
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams
import oms.mmc.fortunetelling.independent.elrevan.util.WebIntentHelper
import sa.ClickEventTracker
import zi.AppStoreHelper
import com.talvavan.elrevan.lib.system.utils.HelpUrlHelper
import of.StringResUtils

/**
 * Covers the deprecated getPackageInfo(String, Int) call below.
 */
@Suppress("DEPRECATION")
class OtherSettingActivity : BaseFastActivity<ActivityOtherSettingBinding>(), View.OnClickListener {
    override fun createViewBinding(): ActivityOtherSettingBinding {
        return ActivityOtherSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.mineNotify.setOnClickListener(this)
        binding.mineFuWuXieYi.setOnClickListener(this)
        binding.mineAboutUs.setOnClickListener(this)
        binding.mineMianZe.setOnClickListener(this)
        binding.mineHelper.setOnClickListener(this)
        binding.mineVersionDes.setOnClickListener(this)
        binding.minePinJia.setOnClickListener(this)
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // versionName may be null, and the placeholder is then filled with the text "null".
            binding.versionName.text = getString(
                R.string.elrevan_setting_version_introduction_2,
                packageInfo?.versionName
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun setupActivity() {
        super.setupActivity()
        // Attached after the base setup has finished.
        UserManager.attach(this)
    }

    override fun onClick(v: View) {
        val itent = Intent()
        // Each branch matches the clicked view by comparing it with the bound views, so every view
        // needs its listener set in initView.
        if (v == binding.mineNotify) {
            // Each branch sends its click event under the "更多" module before it navigates.
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("配置每日运程提醒").build().send()
            startActivity(
                Intent(
                    this,
                    YunChengSettingActivity::class.java
                )
            )
            // The stat is recorded after the settings screen has been started.
            StatHelper.StatHelperHolder.getInstance()
                .trackEvent(getActivity(), StatParams.ID_36, StatParams.ID_36_LABEL)
        } else if (v == binding.mineFuWuXieYi) {
        } else if (v == binding.mineAboutUs) {
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("关于我们").build().send()
            WebPageLauncher.open(
                this,
                "https://m.company.example/Index/aboutus?lang=zh-tw",
                StringResUtils.getString(R.string.elrevan_plug_setting_about_us)
            )
        } else if (v == binding.mineMianZe) {
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("免责声明").build().send()
            WebPageLauncher.open(
                this,
                "https://m.company.example/Index/pronouncement?lang=zh-tw",
                StringResUtils.getString(R.string.elrevan_plug_setting_main_zhe)
            )
        } else if (v == binding.mineHelper) {
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("帮助中心").build().send()
            // The help URL is resolved from this context on every click rather than stored.
            val helperusrl = HelpUrlHelper.getHelpUrl(this)
            val extras = WebIntentHelper.createParams(true)
            extras.setUrl(helperusrl)
            WebBrowserActivity.goBrowser(this, extras)
        } else if (v == binding.mineVersionDes) {
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("版本说明").build().send()
            startActivity(
                Intent(
                    this,
                    ElrevanVersionActivity::class.java
                )
            )
        } else if (v == binding.minePinJia) {
            ClickEventTracker.getInstance().clickEvent()
                .setModule("更多").setAction("评价应用").build().send()
            // Opens the store listing for this fixed package id, whatever package is actually
            // running.
            AppStoreHelper.openMarket(
                getActivity(),
                "oms.mmc.fortunetelling.gmpay.lingdongziwei2"
            )
        }
    }
}
