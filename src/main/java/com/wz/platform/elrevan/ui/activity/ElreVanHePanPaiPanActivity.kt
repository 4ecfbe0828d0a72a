/*
 * Shows three chart pages (三合盘, 四化盘, 飞星盘) as tabs for two contact archives passed in the intent
 * extras "archive1" and "archive2", and lets a radio group pick which archive all charts use.
 * initConfig sets the layout and tab styling. addPagerItems builds the fragments, keeps them in
 * fields and gives each a copy of the intent extras. applyArchive only reaches fragments that
 * addPagerItems has already stored. initView also wires screenshot sharing and an analysis button
 * that forwards every extra to ElreVanHePanAnalysisActivity. initData can switch to the page given
 * by "tabIndex".
 */
package com.wz.platform.elrevan.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.util.ScreenshotHelper
import com.wz.platform.base.util.ShareHelper
import com.wz.platform.base.ui.activity.BaseWzPagerActivity
import com.wz.platform.common.ui.fragment.CommonNeedArchiveFragment
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.ui.fragment.FeiXingPanFragment
import com.wz.platform.elrevan.ui.fragment.SanHePanFragment
import com.wz.platform.elrevan.ui.fragment.SiHuaPanFragment
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fastlist.view.TopBarView
import pageconfig.PageConfig
import pager.PagerItem
import app.resource.SpanUtils
import com.wz.platform.base.util.StatusBarHelper
import app.ui.util.showToast
import fortune.ui.TopBarHelper

class ElreVanHePanPaiPanActivity : BaseWzPagerActivity() {
    
    /**
     * 自定义TopBarView
     */
    private var topBarView: TopBarView? = null
    
    /**
     * 显示档案信息的布局
     */
    private var showArchiveInfoLayout: FrameLayout? = null
    
    private lateinit var permissionLauncher: RequestPermissionLauncher
    
    /**
     * Set in addPagerItems and read by applyArchive; it stays null until then, and applyArchive
     * skips it while null. The same holds for the next two fields.
     */
    private var sanHePanFragment: SanHePanFragment? = null
    
    private var siHuaPanFragment: SiHuaPanFragment? = null
    
    private var feiXingPanFragment: FeiXingPanFragment? = null
    
