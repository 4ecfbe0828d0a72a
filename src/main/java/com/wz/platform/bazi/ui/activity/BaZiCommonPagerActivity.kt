/*
 * Base for tabbed chart screens: subclasses supply the pages and the label of a switch button.
 * This class wires a shared layout, a title built from the archive, and a screenshot share action.
 * initView caches the top bar and archive info views, then initData selects the starting tab and
 * loads the archive, which redraws the title. updateArchive pushes a new archive into every
 * pay-gated page, updating added pages in place and writing it into the arguments of pages not yet
 * added.
 */
package com.wz.platform.bazi.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import pager.PagerItem
import pageconfig.PageConfig
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ui.activity.BaseWzPagerActivity
import com.wz.platform.base.util.ScreenshotHelper
import com.wz.platform.base.util.ShareHelper
import com.wz.platform.bazi.R
import com.wz.platform.base.R as BaseR
import com.wz.platform.common.R as CommonR
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanBaseNeedPayFragment
import app.archive.ContactArchiveManager
import app.resource.SpanUtils
import app.resource.TextViewUtils
import com.wz.platform.base.util.StatusBarHelper
import fortune.ui.TopBarHelper
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fastlist.view.TopBarView

abstract class BaZiCommonPagerActivity : BaseWzPagerActivity() {

    private var topBarView: TopBarView? = null
    private var archiveInfoLayout: FrameLayout? = null
    private var permissionLauncher: RequestPermissionLauncher? = null

    /**
     * Subclasses can read it, but it is only assigned from the intent or through updateArchive.
     */
    protected var archive: ContactArchive? = null
        private set

    /**
     * Fragment 列表（由子类提供）
     */
    abstract fun getPagerFragments(): List<PagerItem>

    /**
     * 切换按钮文字
     */
    abstract fun getChangeButtonText(): String

    protected open fun getTitleOpenIconRes(): Int = CommonR.drawable.common_topbar_title_arrow_open

    protected open fun getTitleCloseIconRes(): Int = CommonR.drawable.common_topbar_title_arrow_close

    protected open fun getShortcutIconRes(): Int = CommonR.drawable.common_topbar_shotcut

    protected open fun onChangeArchiveClick() {
        // 默认为空，子类可重写
    }

    /**
     * The default adds a shortcut icon that triggers sharing; an override replaces this unless it
     * calls super.
     */
    protected open fun setupTopBar(topBarView: TopBarView) {
        TopBarHelper.addRightAction(topBarView, getShortcutIconRes()) {
            onShareRequested()
        }
    }

    protected open fun onShareRequested() {
        captureAndShare()
    }

    private fun loadArchiveFromIntent() {
        val bundle = intent.extras
        archive = bundle?.getSerializable("archive") as ContactArchive?
            ?: ContactArchiveManager.getInstance().selectedArchive
        // No effect until initView has found the top bar.
        updateTopBar()
    }

    open fun updateTopBar() {
        topBarView?.also { topBarView ->
            var name = archive?.name ?: ""
            if (name.length > 6) {
                name = name.substring(0, 6) + "..."
            }
            topBarView.setTitle(name)

            // The expandable archive title is set up only when both the info layout and an archive
            // exist; otherwise only the short name is shown.
            archiveInfoLayout?.also { archiveInfoLayout ->
                archive?.also { archive ->
                    TopBarHelper.setupArchiveTitle(
                        topBarView,
                        archiveInfoLayout,
                        archive,
                        getTitleOpenIconRes(),
                        getTitleCloseIconRes()
                    )
                }
            }
        }
    }


    /**
     * Without a view pager nothing happens. Otherwise a loading state is shown until the capture
     * callback runs, and a null bitmap is dropped without sharing.
     */
    private fun captureAndShare() {
        getViewPager()?.let { enteringView ->
            showLoading()
            ScreenshotHelper.capture(enteringView) { bitmap ->
                dismiss()
                if (bitmap != null) {
                    ShareHelper.shareImage(this, null, null, null, bitmap)
                }
            }
        }
    }

    private fun setInitialTab() {
        val initTabIndex = intent.getIntExtra("tabIndex", 0)
        val size = getPagerItems()?.size ?: 0

        // Only a non-zero index below the page count moves the pager: with three pages, 2 jumps to
        // the last page and 3 is ignored.
        if (initTabIndex != 0 && initTabIndex < size) {
            getViewPager()?.setCurrentItem(initTabIndex, false)
        }
    }

    /**
     * 刷新所有需要付费的 Fragment
     */
    fun refreshNeedPayFragments() {
        getPagerItems()?.let { list ->
            for (item in list) {
                val fragment = item.fragment
                // Pages not yet added are skipped.
                if (fragment.isAdded && fragment is BaZiPanBaseNeedPayFragment) {
                    fragment.requestRefresh()
                }
            }
        }
    }

    protected fun setFragmentArgs(fragment: Fragment) {
        // Each fragment gets its own copy of the extras, or an empty Bundle, so its arguments are
        // never null and updateArchive can later write "archive" into them.
        val bundleArgs = intent.extras?.let { Bundle(it) } ?: Bundle()
        fragment.arguments = bundleArgs
    }

    /////////////////////////////////////////////////////////
    //////////////////// FastPager Callback  ///////////////////
    /////////////////////////////////////////////////////////

    override fun initView() {
        super.initView()
        // 状态栏设置
        StatusBarHelper.setupStatusBar(this)
        StatusBarHelper.setTransparentStatusBar(this)

        getPagerContainer()?.setBackgroundColor(SpanUtils.getColorRes(BaseR.color.base_color_f5))
        topBarView = getPagerContainer()?.findViewById(R.id.vTopBarView)
        archiveInfoLayout = getPagerContainer()?.findViewById(R.id.vShowArchiveInfoLayout)

        // The switch button shows the subclass text and routes clicks to onChangeArchiveClick,
        // which does nothing by default.
        getPagerContainer()?.findViewById<TextView>(R.id.vChangeMingShuOrPaiPan)?.let {
            it.text = getChangeButtonText()
            TextViewUtils.setOnClickLambda(it) {
                onChangeArchiveClick()
            }
        }

        // 配置顶部栏
        topBarView?.let { setupTopBar(it) }
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.setLayoutId(R.layout.activity_bazi_paipan_total)
        TopBarHelper.applyTopBarStyle(config)
    }

    override fun addPagerItems(fragments: MutableList<PagerItem>) {
        fragments.addAll(getPagerFragments())
    }
    
    override fun initData() {
        super.initData()
        setInitialTab()
        loadArchiveFromIntent()
    }

    fun updateArchive(newArchive: ContactArchive) {
        archive = newArchive
        updateTopBar()

        getPagerItems()?.forEach { item ->
            val fragment = item.fragment
            // Only pay-gated pages take the new archive; pages of other types keep theirs.
            when (fragment) {
                is BaZiPanBaseNeedPayFragment -> {
                    if (fragment.isAdded) {
                        fragment.setArchive(newArchive)
                        fragment.onPaymentUpdated()
                    } else {
                        // A page not yet added gets the archive in its arguments instead of a
                        // direct call.
                        fragment.arguments?.putSerializable("archive", newArchive)
                    }
                }
            }
        }

        // Added pay-gated pages therefore receive both onPaymentUpdated above and requestRefresh
        // here.
        refreshNeedPayFragments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher = RequestPermissionLauncher(this)
    }
}
