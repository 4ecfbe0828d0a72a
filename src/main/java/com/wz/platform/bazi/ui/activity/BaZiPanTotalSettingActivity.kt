/*
 * Hosts a pager with three settings tabs: common, mingpan and xipan. addPagerItems supplies the
 * tabs from createTabs, and initData then reads the "totalTab" intent extra to jump straight to
 * one of them. The system back press and the top bar back icon both finish the activity with
 * RESULT_OK.
 */
package com.wz.platform.bazi.ui.activity

import android.view.View
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import com.wz.platform.base.util.StatusBarHelper
import pager.PagerItem
import pageconfig.PageConfig
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.ui.activity.BaseWzPagerActivity
import com.wz.platform.bazi.R
import com.wz.platform.bazi.ui.fragment.PanSettingCommonSettingFragment
import com.wz.platform.bazi.ui.fragment.PanSettingMingPanFragment
import com.wz.platform.bazi.ui.fragment.PanSettingXiPanFragment
import fortune.ui.TopBarHelper
import oms.mmc.fastlist.view.TopBarView

class BaZiPanTotalSettingActivity : BaseWzPagerActivity() {

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.setLayoutId(R.layout.activity_bazi_paipan_setting_total)
        TopBarHelper.applyTopBarStyle(config)
        config.setTabMode(1)
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightMode(this)
        // The container is looked up again in the next step, so a null container skips both the
        // background and the back-icon hookup.
        getPagerContainer()?.setBackgroundColor(SpanUtils.getColorRes(BaseR.color.base_color_f5))
        getPagerContainer()?.let { bar ->
            bar.findViewById<TopBarView>(R.id.vTopBarView)?.apply {
                // The back icon is looked up on the activity, not on the top bar
                this@BaZiPanTotalSettingActivity.findViewById<View>(oms.mmc.fastlist.R.id.vTopBarBackIcon).setOnClickLambda {
                    // Routing the tap through onBackPressedSupport gives the icon the same
                    // RESULT_OK exit as the system back press.
                    onBackPressedSupport()
                }
            }
        }
    }

    override fun addPagerItems(pages: MutableList<PagerItem>) {
        pages.addAll(createTabs())
    }

    /**
     * Tab order sets the indexes that selectInitialTab maps to: common is 0, mingpan is 1 and
     * xipan is 2.
     */
    private fun createTabs(): List<PagerItem> {
        val tabs = ArrayList<PagerItem>()
        tabs.add(
            PagerItem(
                PanSettingCommonSettingFragment(),
                SpanUtils.getStringRes(R.string.pan_setting_tab_common),
                1L
            )
        )
        tabs.add(
            PagerItem(
                PanSettingMingPanFragment(),
                SpanUtils.getStringRes(R.string.pan_setting_tab_mingpan),
                2L
            )
        )
        tabs.add(
            PagerItem(
                PanSettingXiPanFragment(),
                SpanUtils.getStringRes(R.string.pan_setting_tab_xipan),
                3L
            )
        )
        return tabs
    }

    override fun initData() {
        super.initData()
        selectInitialTab()
    }

    private fun selectInitialTab() {
        val target = intent.getStringExtra("totalTab")
        // For example, "xipan" maps to 2, while a missing or unknown extra maps to 0.
        val targetIndex = when (target) {
            "mingpan" -> 1
            "xipan" -> 2
            else -> 0
        }
        val itemCount = getPagerItems()?.size ?: 0
        // Index 0 is never set, so the pager stays on the page it already shows. The size check
        // drops an index past the list: "xipan" (2) with only 2 items does nothing.
        if (targetIndex != 0 && targetIndex < itemCount) {
            // Passing false switches pages without the scroll animation.
            getViewPager()?.setCurrentItem(targetIndex, false)
        }
    }

    override fun onBackPressedSupport() {
        finishWithResult()
    }

    private fun finishWithResult() {
        // RESULT_OK is returned on every exit through here, whether or not any setting changed.
        setResult(RESULT_OK)
        finish()
    }
}
