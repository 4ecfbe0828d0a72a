/*
 * Hosts a four-tab pager of analysis pages for one contact archive, with a screenshot-and-share
 * action and a button for switching charts in the top bar. The base pager activity drives setup:
 * initConfig sets the layout, initView looks up views and configures the pager, addPagerItems
 * builds the tabs, and initData reads the archive, picks the starting tab and fills the title. The
 * archive field is shared by every step. Its value when addPagerItems runs is what goes into the
 * daily tab's bundle.
 */
package com.wz.platform.elrevan.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.archive.ContactArchiveManager
import app.resource.SpanUtils
import com.wz.platform.base.util.StatusBarHelper
import pager.PagerItem
import pageconfig.PageConfig
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ui.activity.BaseWzPagerActivity
import com.wz.platform.base.util.ScreenshotHelper
import com.wz.platform.base.util.ShareHelper
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.base.BaseWithNeedPayArchiveFragment
import com.wz.platform.elrevan.ui.fragment.ElreVanFortuneMonthFragment
import com.wz.platform.elrevan.ui.fragment.ElreVanFortuneYearFragment
import com.wz.platform.elrevan.ui.fragment.ElreVanMingShuFragment
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import fortune.ui.TopBarHelper
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fastlist.view.TopBarView
import service.hub.ServiceHub

class ElreVanAnalysisActivity : BaseWzPagerActivity() {

    // region 视图
    private var topBarView: TopBarView? = null
    /**
     * Found in initView and used only by updateArchiveInfo; stays null if the layout has no such
     * view.
     */
    private var archiveInfoLayout: FrameLayout? = null
    // endregion

    // region 权限
    private var permissionLauncher: RequestPermissionLauncher? = null
    // endregion

    // region 数据
    private var archive: ContactArchive? = null
    // endregion

    /** 分享截屏 */
    private fun shareScreenshot() {
        // Triggered by the top bar's left action added in initView.
        captureScreenshot()
    }

    /** 创建 Tab 列表 */
    private fun createTabs(): MutableList<PagerItem> = mutableListOf<PagerItem>().apply {
        val mingShuFragment: ElreVanMingShuFragment = ElreVanMingShuFragment()

        // 每日运势
        val bundle = Bundle()
        // Stores whatever archive holds when the tabs are built, which is null if initData has not
        // yet assigned it.
        bundle.putSerializable("archive", archive)
        // The !! makes tab creation throw a NullPointerException when the hub has no such service.
        val dailyFragment: Fragment = ServiceHub.getInstance().baZiPanService!!.createBaZiPanFragment(bundle, true)

        val monthFragment: ElreVanFortuneMonthFragment = ElreVanFortuneMonthFragment()
        val yearFragment: ElreVanFortuneYearFragment = ElreVanFortuneYearFragment()
        // Each fragment gets its own copy of the intent extras, so one tab changing its arguments
        // does not affect the others or the intent.
        listOf(mingShuFragment, dailyFragment, monthFragment, yearFragment).forEach {
            attachArguments(it)
        }

        // List order fixes tab positions 0 to 3, which are the indexes selectInitialTab accepts;
        // the ids 1L to 4L identify each tab.
        add(PagerItem(mingShuFragment, SpanUtils.getStringRes(R.string.elrevan_analysis_total_tab_mingshu), 1L))
        add(PagerItem(dailyFragment, SpanUtils.getStringRes(R.string.elrevan_analysis_total_tab_daily), 2L))
        add(PagerItem(monthFragment, SpanUtils.getStringRes(R.string.elrevan_analysis_total_tab_month), 3L))
        add(PagerItem(yearFragment, SpanUtils.getStringRes(R.string.elrevan_analysis_total_tab_year), 4L))
    }

    /** 选中入口传入的初始 Tab */
    private fun selectInitialTab() {
        val tabIndex: Int = intent.getIntExtra("tabIndex", 0)
        val tabCount: Int = getPagerItems()?.size ?: 0
        // Index 0 is skipped because the pager already starts on the first page; with four tabs,
        // "tabIndex" 2 jumps to the month tab without animation, while 4 or more is ignored.
        if (tabIndex != 0 && tabIndex < tabCount) {
            getViewPager()?.setCurrentItem(tabIndex, false)
        }
    }

