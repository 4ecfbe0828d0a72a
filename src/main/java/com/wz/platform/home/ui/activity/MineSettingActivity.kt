/*
 * Settings page with a market link, a privacy page, a notification switch and a container of price
 * buttons that is shown only when PreInitApplicationManager.isEnabled() is true. The market and
 * privacy rows go through this activity's onClick, and the price buttons use lambdas. The switch
 * starts from AppSettings and writes changes back through the nested listener class. The two price
 * buttons set BaseApplication.enabled and CommunityLibManager's isSubmitted as a pair, with
 * isSubmitted always set to the inverse of enabled.
 */
package com.wz.platform.home.ui.activity

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.velviria.bountycommunity.CommunityLibManager
import com.wz.platform.base.BaseApplication
import com.wz.platform.base.ext.showToast
import com.wz.platform.base.util.WebJumpHelper
import com.velviria.elrevan.professionalpanlib.view.other.PanCommonSwitchCompat
import com.wz.platform.home.databinding.ActivityMineSettingBinding
import com.wz.platform.home.manager.PreInitApplicationManager
import com.wz.platform.home.util.AppSettings
import app.resource.setOnClickLambda
import helper.LifecycleHelper
import oms.mmc.fast.base.BaseFastActivity

//我的-设置页
open class MineSettingActivity : BaseFastActivity<ActivityMineSettingBinding>(), View.OnClickListener {

    override fun createViewBinding(): ActivityMineSettingBinding =
        ActivityMineSettingBinding.inflate(layoutInflater)

    private fun openPrivacyPage() {
        val intent = Intent(this, PrivacyWebActivity::class.java)
        intent.putExtra("index", 1)
        startActivity(intent)
    }

    private fun onSetOriginPriceClick(view: View) {
        // Original price: enabled becomes true, so isSubmitted becomes false; the low-price
        // handler below sets the opposite pair.
        BaseApplication.enabled = true
        CommunityLibManager.getInstanceHolder().isSubmitted = !BaseApplication.enabled
        showToast("已经改为原价支付！")
    }

    private fun onSetLowPriceClick(view: View) {
        BaseApplication.enabled = false
        CommunityLibManager.getInstanceHolder().isSubmitted = !BaseApplication.enabled
        showToast("已经改为1分钱支付！")
    }

    override fun initView() {
        getViewBinding().settingMarket.setOnClickListener(this)
        getViewBinding().settingPrivacy.setOnClickListener(this) //打开隐私设置

        val isOpen = AppSettings.getInstance().isNotifyOpen
        // The stored state is applied before the listener is attached, so the initial setChecked
        // is not written back to AppSettings.
        getViewBinding().settingNotifySwitch.setChecked(isOpen)
        getViewBinding().settingNotifySwitch.setOnCheckedChangeListener(CheckedChangeListener())

        // The container is only ever made visible here; otherwise it keeps the visibility from the
        // layout.
        if (PreInitApplicationManager.isEnabled()) {
            getViewBinding().settingTempContainer.visibility = View.VISIBLE
        }

        getViewBinding().SettingTempSetOriginPrice.setOnClickLambda {
            onSetOriginPriceClick(it)
        }

        getViewBinding().SettingTempSetLowPrice.setOnClickLambda {
            onSetLowPriceClick(it)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // The activity is attached to LifecycleHelper before it is observed.
        LifecycleHelper.attach(this)
        LifecycleHelper.observe(this)
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against the binding; clicks from any other view do
        // nothing.
        if (v == getViewBinding().settingMarket) {
            WebJumpHelper.openMarketPage(this)
        } else if (v == getViewBinding().settingPrivacy) {
            openPrivacyPage()
        }
    }

    /**
     * A nested class with no reference to the activity; after calling the parent's handler it
     * stores the new checked state in AppSettings.
     */
    class CheckedChangeListener : PanCommonSwitchCompat.OnCheckedChangeListener {
        override fun onCheckedChangedByUser(buttonView: CompoundButton?, isChecked: Boolean) {
            super.onCheckedChangedByUser(buttonView, isChecked)
            AppSettings.getInstance().isNotifyOpen = isChecked
        }
    }
}
