/*
 * Runs a three-tab chart screen: one pager holds three chart fragments, a top bar offers share,
 * menu and settings actions, and a header shows the current contact archive. addPagerItems builds
 * the fragments and gives each a copy of the launching intent's extras. initView wires the top
 * bar, tab widths and the settings result launcher, and initData picks the starting tab, resolves
 * the archive and may schedule a one-time guide. The fragment fields are shared state: an archive
 * switch, the menu's reset entry and an OK result from settings all reach the same three
 * fragments.
 */
package com.wz.platform.elrevan.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.archive.ContactArchiveManager
import com.google.android.material.tabs.TabLayout
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.ui.activity.BaseWzPagerActivity
import com.wz.platform.base.util.ScreenshotHelper
import com.wz.platform.base.util.ShareHelper
import com.wz.platform.service.modules.HomeService
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.dialog.ElreVanPaiPanSettingMenuDialog
import com.wz.platform.elrevan.ui.fragment.FeiXingPanFragment
import com.wz.platform.elrevan.ui.fragment.SanHePanFragment
import com.wz.platform.elrevan.ui.fragment.SiHuaPanFragment
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import com.wz.showcaseview.ShowcaseGuide
import com.wz.showcaseview.shape.RoundedRectShape
import guide.GuideStep
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fastlist.view.TopBarView
import pageconfig.PageConfig
import pager.PagerItem
import app.resource.SpanUtils
import service.hub.ServiceHub
import settings.GuideSettings
import com.wz.platform.base.util.StatusBarHelper
import fortune.ui.TopBarHelper

/**
 * 紫微斗数排盘界面.
 */
class ElreVanPaiPanActivity : BaseWzPagerActivity() {

    /**
     * Looked up in initView and null before that; while topBarView is null, updateArchive leaves
     * the header untouched.
     */
    private var topBarView: TopBarView? = null
    private var archiveInfoLayout: FrameLayout? = null

    private var permissionLauncher: RequestPermissionLauncher? = null
    /**
     * Registered in initView; until then openSettings does nothing, because launch goes through a
     * safe call.
     */
    private var settingsResultLauncher: ActivityResultLauncher<Intent>? = null

    // fragment
    private var sanHePanFragment: SanHePanFragment? = null
    /**
     * These and sanHePanFragment are created fresh by createTabItems and then reused for archive
     * changes, menu resets and the settings result.
     */
    private var siHuaPanFragment: SiHuaPanFragment? = null
    private var feiXingPanFragment: FeiXingPanFragment? = null

    /**
     * Resolved by updateArchive, which falls back to the manager's selected archive; its recordId
     * preselects the entry when the archive picker opens.
     */
    private var archive: ContactArchive? = null

    /**
     * Kept in step with the pager by the tab-selected callback from initConfig; showMoreMenu only
     * checks whether it is the first tab.
     */
    private var selectedTab: Int = 0

    private fun shareScreenshot() {
        captureViewPager()
    }

    /**
     * 创建TabItem.
     */
    private fun createTabItems(): List<PagerItem> {
        // Order matters: the ids 0L, 1L and 2L match the pager positions, and the tabIndex extra
        // in selectInitialTab indexes this list.
        val list: MutableList<PagerItem> = ArrayList<PagerItem>()

        sanHePanFragment = SanHePanFragment()
        siHuaPanFragment = SiHuaPanFragment()
        feiXingPanFragment = FeiXingPanFragment()

        val fragments = listOf(sanHePanFragment, siHuaPanFragment, feiXingPanFragment)
        // The !! cannot fail here because all three were assigned just above.
        fragments.forEach { passArgumentsToFragment(it!!) }

        // tab 0
        list.add(PagerItem(sanHePanFragment!!, SpanUtils.getStringRes(R.string.elrevan_paipan_total_tab_sanhe), 0L))
        // tab 1
        list.add(PagerItem(siHuaPanFragment!!, SpanUtils.getStringRes(R.string.elrevan_paipan_total_tab_sihua), 1L))
        // tab 2
        list.add(PagerItem(feiXingPanFragment!!, SpanUtils.getStringRes(R.string.elrevan_paipan_total_tab_feixing), 2L))

        return list
    }

