/*
 * Hosts an analysis screen for one contact archive, taken from the intent's "archive" extra or
 * else from the manager's selected archive. Subclasses supply the content fragment and the menu
 * items; this class keeps the top bar title and the bottom bar in step with the current archive.
 * initView resolves the archive and its report key, loads the fragment, wires the menu and applies
 * the example-archive state. onResume compares that key with the globally selected archive, pushes
 * any change into the fragment, then re-runs the pay preparation, title and bottom-bar logic.
 * setupPayButton and refreshExampleState share the one bottom button, and example archives always
 * keep the change-archive tip.
 */
package com.wz.platform.elrevan.ui.activity

import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import app.archive.ContactArchiveManager
import elrevan.chart.ReportCacheKey
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.base.ui.activity.BaseWzFastActivity
import com.wz.platform.base.util.WindowInsetsHelper
import com.wz.platform.common.ui.dialog.ZWBZAnalysisCommonMenuDialog
import com.wz.platform.common.ui.fragment.CommonNeedArchiveFragment
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.base.BaseWithNeedPayArchiveFragment
import com.wz.platform.elrevan.databinding.ActivityElrevanCommonAnalysisBinding
import me.yokeyword.fragmentation.SupportFragment
import com.wz.platform.base.util.StatusBarHelper
import fortune.ui.TopBarHelper

/**
 * 紫微斗数 - 通用分析 Activity 基类
 * 支持"已支付"/"需要解锁"流程
 */
abstract class ElreVanCommonAnalysisActivity : BaseWzFastActivity<ActivityElrevanCommonAnalysisBinding>() {

    /**
     * Null only when neither the intent extra nor the manager supplies an archive; every title and
     * bottom-bar method reads it.
     */
    private var archive: ContactArchive? = null
    private var fragment: SupportFragment? = null
    /**
     * Set through setTitleText and shown after the shortened archive name.
     */
    private var analysisTitle: String = ""
    /**
     * Report key of the archive currently shown, or empty when there is none; onResume compares it
     * with the global selection to detect a switch.
     */
    private var archiveKey: String = ""