    /** 截屏并唤起分享 */
    private fun captureScreenshot() {
        // Returns before showing loading if the pager view is not available.
        val viewPager: ViewPager2 = getFastPagerView()?.vViewPager ?: return
        showLoading()
        // Loading is dismissed before the null check, so it closes even when the capture yields
        // nothing; a null result ends without sharing.
        ScreenshotHelper.capture(viewPager) { result ->
            dismiss()
            result ?: return@capture
            ShareHelper.shareImage(this, null, null, null, result)
        }
    }

    /** 给 Fragment 传入 Activity intent 参数 */
    private fun attachArguments(fragment: Fragment) {
        // Falls back to an empty Bundle when the intent has no extras.
        fragment.arguments = intent.extras?.let { Bundle(it) } ?: Bundle()
    }

    /** 更新标题栏档案信息 */
    private fun updateArchiveInfo() {
        // The manager's selected archive is used only when none came from the intent or
        // setArchive.
        if (archive == null) {
            archive = ContactArchiveManager.getInstance().selectedArchive
        }
        // Returns without changes if there is still no archive or the top bar view was not found.
        val currentArchive: ContactArchive = archive ?: return
        val currentTopBarView: TopBarView = topBarView ?: return
        currentTopBarView.setTitle(currentArchive.name ?: "")
        archiveInfoLayout?.takeIf { currentArchive != null }?.let { layout ->
            TopBarHelper.setupArchiveTitle(currentTopBarView, layout, currentArchive)
        }
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightMode(this)
        // 设置页面背景
        getPagerContainer()?.setBackgroundColor(SpanUtils.getColorRes(com.wz.platform.base.R.color.base_color_f5))
        // 初始化视图引用
        topBarView = getPagerContainer()?.findViewById(R.id.vTopBarView)
        archiveInfoLayout = getPagerContainer()?.findViewById(R.id.vShowArchiveInfoLayout)
        // Swiping is turned off, so pages change only through the tabs or setCurrentItem. A limit
        // of 4 keeps all four pages created, so switching tabs does not rebuild them and
        // notifyPayChanged can reach them.
        getViewPager()?.isUserInputEnabled = false
        getViewPager()?.offscreenPageLimit = 4
        topBarView?.let { TopBarHelper.addLeftAction(it, R.drawable.common_topbar_shotcut) { shareScreenshot() } }
        // 切换命盘点击事件
        findViewById<View>(R.id.tv_switch_mingpan).setOnClickListener {
            archive?.let { currentArchive ->
                ElreVanIntentHelper.goPaiPan(this, currentArchive)
            }
        }
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.setLayoutId(R.layout.activity_elrevan_analysis_total)
        TopBarHelper.applyTopBarStyle(config)
        config.setTabMode(1)
    }

    override fun addPagerItems(list: MutableList<PagerItem>) {
        list.addAll(createTabs())
        permissionLauncher = RequestPermissionLauncher(this)
    }

    override fun initData() {
        super.initData()
        // Yields null when the extra is missing; a value of another type makes the cast throw.
        archive = intent.extras?.getSerializable("archive") as ContactArchive?
        selectInitialTab()
        updateArchiveInfo()
    }

    /** 切换档案 */
    fun setArchive(newArchive: ContactArchive) {
        // Only the title is refreshed; existing tab fragments keep the arguments they were created
        // with.
        archive = newArchive
        updateArchiveInfo()
    }

    /** 通知已添加的付费档案 Fragment 刷新内容 */
    fun notifyPayChanged() {
        // Skips fragments that are not yet added or are not pay-archive fragments.
        getPagerItems()?.forEach { item ->
            val fragment = item.fragment
            if (fragment.isAdded && fragment is BaseWithNeedPayArchiveFragment) {
                fragment.prepareArchiveContent()
            }
        }
    }

}