    private fun launchChartForArchive() {
        // The stored archive wins over the manager's selection; if both are null, no chart is
        // opened.
        val selectedArchive = archive ?: ContactArchiveManager.getInstance().selectedArchive
        selectedArchive?.let { ElreVanIntentHelper.goMingShu(this@ElreVanPaiPanActivity, it) }
    }

    private fun selectInitialTab() {
        val selectedTabIndex = intent.getIntExtra("tabIndex", 0)
        val fragmentList = getPagerItems()
        val tabCount = fragmentList?.size ?: 0
        // Index 0 is skipped because it is already the default page, and indexes past the end are
        // ignored; for example tabIndex 2 with three items jumps to the third tab without
        // animation, while tabIndex 5 leaves the first tab shown.
        if (selectedTabIndex != 0 && selectedTabIndex < tabCount) {
            getViewPager()?.setCurrentItem(selectedTabIndex, false)
        }
    }

    private fun onArchiveSelected(intent: Intent?) {
        // A missing extra yields null and changes nothing; otherwise all three fragments get the
        // archive before the header is refreshed.
        val result = intent?.getSerializableExtra("archive") as ContactArchive?
        if (result != null) {
            sanHePanFragment?.setArchive(result)
            siHuaPanFragment?.setArchive(result)
            feiXingPanFragment?.setArchive(result)
            updateArchive(result)
        }
    }

    private fun showMoreMenu(topBatView: TopBarView) {
        ElreVanPaiPanSettingMenuDialog(this).run {
            clickCallback = { onMenuItemSelected(it) }
            // The second argument is true only while the first tab is selected.
            showAttached(topBatView, selectedTab == 0)
        }
    }

    private fun onMenuItemSelected(index: Int) {
        // Index 0 opens the description screen by class name; any other index clears the chart
        // data of all three fragments.
        when (index) {
            0 -> {
                // 星要.
                val siHuaIntent = Intent().setClassName(this, "com.wz.platform.elrevan.ui.activity.XingYaoDescriptionActivity")
                startActivity(siHuaIntent)
            }

            else -> {
                if (sanHePanFragment != null) {
                    sanHePanFragment?.clearPanData()
                }
                if (siHuaPanFragment != null) {
                    siHuaPanFragment?.clearPanData()
                }
                if (feiXingPanFragment != null) {
                    feiXingPanFragment?.clearPanData()
                }
            }
        }
    }

    private fun openSettings() {
        val settingsIntent = Intent(this, ElreVanPanSettingActivity::class.java)
        settingsResultLauncher?.launch(settingsIntent)
    }

    private fun onMingShuSwitchClicked() {
        launchChartForArchive()
    }