    override fun initView() {
        super.initView()
        
        StatusBarHelper.applyImmersiveBar(this)
        StatusBarHelper.applyBarTextStyle(this)
        
        // Sets the pager view's background to base_color_f5.
        getFastPagerView()?.setBackgroundColor(SpanUtils.getColorRes(BaseR.color.base_color_f5))
        
        // 初始化TopBarView
        topBarView = getPagerContainer()?.findViewById(R.id.vTopBarView)
        showArchiveInfoLayout = getPagerContainer()?.findViewById(R.id.vShowArchiveInfoLayout)
        
        // 禁用 ViewPager 滚动
        getViewPager()?.isUserInputEnabled = false
        
        // 配置分享按钮
        topBarView?.let { topBar ->
            TopBarHelper.addLeftAction(topBar, R.drawable.common_topbar_shotcut) {
                onShareRequested()
            }
        }
        
        // 设置 TabLayout 每个 item 平分宽度
        val tabCount = getFastPagerView()?.vTabLayout?.tabCount ?: 0
        // For each tab whose custom view is a TextView, the text fills the tab's width and is
        // centred. The cast needs MarginLayoutParams and throws on any other params type. Tabs
        // without a TextView are skipped.
        for (i in 0 until tabCount) {
            val tab = getFastPagerView()?.vTabLayout?.getTabAt(i)
            val textView = tab?.customView as TextView?
            textView?.let {
                val params = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                it.gravity = android.view.Gravity.CENTER
                it.layoutParams = params
            }
        }
        
        // Missing extras give null, but an extra of another type makes the cast throw. A null
        // archive leaves its radio button text empty and is never applied.
        val archive1 = intent?.extras?.getSerializable("archive1") as ContactArchive?
        
        val archive2 = intent?.extras?.getSerializable("archive2") as ContactArchive?
        
        val relationArchiveId = intent?.extras?.getString("relationArchiveId")
        
        val archive1RadioButton = findViewById<RadioButton>(R.id.rb_archive1)
        val archive2RadioButton = findViewById<RadioButton>(R.id.rb_archive2)
        
        archive1RadioButton.text = archive1?.name
        archive2RadioButton.text = archive2?.name ?: null
        
        // This is set before the listener is attached, so it fires no callback, and archive1 is
        // applied by hand just below.
        archive1RadioButton.isChecked = true
        
        // 默认显示第一个档案
        archive1?.let { archive ->
            applyArchive(archive)
        }
        
        // Checking either button pushes that archive to all three fragments and the top bar. A
        // null archive only changes which button is checked.
        findViewById<RadioGroup>(R.id.rg_archives).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_archive1 -> {
                    archive2RadioButton.isChecked = false
                    archive1?.let { archive ->
                        applyArchive(archive)
                    }
                }
                
                R.id.rb_archive2 -> {
                    archive1RadioButton.isChecked = false
                    archive2?.let { archive ->
                        applyArchive(archive)
                    }
                }
            }
        }
        
        // 配置右上角分析按钮
        val analysisAction: View? = topBarView?.getRightContainer()
        analysisAction?.setOnClickListener {
            // With an id, analysis opens only when ContactArchiveManager finds a relation for it,
            // and nothing happens if it finds none. Without an id, only the toast is shown.
            if (relationArchiveId != null) {
                ContactArchiveManager.getInstance().findRelationById(relationArchiveId)?.let {
                    openAnalysis()
                }
            } else {
                showToast("获取档案信息失败")
            }
        }
    }
    
    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        // 单独的 layout + 选中背景
        config.setLayoutId(R.layout.activity_elrevan_hepan_pipan)
        // The selected and normal tabs get different background drawables.
        config.setTabSelectedBackground(R.drawable.elrevan_paipan_tap_selected_bg)
        config.setTabBackgroundRes(R.drawable.elrevan_hepan_tap_selected_bg)
        config.setTabMode(0)
        
        config.setSelectedTextColor(SpanUtils.getColorRes(BaseR.color.white))
        config.setNormalTextColor(SpanUtils.getColorRes(BaseR.color.base_color_373))
        config.setNormalTextSize(SpanUtils.spToPx(14f))
        // The selected and normal sizes are both 14sp, so only colour and background show which
        // tab is selected.
        config.setSelectedTextSize(SpanUtils.spToPx(14f))
        config.setOnPageSelectedListener { index ->
            onTabIndexChanged(index)
        }
    }
    
    override fun addPagerItems(pages: MutableList<PagerItem>) {
        // 添加三合盘页面
        val sanHePanFragment = SanHePanFragment()
        this.sanHePanFragment = sanHePanFragment
        
        // 添加四化盘页面
        val siHuaPanFragment = SiHuaPanFragment()
        this.siHuaPanFragment = siHuaPanFragment
        
        // 添加飞星盘页面
        val feiXingPanFragment = FeiXingPanFragment()
        this.feiXingPanFragment = feiXingPanFragment
        
        // Each fragment gets its arguments before the pages are added.
        listOf<CommonNeedArchiveFragment>(
            sanHePanFragment, siHuaPanFragment, feiXingPanFragment
        ).forEach {
            passExtrasToFragment(it)
        }
        
        // The third argument matches each page's position: 0 三合盘, 1 四化盘, 2 飞星盘.
        pages.add(PagerItem(sanHePanFragment, SpanUtils.getStringRes(R.string.elrevan_paipan_total_tab_sanhe), 0))
        pages.add(PagerItem(siHuaPanFragment, SpanUtils.getStringRes(R.string.elrevan_paipan_total_tab_sihua), 1))
        pages.add(PagerItem(feiXingPanFragment, SpanUtils.getStringRes(R.string.elrevan_paipan_total_tab_feixing), 2))
        
        permissionLauncher = RequestPermissionLauncher(this)
    }
    
    /**
     * 传递 extras 给 Fragment
     */
    private fun passExtrasToFragment(fragment: Fragment) {
        val extras = intent.extras
        // Each fragment gets its own Bundle, so adding or removing keys in one does not change the
        // others or the intent.
        val bundle = Bundle(extras)
        fragment.arguments = bundle
    }
    
    override fun initData() {
        super.initData()
        selectTabFromIntent()
    }
    
    /**
     * 根据 Intent 中的 tabIndex 选中对应的 tab
     */
    private fun selectTabFromIntent() {
        val tabIndex = intent.getIntExtra("tabIndex", 0)
        // Index 0 is the default page, so there is nothing to do. An index at or past the page
        // count is ignored. For example, with 3 pages, 2 opens 飞星盘 and 3 leaves the first tab.
        if (tabIndex != 0 && tabIndex < (getPagerItems()?.size ?: 0)) {
            // Passing false switches pages without the scroll animation.
            getViewPager()?.setCurrentItem(tabIndex, false)
        }
    }
    
    private fun onTabIndexChanged(index: Int) {
    
    }
    
    /**
     * 将档案设置到各个盘并更新顶部信息
     */
    private fun applyArchive(archive: ContactArchive) {
        // 设置档案到 Fragment
        sanHePanFragment?.setArchive(archive)
        siHuaPanFragment?.updateArchive(archive)
        feiXingPanFragment?.updateArchive(archive)
        
        // 更新顶部TopBarView为选中档案的标题
        updateArchiveInfo(archive)
    }
    
    /**
     * 处理分享点击事件
     */
    private fun onShareRequested() {
        shareScreenshot()
    }
    
    /**
     * 分享截图
     */
    private fun shareScreenshot() {
        // Without a pager view there is nothing to capture, and no loading dialog is shown.
        val targetView = getFastPagerView() ?: return
        
        // 显示 loading 对话框
        showLoading()
        
        // 生成截图
        ScreenshotHelper.capture(targetView) { bitmap ->
            // 隐藏 loading 对话框
            dismiss()
            
            // The dialog was closed before this check, so a failed capture (null bitmap) closes
            // the loading dialog and shares nothing.
            if (bitmap != null) {
                // 截图成功，分享图片
                ShareHelper.shareImage(this, null, null, null, bitmap)
            }
        }
    }
    
    /**
     * 启动合盘分析页面
     */
    fun openAnalysis() {
        // 传递所有 Intent extras 给合盘分析页面
        val extras = Bundle(intent.extras)
        
        // The Bundle above copies the activity's intent before this local intent shadows it, so
        // the analysis page gets the same extras this page got.
        val intent = Intent(this, ElreVanHePanAnalysisActivity::class.java).apply {
            putExtras(extras)
        }
        startActivity(intent)
    }
    
    /**
     * 更新档案信息显示
     */
    private fun updateArchiveInfo(archive: ContactArchive?) {
        topBarView?.apply {
            // A null archive clears the title to an empty string.
            setTitle(archive?.name ?: "")
            val infoLayout = showArchiveInfoLayout
            // The archive info layout is updated only when both the layout and the archive exist.
            if (infoLayout != null && archive != null) {
                // 使用共用的 TopBarHelper 更新档案信息
                TopBarHelper.setupArchiveTitle(
                    this,
                    infoLayout,
                    archive
                )
            }
        }
    }
}
