/*
 * Hosts a two-tab pager of ChooseCompassFragment pages under a bottom banner: the first tab has no
 * arguments and the second has type 1. initConfig sets the layout, the top bar style and the tab
 * mode, and addPagerItems builds the tabs. initView loads the banner and then jumps to the tab
 * named by the tabIndex extra. Pressing back sets result code 10091 before the normal back
 * handling.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import pager.PagerItem

import pageconfig.PageConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzPagerActivity
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.ui.fragment.ChooseCompassFragment
import com.wz.platform.compass.ui.view.FslpBannerView

import fortune.ui.TopBarHelper

import com.wz.platform.base.util.StatusBarHelper

@Route(path = "/compass/my_compasses")
class ChooseCompassActivity : BaseWzPagerActivity() {

    override fun initView() {
        super.initView()
        setupBanner()
        selectInitialTab()
    }

    /** Banner 初始化 **/
    private fun setupBanner() {
        val fslpBannerView = findViewById<FslpBannerView>(R.id.vBannerChangeBtn)
        fslpBannerView.loadBanner(this, "new_huawei_bottomBanner")

    }

    /** 根据传入的 tabIndex 自动定位到对应页面 **/
    private fun selectInitialTab() {
        // Missing extras or a missing key both give 0, the first tab.
        val tabIndex = intent.extras?.getInt("tabIndex", 0) ?: 0
        val dialogFragments = getPagerItems()
        val dataSize = dialogFragments?.size ?: 0

        // Tab 0 is already showing, so only a nonzero index below the tab count moves the pager:
        // with two tabs, tabIndex 1 jumps to the background tab without animation and tabIndex 5
        // is ignored; a null item list counts as size 0 and moves nothing.
        if (tabIndex != 0 && tabIndex < dataSize) {
            getViewPager()?.setCurrentItem(tabIndex, false)
        }
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.setLayoutId(R.layout.activity_choose_compass)
        TopBarHelper.applyTopBarStyle(config)
        config.setTabMode(1)
    }

    /** 构建 Tabs **/
    override fun addPagerItems(dialogFragments: MutableList<PagerItem>) {
        dialogFragments.add(PagerItem(ChooseCompassFragment(), "羅盤", 1L))

        val bgFragment: Fragment = ChooseCompassFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 1)
            }
        }
        dialogFragments.add(PagerItem(bgFragment, "背景", 2L))
    }

    override fun onBackPressedSupport() {
        setResult(10091)
        super.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.applyStatusBarDefaults(this)
        StatusBarHelper.applyStatusBarStyle(this)
    }
}