    private fun scheduleGuide() {
        val guideShown = GuideSettings.getInstance().isPaiPanGuideShown()
        if (!guideShown) {
            // Runs on the main looper after 3000 ms; the isDestroyed check keeps the guide from
            // showing if the activity finished during the wait.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isDestroyed) {
                    showGuide()
                }
            }, 3000)
        }
    }

    private fun selectedTabChanged(position: Int) {
        selectedTab = position
    }

    override fun initView() {
        super.initView()

        // 沉浸式模式
        StatusBarHelper.applyImmersive(this)
        StatusBarHelper.applyStatusBarStyle(this)

        getPagerContainer()?.setBackgroundColor(SpanUtils.getColorRes(BaseR.color.base_color_f5))
        topBarView = getPagerContainer()?.findViewById<TopBarView>(R.id.vTopBarView)
        archiveInfoLayout = getPagerContainer()?.findViewById<FrameLayout>(R.id.vShowArchiveInfoLayout)

        // 禁止滑动
        getViewPager()?.setUserInputEnabled(false)
        // A limit of 3 keeps all three fragments alive, so switching tabs does not recreate them;
        // with swiping disabled above, pages change only through the tab layout.
        getViewPager()?.setOffscreenPageLimit(3)

        topBarView?.let { topBar ->
            // 分享截图
            TopBarHelper.addRightAction(topBar) { shareScreenshot() }

            // 更多按钮
            TopBarHelper.addLeftAction(topBar, R.drawable.elrevan_paipan_menu_more) {
                showMoreMenu(topBar)
            }
            // 设置
            TopBarHelper.addLeftAction(topBar, R.drawable.elrevan_setting) {
                openSettings()
            }
        }

        // 自定义tabview,用于填充TabLayout
        val tabCount = getFastPagerView()?.vTabLayout?.tabCount ?: 0
        // Only tabs whose custom view is a TextView are stretched and centred; tabs with no custom
        // view are left as they are.
        for (i in 0 until tabCount) {
            val tab = getFastPagerView()?.vTabLayout?.getTabAt(i)
            val tabView = tab?.customView as TextView?
            // 设置TabItem 均分宽度
            if (tabView != null) {
                val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                tabView.gravity = Gravity.CENTER
                tabView.layoutParams = layoutParams
            }
        }

        // Only RESULT_OK clears the fragments' chart data; a cancelled settings screen leaves the
        // charts as they were.
        settingsResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                if (sanHePanFragment != null) {
                    sanHePanFragment?.clearPanData()
                }
                if (siHuaPanFragment != null) {
                    siHuaPanFragment?.clearPanData()
                }
                if (feiXingPanFragment != null) {
                    feiXingPanFragment?.clearPanData()
                }
            }
        }


        findViewById<View>(R.id.tv_switch_mingshu).setOnClickListener { onMingShuSwitchClicked() }

        findViewById<View>(R.id.tvSwitchArchive).setOnClickListener {
            val select_type = "select_normal"
            // With no archive, an empty record id is passed; the picker's result goes to
            // onArchiveSelected.
            val recordID = archive?.recordId ?: ""
            ArchiveIntentHelper.goArchiveAddOrSelect(
                this, recordID, select_type
            ) { result -> onArchiveSelected(result) }
        }
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.setLayoutId(R.layout.activity_elrevan_paipan_total)
        config.setTabSelectedBackground(R.drawable.elrevan_paipan_tap_selected_bg)
        config.setTabNormalBackground(oms.mmc.R.drawable.oms_mmc_transparent)
        config.setTabGravity(TabLayout.GRAVITY_FILL)
        config.setSelectedTextColor(SpanUtils.getColorRes(BaseR.color.white))
        config.setNormalTextColor(SpanUtils.getColorRes(BaseR.color.base_color_373))
        config.setNormalTextSize(SpanUtils.spToPx(14f))
        config.setSelectedTextSize(SpanUtils.spToPx(14f))
        config.setOnTabSelected { position ->
            selectedTabChanged(position)
        }
    }

    private fun captureViewPager() {
        getFastPagerView()?.vViewPager?.let { viewPager ->
            showLoading()
            ScreenshotHelper.capture(
                viewPager
            ) { bitmap ->
                onScreenshotCaptured(bitmap)
            }
        }
    }

    private fun onScreenshotCaptured(bitmap: Bitmap?) {
        dismiss()
        // A null bitmap ends the flow after the loading indicator is dismissed, and nothing is
        // shared.
        if (bitmap != null) {
            ShareHelper.shareImage(this@ElreVanPaiPanActivity, null, null, null, bitmap)
        }
    }

    private fun showGuide() {
        val targetView = findViewById<View>(R.id.tv_switch_mingshu)
        // A single cancelable step pointing at the chart-switch button; finishing it marks the
        // guide as shown and opens the chart.
        ShowcaseGuide.with(this).addStep { buildGuide(targetView) }.onFinished { onGuideFinished() }
            .setCancelable(true).show()
    }

    private fun buildGuide(targetView: View): GuideStep {
        val guideConstructor = GuideStep.Builder()
                .setTargetView(targetView)
                .setLayoutRes(R.layout.elrevan_layout_guide_paipan_analysis)
                .setShape(RoundedRectShape(SpanUtils.dpToPxFloat(7f).toInt()))
                .build()
        return guideConstructor
    }

    private fun onGuideFinished() {
        // The shown flag is set only here, so a guide that is never finished is scheduled again on
        // the next visit.
        GuideSettings.getInstance().setPaiPanGuideShown(true)
        launchChartForArchive()
    }

    private fun passArgumentsToFragment(fragment: Fragment) {
        // Each fragment gets its own Bundle copy of the extras, or an empty Bundle when there are
        // none, so the fragments never share one arguments instance.
        fragment.setArguments(intent.extras?.let { Bundle(it) } ?: Bundle())
    }

    override fun addPagerItems(list: MutableList<PagerItem>) {
        list.addAll(createTabItems())
        permissionLauncher = RequestPermissionLauncher(this)
    }

    override fun initData() {
        super.initData()
        // Relies on getPagerItems already holding the three items added by addPagerItems.
        selectInitialTab()

        val extras = intent.extras
        val extraArchive = extras?.getSerializable("archive") as ContactArchive?
        updateArchive(extraArchive)

        val service: HomeService? = ServiceHub.getInstance().homeService
        if (service != null) {
            // Both keys are sent only when the service is available; if it is null, this step is
            // skipped.
            service.updateTitle("first_check_user_elrevan_paipan")
            service.updateTitle("first_elrevan_paipan")
        }

        // 有档案且档案来自于起名联系人
        val isFromLorveRoContact = extraArchive != null && extraArchive.isFromLorveRoContact

        // Only the presence of this extra counts, not its value.
        val elreVanChartTarget = intent.hasExtra("elrevan_chart_target")

        // 非起名联系人档案且没有 elrevan_chart_target 时才展示引导
        if (!isFromLorveRoContact && !elreVanChartTarget) {
            // Before the first-use guide is done, it is opened first and scheduleGuide runs from
            // its callback; otherwise scheduleGuide runs at once, and it still checks its own
            // flag.
            if (!GuideSettings.getInstance().isFirstUseGuideDone()) {
                ElreVanIntentHelper.goElreVanPanFirstUseGuide(this) { _, _ ->
                    scheduleGuide()
                }
            } else {
                scheduleGuide()
            }
        }
    }

    private fun updateArchive(newArchive: ContactArchive?) {
        var inputArchive = newArchive
        if (inputArchive == null) {
            // The manager's selection is used when no archive is given, so archive can stay null
            // only if the manager also has none.
            inputArchive = ContactArchiveManager.getInstance().selectedArchive
        }
        archive = inputArchive
        // 更新档案信息
        val topBar = topBarView
        if (topBar != null) {
            // The title is always reset, to an empty string when there is no archive; the archive
            // header is set up only when both the layout and an archive exist.
            topBar.setTitle(inputArchive?.name ?: "")
            val layout = archiveInfoLayout
            if (layout != null && inputArchive != null) {
                TopBarHelper.setupArchiveTitle(topBar, layout, inputArchive)
            }
        }

        // 隐藏切换紫微档案的入口
        if (newArchive != null && newArchive.isFromLorveRoContact) {
            // Checks newArchive rather than the fallback, so only an archive passed in and marked
            // as from a contact hides the switch entries; nothing here makes them visible again.
            findViewById<View>(R.id.tv_switch_mingshu).visibility = View.GONE
            findViewById<View>(R.id.tvSwitchArchive).visibility = View.GONE
        }
    }
}
