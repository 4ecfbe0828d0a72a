/*
 * Hosts one analysis fragment under a top bar with a menu and a bottom button, and leaves the
 * content, menu, type and pay text to subclasses. initView resolves the archive from the "archive"
 * extra or the selected archive, loads the fragment and builds the bottom button. onResume follows
 * a changed selection and redraws the title and the button. The button state depends on the
 * archive, its example flag and an unlock check that combines getAnalysisType and getSubKey, so
 * subclasses change what counts as unlocked through those two methods.
 */
package com.wz.platform.bazi.ui.activity

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ui.activity.BaseWzFastActivity
import com.wz.platform.base.util.WindowInsetsHelper
import com.wz.platform.bazi.R
import com.wz.platform.elrevan.databinding.ActivityElrevanCommonAnalysisBinding
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanBaseNeedPayFragment
import com.wz.platform.common.ui.dialog.ZWBZAnalysisCommonMenuDialog
import app.archive.ContactArchiveManager
import telsatra.pay.TelsatraPayManager
import com.wz.platform.base.util.StatusBarHelper
import fortune.ui.TopBarHelper
import me.yokeyword.fragmentation.SupportFragment

/**
 * 八字分析页面的通用父类
 */
abstract class BaZiCommonAnalysisActivity : BaseWzFastActivity<ActivityElrevanCommonAnalysisBinding>() {

    /**
     * Set once in initView from createFragment; subclasses read it to reach their fragment.
     */
    var currentFragment: SupportFragment? = null
        private set
    var archive: ContactArchive? = null
        private set
    /**
     * Kept so that updateTopBar can rebuild "name title" whenever the archive changes.
     */
    private var title = ""


    /**
     * 创建承载分析内容的Fragment
     */
    abstract fun createFragment(): SupportFragment?

    /**
     * 菜单项列表
     */
    abstract fun getMenuItems(): List<Pair<String, () -> Unit>>

    /**
     * 分析类型（如"bazi_year"）
     */
    open fun getAnalysisType(): String = ""

    /**
     * 分析子类型
     */
    open fun getSubKey(): String = ""

    /**
     * 付费按钮文字
     */
    open fun getPayButtonText(): String = ""

    override fun createViewBinding(): ActivityElrevanCommonAnalysisBinding = ActivityElrevanCommonAnalysisBinding.inflate(layoutInflater)

    override fun initView() {
        val bundle = intent.extras
        // A missing or null extra falls back to the globally selected archive, which may also be
        // null.
        archive = bundle?.getSerializable("archive") as ContactArchive?
            ?: ContactArchiveManager.getInstance().selectedArchive

        currentFragment =createFragment()
        currentFragment?.also {
            loadRootFragment(R.id.ElreVanCommonFlContainer, it)
        }

        TopBarHelper.addRightAction(viewBinding.ElreVanCommonTopBar, R.drawable.bazi_top_menu_more) {
            val menuItems = getMenuItems()
            if (menuItems.isNotEmpty()) {
                val popup = ZWBZAnalysisCommonMenuDialog(this, menuItems)
                popup.showAttachedTo(viewBinding.ElreVanCommonTopBar)
            }
        }

        // Runs last because the unlock check may read getSubKey, which can depend on the fragment
        // created above.
        updateBottomButton()
    }

    override fun initData() {
        super.initData()
        StatusBarHelper.setTransparentStatusBar(this)
        WindowInsetsHelper.applyStatusBarInsets(viewBinding.root)
    }

    override fun onResume() {
        super.onResume()
        val selectedArchive = ContactArchiveManager.getInstance().selectedArchive
        if (selectedArchive != null) {
            // Replaces the archive only when both archives exist and their record ids differ; an
            // archive that started as null stays null here.
            if (archive != null && archive!!.recordId != selectedArchive.recordId) {
                archive = selectedArchive
            }
        }
        updateTopBar()
        updateBottomButton()
    }

    fun setTitleText(title: String) {
        this.title = title
        updateTopBar()
    }

    private fun updateTopBar() {
        var name = archive?.name ?: ""
        // Names longer than six characters are cut: "ABCDEFGH" with title "T" shows "ABCDEF... T".
        // An empty name leaves a leading space before the title.
        if (name.length > 6) {
            name = name.substring(0, 6) + "..."
        }
        viewBinding.ElreVanCommonTopBar.setTitle("$name $title")
        viewBinding.ElreVanCommonTopBar.titleView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    /**
     * 更新底部按钮状态
     * 逻辑：
     * 1. 没有档案：隐藏按钮
     * 2. 是示例档案：显示提示，点击去选择档案
     * 3. 已解锁：由子类 setupDefaultBottomButton 处理默认按钮
     * 4. 其他情况：显示付费按钮
     */
    fun updateBottomButton() {
        // Branch order matters: the null case guards the non-null assertion in the next branch,
        // and example archives never reach the unlock check.
        when {
            archive == null -> hideBottomButton()
            
            archive!!.isExample() -> {
                showBottomButton()
                viewBinding.ElreVanCommonBottomBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                viewBinding.ElreVanCommonBottomBtn.setText(R.string.bazi_analysis_example_archive_tips)
                viewBinding.ElreVanCommonBottomBtn.setOnClickListener {
                    if (currentFragment is BaZiPanBaseNeedPayFragment) {
                        (currentFragment as BaZiPanBaseNeedPayFragment).goSelectArchive(true)
                    }
                }
            }
            
            hasAnalysisAccess() -> {
                setupDefaultBottomButton()
            }
            
            else -> {
                showBottomButton()
                viewBinding.ElreVanCommonBottomBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
                viewBinding.ElreVanCommonBottomBtn.setText(getPayButtonText())
                viewBinding.ElreVanCommonBottomBtn.setOnClickListener { onPayAction() }
            }
        }
    }

    /**
     * 是否已解锁当前分析服务
     * 示例档案始终返回 false
     */
    open fun hasAnalysisAccess(): Boolean {
        if (archive?.isExample() == true) return false
        if (archive != null) {
            // Checks the stored copy found by record id, with a null id looked up as "". An
            // archive not found in storage counts as locked.
            val persistArchive = ContactArchiveManager.getInstance().findContactById(archive!!.recordId ?: "")
            if (persistArchive != null) {
                return TelsatraPayManager.instance.isServiceUnlocked(persistArchive, getAnalysisType(), getSubKey())
            }
        }
        return false
    }
    
    /**
     * 隐藏底部按钮区域
     */
    fun hideBottomButton() {
        viewBinding.ElreVanCommonBottomLayout.visibility = View.GONE
    }
    
    /**
     * 显示底部按钮区域
     */
    fun showBottomButton() {
        viewBinding.ElreVanCommonBottomLayout.visibility = View.VISIBLE
    }
    
    /**
     * 设置默认底部按钮（已解锁时调用）
     * 子类可重写此方法实现自定义的默认按钮
     */
    open fun setupDefaultBottomButton() {
        hideBottomButton()
    }
    
    /**
     * 付费按钮点击事件
     * 子类可重写此方法处理不同的付费逻辑
     */
    open fun onPayAction() {
        // 基类默认实现为空，子类重写
    }

    /**
     * 刷新付费相关的 Fragment（当付费状态更新后调用）
     */
    fun refreshPaidState() {
        // Only added fragments of the need-pay type are notified; any other fragment is ignored.
        currentFragment?.let { fragment ->
            if (fragment.isAdded && fragment is BaZiPanBaseNeedPayFragment) {
                fragment.onPaymentUpdated()
            }
        }
    }
}
