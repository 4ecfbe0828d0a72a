/*
 * Runs the home screen as a bottom-tab pager. Tabs come from the HomeTabs provider and are written
 * into the pager, while HomeViewModel binds BCNavigation so that checking a tab moves the
 * ViewPager2 without animation. Each page selection runs tracking, tab-specific dialogs and then a
 * provider notification; the first two are skipped while PaidStateManager is locked. At startup,
 * intent content goes to ContentJumper; otherwise HomeGuide runs, and its callback shows the home
 * dialogs and may switch to a remotely configured tab. Each resume refreshes the red point on tab
 * 4, and every resume after the first may show the upgrade dialog.
 */
package com.wz.platform.home.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import analytics.Analytics
import config.ApiClient
import com.wz.platform.base.ext.getIntOrDefault
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.base.ui.activity.BaseWzPagerActivity
import com.wz.platform.base.util.WindowInsetsHelper
import com.wz.platform.base.view.RadioButtonWithRedPointNotify
import com.wz.platform.home.R
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.ui.dialog.MonthFortuneUpgradeSubDialog
import com.wz.platform.home.ui.fragment.HomeElreVanContentFragment
import com.wz.platform.home.viewmodel.HomeViewModel
import app.vip2.PaidStateManager
import oms.mmc.bcview.drag.BCDragView
import oms.mmc.bcview.navigation.BCNavigation
import oms.mmc.fastpager.view.FastPagerView
import pageconfig.PageConfig
import com.wz.platform.base.util.StatusBarHelper
import pager.PagerItem
import app.home.paytabs.HomeTabs
import app.home.HomeDialogManager
import app.config3.AppHolder

/**
 * 首页 Activity
 * 职责：拼装页面结构，调度启动流程，绑定 ViewModel，处理用户交互。
 */
class HomeActivity : BaseWzPagerActivity() {

    /** HomeViewModel 实例，由 viewModels() 委托管理生命周期 */
    private val viewModel: HomeViewModel by viewModels()

    /** 上次按返回键的时间戳，用于双击退出判断 */
    private var lastBackPressTime = 0L

    /** 是否为首次 onResume（首次 onResume 不检测升级弹窗） */
    private var isFirstResume = true

