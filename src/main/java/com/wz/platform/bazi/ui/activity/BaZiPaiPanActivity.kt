/*
 * Builds the five-tab BaZi chart pager on top of the shared pager activity and gives every tab
 * fragment the same arguments through setFragmentArgs. A settings action on the left of the top
 * bar opens a menu dialog. From that dialog the user can jump to a tab through BaZiIntentHelper,
 * which refreshes the pay-gated fragments afterwards, or switch special mode on the XiPan tab. A
 * PaiPanAnalysisHelper is created in onCreate, watches the lifecycle and receives every
 * SelectionListener callback. The change button keeps its base behaviour and then also opens
 * sharing for the current archive.
 */
package com.wz.platform.bazi.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import pager.PagerItem
import com.wz.platform.bazi.R
import com.wz.platform.bazi.ui.dialog.PanPaiPanSettingMenuDialog
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanBasePanFragment
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanBaseWithAnalysisFragment
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanDaYunPanFragment
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanLiuNianPanFragment
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanMingPanFragment
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanXiPanFragment
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.bazi.util.PaiPanAnalysisHelper
import app.bazi.panel.SelectionListener
import app.resource.SpanUtils
import fortune.ui.TopBarHelper
import oms.mmc.fastlist.view.TopBarView
import service.hub.ServiceHub

/**
 * 八字排盘主页面 Activity，使用 ViewPager 切换排盘各个标签页。
 *
 * 包含五个排盘标签页。
 *
 * @desc 八字排盘主页面
 */
class BaZiPaiPanActivity : BaZiCommonPagerActivity(), SelectionListener {
    /**
     * Assigned in onCreate. Before that it is null, so an onSelection that arrives early is
     * dropped by the safe call.
     */
    private var paiPanAnalysisHelper: PaiPanAnalysisHelper? = null

    override fun getChangeButtonText(): String {
        return SpanUtils.getStringRes(R.string.pan_total_change_mingsu)
    }

    override fun updateTopBar() {
        super.updateTopBar()
        // The archive is read once into a local so that the null check and the flag read see the
        // same value.
        val archive = this.archive
        // For archives from a LorveRo contact, the change button is hidden after the base top bar
        // update.
        if (archive != null && archive.isFromLorveRoContact) {
            getPagerContainer()?.findViewById<TextView>(R.id.vChangeMingShuOrPaiPan)?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化排盘分析辅助类并绑定生命周期
        paiPanAnalysisHelper = PaiPanAnalysisHelper(this)
        // This !! cannot throw, because the field was assigned on the line above.
        lifecycle.addObserver(paiPanAnalysisHelper!!)

        // When the home service is null, this whole block is skipped. Otherwise the three title
        // keys are updated in this order each time the activity is created.
        ServiceHub.getInstance().homeService?.apply {
            updateTitle("first_check_user_bazi_paipan")
            updateTitle("first_bazi_paipan")
            updateTitle("everyday_bazi_paipan")
        }
    }

    override fun getPagerFragments(): List<PagerItem> {
        val items = mutableListOf<PagerItem>()
        val paiPanPage = BaZiPanBasePanFragment()
        val baseBasePage = BaZiPanMingPanFragment()
        val baseShenShanPage = BaZiPanXiPanFragment()
        val daYunPage = BaZiPanDaYunPanFragment()
        val liuNianPage = BaZiPanLiuNianPanFragment()

        // setFragmentArgs runs on all five fragments before they are wrapped in PagerItems, so
        // each tab starts with the activity's arguments.
        listOf<BaZiPanBaseWithAnalysisFragment>(paiPanPage, baseBasePage, baseShenShanPage, daYunPage, liuNianPage).forEach {
            setFragmentArgs(it)
        }
        // 添加五个页签
        items.add(PagerItem(paiPanPage, SpanUtils.getStringRes(R.string.pan_total_tab_base), 1))
        items.add(PagerItem(baseBasePage, SpanUtils.getStringRes(R.string.pan_total_tab_mingpan), 2))
        // The XiPan tab is added third, which puts it at pager index 2. showSettingMenu depends on
        // that position, so reordering these lines would break the special-mode toggle.
        items.add(PagerItem(baseShenShanPage, SpanUtils.getStringRes(R.string.pan_total_tab_xipan), 3))
        items.add(PagerItem(daYunPage, SpanUtils.getStringRes(R.string.pan_total_tab_dayun), 4))
        items.add(PagerItem(liuNianPage, SpanUtils.getStringRes(R.string.pan_total_tab_liunian), 5))

        return items
    }

    override fun onChangeArchiveClick() {
        super.onChangeArchiveClick()
        openShareDialog()
    }

    private fun openShareDialog() {
        BaZiIntentHelper.startShare(this, archive)
    }

    override fun setupTopBar(topBarView: TopBarView) {
        super.setupTopBar(topBarView)
        TopBarHelper.addLeftAction(topBarView, R.drawable.bazi_top_menu_setting) {
            showSettingMenu(topBarView)
        }
    }

    private fun showSettingMenu(topBarView: TopBarView) {
        // Despite its name, this is a Boolean: true only while the pager shows index 2, the XiPan
        // tab. A null pager gives false.
        val currentIndex = getViewPager()?.currentItem == 2
        // Special mode is read from the XiPan fragment only while that tab is current. On any
        // other tab the dialog receives false.
        val isChecked = if (currentIndex) isXiPanChecked() else false
        val settingDialog = PanPaiPanSettingMenuDialog(this@BaZiPaiPanActivity, currentIndex, isChecked)
        settingDialog.clickCallback = { tab: String -> onMenuTabClick(tab) }
        settingDialog.clickPanTypeChangeCallback = { isChecked: Boolean -> onPanTypeChanged(isChecked) }
        settingDialog.showAt(topBarView)
    }

    private fun onMenuTabClick(tab: String) {
        navigateToTab(tab)
    }

    private fun onPanTypeChanged(isChecked: Boolean) {
        // Only a XiPan fragment that is currently added gets the new mode. One that is not
        // attached keeps its old value.
        getPagerItems()?.forEach {
            val fragment = it.fragment
            if (fragment is BaZiPanXiPanFragment && fragment.isAdded) {
                fragment.setSpecialMode(isChecked)
            }
        }
    }

    private fun isXiPanChecked(): Boolean {
        // Returns the mode of the first XiPan fragment found. If there are no items or no such
        // fragment, it returns false. Unlike onPanTypeChanged, it does not check isAdded.
        getPagerItems()?.forEach {
            val fragment = it.fragment
            if (fragment is BaZiPanXiPanFragment) {
                return fragment.isSpecialMode()
            }
        }
        return false
    }

    private fun navigateToTab(tab: String) {
        // refreshPage is passed as the callback, so the pay-gated fragments are refreshed only
        // after BaZiIntentHelper completes the navigation.
        BaZiIntentHelper.navigateTab(this, tab) { refreshPage() }
    }

    private fun refreshPage() {
        refreshNeedPayFragments()
    }

    /**
     * Every selection is forwarded unchanged to the analysis helper.
     */
    override fun onSelection(type: Int, dataList: List<String>, selectList: List<String>?) {
        paiPanAnalysisHelper?.handleSelection(type, dataList, selectList)
    }
}