    override fun createViewBinding() = ActivityElrevanCommonAnalysisBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        StatusBarHelper.applyTo(this)
        WindowInsetsHelper.applyStatusBarInsets(viewBinding.root)
    }

    override fun initView() {
        // 1. 获取参数 Archive
        val bundle = intent.extras
        // A missing extra casts to null here, which triggers the fallback below.
        archive = bundle?.getSerializable("archive") as ContactArchive?
        // 回退默认
        if (archive == null) {
            archive = ContactArchiveManager.getInstance().selectedArchive
        }

        // 档案对应的 key
        archiveKey = archive?.let { ReportCacheKey.reportKey(it) } ?: ""

        // 2. 创建并加载内容 Fragment
        fragment = createContentFragment()
        fragment?.let {
            // The fragment is attached as the root of the container, so the subclass's content
            // fills the screen body.
            loadRootFragment(R.id.ElreVanCommonFlContainer, it)
        }

        // 3. 菜单点击
        TopBarHelper.addRightAction(viewBinding.ElreVanCommonTopBar, R.drawable.elrevan_paipan_menu_more) {
            // The menu is anchored to the top bar, not to the tapped icon.
            onMenuClick(viewBinding.ElreVanCommonTopBar)
        }

        // 4. 刷新底部显示逻辑
        refreshExampleState()
    }

    override fun onResume() {
        super.onResume()
        // 全局选中档案变化时切换到该档案
        val currentGlobalArchive = ContactArchiveManager.getInstance().selectedArchive
        // Switching happens only when both archives exist and their report keys differ; a screen
        // opened with no archive does not adopt a later global selection here.
        if (currentGlobalArchive != null && archive != null && archiveKey != ReportCacheKey.reportKey(currentGlobalArchive)) {
            setArchive(currentGlobalArchive)
        }

        // 刷新付费 Fragment 的内容
        notifyPayChanged()
        // Title and example state are re-applied after the pay refresh, so an example archive's
        // tip replaces anything the pay flow drew.
        updateTitle()
        refreshExampleState()
    }

    private fun onMenuClick(v: View) {
        val menuItems = getMenuItems()
        // An empty list from the subclass means the menu button does nothing.
        if (menuItems.isNotEmpty()) {
            val dialog = ZWBZAnalysisCommonMenuDialog(this, menuItems)
            dialog.showAttachedTo(viewBinding.ElreVanCommonTopBar)
        }
    }

    // 子类提供的菜单项 Pair<文字, 点击回调>
    abstract fun getMenuItems(): List<Pair<String, () -> Unit>>

    private fun onChangeArchiveClick() {
        // The selection result returns through the lambda, and only its "archive" extra is used.
        ArchiveIntentHelper.goArchiveAddOrSelect(this, "", "select_with_change_default") {
            onArchiveSelected(it)
        }
    }

    private fun onArchiveSelected(data: Intent?) {
        // A null intent or a missing extra leaves the current archive unchanged.
        val newArchive = data?.getSerializableExtra("archive") as ContactArchive?
        newArchive?.let {
            setArchive(it)
        }
    }

    private fun setArchive(newArchive: ContactArchive) {
        this.archive = newArchive
        archiveKey = ReportCacheKey.reportKey(newArchive)
        // Only CommonNeedArchiveFragment is told about the new archive; other fragments keep their
        // old content.
        if (fragment is CommonNeedArchiveFragment) {
            (fragment as CommonNeedArchiveFragment).updateArchive(newArchive)
        }
        updateTitle()
    }

    private fun updateTitle() {
        // 档案名限制6位
        val currentArchive = archive
        val accountName = currentArchive?.name ?: ""
        // Names longer than six characters are cut, so "ABCDEFGH" becomes "ABCDEF..." while
        // "ABCDEF" stays as is.
        val shortAccount = if (accountName.length > 6) accountName.take(6) + "..." else accountName
        // With no archive the name part is empty, so the title starts with a space.
        viewBinding.ElreVanCommonTopBar.setTitle("$shortAccount $analysisTitle")
        viewBinding.ElreVanCommonTopBar.titleView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    fun getFragment(): SupportFragment? {
        return fragment
    }

    fun notifyPayChanged() {
        val f = fragment
        // Runs only once the fragment is attached and supports paid content; in every other case
        // nothing happens.
        if (f?.isAdded() == true && f is BaseWithNeedPayArchiveFragment) {
            f.prepareArchiveContent()
        }
    }

    fun setupPayButton(
        isPaid: Boolean,
        btnStr: String,
        onClick: (() -> Unit)
    ) {
        // Example archives return early so the change-archive tip set by refreshExampleState is
        // not overwritten.
        if (archive?.isExample == true) {
            return
        }
        if (!isPaid) {
            showBottomBar()
            // Plain textSize is in sp, so the unlock label is larger than the 16 sp example tip.
            viewBinding.ElreVanCommonBottomBtn.textSize = 19F
            viewBinding.ElreVanCommonBottomBtn.text = btnStr
            viewBinding.ElreVanCommonBottomBtn.setOnClickListener { onClick.invoke() }
        } else {
            showBottomBar()
            // The bar is shown first and then handed to updateGuideButton; the default hides it
            // again, and an override can fill it instead.
            updateGuideButton()
        }
    }

    /**
     * 无需支付时的逻辑（底栏的引导按钮），默认隐藏底栏
     */
    open fun updateGuideButton() {
        hideBottomBar()
    }

    fun getArchive(): ContactArchive? = archive

    abstract fun createContentFragment(): SupportFragment

    fun refreshExampleState() {
        val currentArchive = archive
        // No archive means no pay or tip button at all.
        if (currentArchive == null) {
            hideBottomBar()
            return
        }
        // For a non-example archive the bar is left as it is, so a pay button set earlier stays
        // visible.
        if (currentArchive.isExample) {
            showBottomBar()
            viewBinding.ElreVanCommonBottomBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            viewBinding.ElreVanCommonBottomBtn.text = getString(R.string.elrevan_analysis_example_archive_tips)
            viewBinding.ElreVanCommonBottomBtn.setOnClickListener { onChangeArchiveClick() }
        }
    }

    fun hideBottomBar() {
        viewBinding.ElreVanCommonBottomLayout.visibility = View.GONE
    }

    fun showBottomBar() {
        viewBinding.ElreVanCommonBottomLayout.visibility = View.VISIBLE
    }

    fun setTitleText(title: String) {
        this.analysisTitle = title
        updateTitle()
    }
}