    // ------------------------------------------------------------------ //
    //                         生命周期 & 初始化                            //
    // ------------------------------------------------------------------ //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setImmersive(this)
        StatusBarHelper.updateStatusBar(this)
        Analytics.onAppStart()
        // Navigation-bar insets are applied only when a FastPagerView exists.
        getFastPagerView()?.let { mViewPager ->
            WindowInsetsHelper.applyNavBarInsets(mViewPager)
        }
    }

    override fun initConfig(build: PageConfig) {
        super.initConfig(build)
        build.setLayoutId(R.layout.activity_home)
        build.setShowTitleBar(false)
        // Every page change in the pager, whatever triggered it, passes through onTabSelected.
        build.setOnPageSelectedListener { position ->
            onTabSelected(position)
        }
    }

    override fun addPagerItems(list: MutableList<PagerItem>) {
        list.addAll(getTabList())
    }

    override fun initData() {
        super.initData()
        viewModel.initialize(this)

        // 未被拦截时执行启动引导流程
        if (!handleLaunchContent()) {
            HomeGuide(this).showIfNeeded()
        }
    }

    override fun initView() {
        super.initView()
        initTabs()
        initDragView()

        // The callback is set on HomeGuide itself rather than on an instance, and it is the only
        // path that reaches onStartupReady.
        HomeGuide.setCallback {
            onStartupReady()
        }
    }

    override fun onResume() {
        super.onResume()
        // The unread flag from the view model drives the red point on vBCNavigationTab4 through
        // handleNotifyStatus.
        viewModel.observeState { hasUnread ->
            handleNotifyStatus(hasUnread)
        }

        // 首次 onResume 不检测升级弹窗，之后每次回到首页时检测
        if (!isFirstResume) {
            // When the upgrade dialog closes, the view model's home intent is opened.
            MonthFortuneUpgradeSubDialog.showIfNeeded(this) {
                onUpgradeDialogClosed()
            }
        } else {
            // The first resume only clears the flag, so the upgrade check starts from the second
            // resume.
            isFirstResume = false
        }
    }

    // ------------------------------------------------------------------ //
    //                            public 接口                               //
    // ------------------------------------------------------------------ //

    /** FastPagerView 的 public 重写 */
    override fun getFastPagerView(): FastPagerView? = super.getFastPagerView()

    /**
     * 选中指定 Tab
     * @param position Tab 索引
     */
    fun selectTab(position: Int) {
        val mNav = findViewById<BCNavigation>(R.id.vBCNavigation)
        // Out-of-range indexes are ignored. With five tabs, position 5 does nothing, and position
        // 2 checks the id of the third child.
        if (position >= 0 && position < mNav.childCount) {
            mNav.check(mNav.getChildAt(position).id)
        }
    }

    /**
     * 清除索引为 3 的 Tab 的红点
     */
    fun clearTabRedPoint() {
        // Nothing happens when there are fewer than four tabs or when the tab at index 3 is not a
        // RadioButtonWithRedPointNotify.
        val navList = findViewById<BCNavigation>(R.id.vBCNavigation).getVBCNavigationTabList()
        (navList.getOrNull(3) as? RadioButtonWithRedPointNotify)?.setRedPointShowStatus(false)
    }

    override fun onBackPressedSupport() {
        // Two presses within 2000 ms exit. A press at 0 ms shows the toast, a press at 1500 ms
        // exits, and a press at 2500 ms would toast again and restart the window. Dialog
        // shown-timings are cleared before the exit.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            HomeDialogManager.getInstance().clearShownTimings()
            super.onBackPressedSupport()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            showToastRes(R.string.home_click_again_to_exist)
        }
    }

    // ------------------------------------------------------------------ //
    //                           Tab 点击事件分发                           //
    // ------------------------------------------------------------------ //

    /**
     * Tab 选中时的统一入口，依次触发：数据追踪 → Tab 弹窗 → Tab Provider 回调。
     *
     * @param position 当前选中的 Tab 索引
     */
    private fun onTabSelected(position: Int) {
        // The order here is tracking first, then dialogs, then the provider callback.
        trackTabClick(position)
        handleTabSideEffects(position)
        notifyTabChanged(position)
    }

    /**
     * 上报各 Tab 的点击数据埋点
     */
    private fun trackTabClick(position: Int) {
        // 当锁定状态时，不再统计tab页的tap事件
        if (PaidStateManager.instance.isLocked) return

        // The list index is the tab position, so only positions 0 to 4 are reported.
        val tabShowDay = listOf(
            "v102_shouye_tab|点击首页tab",
            "v102_fuwu_tab|点击服务tab",
            "v102_gongju_tab|点击工具tab",
            "v102_xiaoxi_tab|点击消息tab",
            "v102_wode_tab|点击我的tab"
        )
        if (position in tabShowDay.indices) {
            Analytics.onEvent(tabShowDay[position])
        }
    }

    /**
     * 处理 Tab 特定的附加副作用（展示对应 Tab 的弹窗）
     */
    private fun handleTabSideEffects(position: Int) {
        // 锁定状态时不处理
        if (PaidStateManager.instance.isLocked) return
        // The fragment at the selected position decides whether tab dialogs are allowed.
        val tabClass = getPagerItems()?.getOrNull(position)?.getFragment()
        // A HomeElreVanContentFragment at this position suppresses all tab dialogs.
        if (tabClass is HomeElreVanContentFragment) return
        // Only positions 2 and 4 show dialogs; every other position has no side effect.
        when (position) {
            2 -> { // 工具
                HomeDialogManager.getInstance().showTools(this)
            }

            4 -> { // 我的
                HomeDialogManager.getInstance().showMine(this)
            }
        }
    }

    /**
     * 通知 HomeTabProvider 当前 Tab 已変更
     *
     * @param position 当前选中的 Tab 索引
     */
    private fun notifyTabChanged(position: Int) {
        // This does nothing when no provider is registered. The item count falls back to 0 when
        // the pager has no items.
        HomeTabs.getInstance().tabProvider?.onTabUpdated(
            this,
            position,
            getPagerItems()?.size ?: 0
        )
    }

    // ------------------------------------------------------------------ //
    //                               初始化                                //
    // ------------------------------------------------------------------ //

    /**
     * 获取当前页签列表；从 HomeTabProvider 获取，未注册时返回空列表
     */
    private fun getTabList(): List<PagerItem> {
        // Each call asks the provider to create a new tab list.
        return HomeTabs.getInstance().tabProvider?.createTabs() ?: emptyList()
    }

    /**
     * 初始化底部 Tab 导航（含 viewModel 绑定与选中监听），
     * 随后通过 refreshTabsWhenStatusChanged() 写入页签。
     */
    private fun initTabs() {
        val mNav = findViewById<BCNavigation>(R.id.vBCNavigation)
        viewModel.bindNavigation(this, mNav) { lastId, id ->
            onCheckedChangeCallback(lastId, id)
        }
        // A limit of 5 keeps neighbouring pages alive. Disabling swipe means only the navigation
        // changes pages.
        getViewPager()?.offscreenPageLimit = 5
        getViewPager()?.isUserInputEnabled = false
        refreshTabsWhenStatusChanged()
    }

    /**
     * 重建 Tab 列表
     *
     * 1. 将新页签列表写入 FastPagerView 并刷新
     * 2. 重新绑定底部导航
     * 3. 更新状态栏
     */
    private fun refreshTabsWhenStatusChanged() {
        val tabItems = getTabList()
        // 首个页签未变化时不重建
        val exists = getPagerItems()
        // If the first tab key is unchanged, the rebuild is skipped, so it runs only on an empty
        // pager or a changed first tab.
        if (exists.isNullOrEmpty().not()
            && exists?.get(0)?.getKey() == tabItems[0].getKey()
        ) return

        val fastPager = getFastPagerView()
        if (fastPager != null) {
            // 更新Item
            fastPager.items.clear()
            fastPager.items.addAll(tabItems)
            fastPager.adapter?.notifyDataSetChanged()
        }
        val mNav = findViewById<BCNavigation>(R.id.vBCNavigation)
        // Navigation is rebound so that its tabs match the new pager items.
        viewModel.bindNavigation(this, mNav) { lastId, id ->
            onCheckedChangeCallback(lastId, id)
        }
        StatusBarHelper.updateStatusBar(this)
    }

    /**
     * 浮动拖拽视图
     */
    private fun initDragView() {
        val dragView = findViewById<BCDragView>(R.id.vBCDragView)
        viewModel.showFloatView(this, dragView)
    }

    // ------------------------------------------------------------------ //
    //                         ViewModel 回调处理                            //
    // ------------------------------------------------------------------ //

    /**
     * 底部导航 Tab 切换回调 —— 同步 BCNavigation 选中态到 ViewPager2
     *
     * @param lastCheckedId 上一次选中的 Tab 索引
     * @param checkedId     当前选中的 Tab 索引
     */
    private fun onCheckedChangeCallback(lastCheckedId: Int, checkedId: Int) {
        // The checked id is used as a page index; values at or beyond the item count are ignored.
        if (checkedId < (getPagerItems()?.size ?: 0)) {
            selectPage(checkedId)
        }
    }

    private fun selectPage(position: Int) {
        // The page switch happens only when the pager has items and the position is inside them.
        // Smooth scrolling is off.
        if ((getPagerItems()?.size ?: 0) > 0
            && position >= 0
            && position < (getPagerItems()?.size ?: 0)
        ) {
            val pager: ViewPager2? = getViewPager()
            pager?.setCurrentItem(position, false)
        }
    }

    // ------------------------------------------------------------------ //
    //                             Intent 跳转                               //
    // ------------------------------------------------------------------ //

    /**
     * 检查 Intent 是否携带需要直接跳转的内容
     *
     * @return true 表示 Intent 已被消费，无需继续执行默认流程
     */
    private fun handleLaunchContent(): Boolean {
        // Both the contentType and content extras are required; if either is missing, false is
        // returned and the startup guide runs instead.
        val contentType = intent.getStringExtra("contentType") ?: return false
        val content = intent.getStringExtra("content") ?: return false
        ContentJumper.instance.handleAction(this, contentType, content, "")
        return true
    }

    /**
     * 升级弹窗的回调
     */
    private fun onUpgradeDialogClosed() {
        viewModel.openHomeIntent(this)
    }

    // ------------------------------------------------------------------ //
    //                            静态辅助                                   //
    // ------------------------------------------------------------------ //

    companion object {

        /**
         * 启动期就绪时的统一编排：
         * 1. 展示首页弹窗；
         * 2. 根据远程配置（app_enter_page_config）切换默认 Tab。
         */
        private fun HomeActivity.onStartupReady() {
            // The home index dialogs are shown before any default tab switch.
            HomeDialogManager.getInstance().showHomeIndex(this)
            AppHolder.getInstance().isTargetChannel()

            // 远程配置中的 defaultTab 不为 0 时切换到对应 Tab
            val defaultTab = ApiClient.getInstance()
                .getString("app_enter_page_config", """{"defaultTab":0}""")
            // The defaultTab key is read from the config string, with 0 as the fallback. The
            // built-in default {"defaultTab":0} keeps the first tab, while {"defaultTab":2}
            // selects tab 2 through the range-checked selectTab.
            val tabIndex = getIntOrDefault(defaultTab, "defaultTab", 0)
            if (tabIndex != 0) {
                selectTab(tabIndex)
            }
        }

        /**
         * 导航数据更新时的 UI 刷新：更新 vBCNavigationTab4 的红点状态。
         */
        private fun HomeActivity.handleNotifyStatus(uncheckCount: Boolean) {
            // The tab view is looked up inside the navigation, and the flag sets its red point
            // directly.
            findViewById<BCNavigation>(R.id.vBCNavigation)
                .findViewById<RadioButtonWithRedPointNotify>(R.id.vBCNavigationTab4)
                .setRedPointShowStatus(uncheckCount)
        }
    }
}
