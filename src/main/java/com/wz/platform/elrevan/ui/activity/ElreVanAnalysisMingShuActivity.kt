/*
 * Shows the chart-book analysis in the common analysis screen. It adds menu links to the month and
 * year fortunes and a bottom button that leads to the year or month fortune depending on unlock
 * state. Back navigation first passes through shouldShowGuide. That check can swap leaving the
 * screen for a pay-guide dialog, at most once per activity instance and once per archive per day.
 */
package com.wz.platform.elrevan.ui.activity

import analytics.Analytics
import android.icu.util.Calendar
import android.util.TypedValue
import app.resource.SpanUtils
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.DateExt
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.dialog.ElreVanMingShuGuidePayDialog
import com.wz.platform.elrevan.ui.fragment.ElreVanMingShuFragment
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import telsatra.pay.TelsatraPayManager
import me.yokeyword.fragmentation.SupportFragment
import storage.DependencyScope

/**
 * 紫微斗数命书分析页面
 */
class ElreVanAnalysisMingShuActivity : ElreVanCommonAnalysisActivity() {

    /**
     * Set once the dialog has been shown, so later back presses in this activity always leave
     * normally.
     */
    private var guideShown: Boolean = false

    /** 判断是否应该显示引导付费弹框 */
    private fun shouldShowGuide(): Boolean {
        if (guideShown) {
            return false
        }

        // Without an archive, no guide is shown.
        val currentArchive: ContactArchive? = getArchive()
        if (currentArchive != null) {
            // A stored time above 0 means the guide was shown before. For example, if it was shown
            // earlier today, a back press later the same day returns false.
            val lastGuideTime = DependencyScope.getInstance().getGuideShowTime(currentArchive.recordId ?: "")
            // 如果上次引导时间在同一天内，则不显示
            if (lastGuideTime > 0 && DateExt.isSameDay(
                    lastGuideTime,
                    Calendar.getInstance().timeInMillis
                )
            ) {
                return false
            }
            // 判断是否已服务解锁服务或付费，如果没有，则显示引导
            if (!TelsatraPayManager.instance
                    .isServiceUnlocked(
                        currentArchive,
                        "elrevan_all_analysis"
                    ) && !currentArchive.isExample
            ) {
                // The time is saved as soon as the guide is chosen, so the same-day check blocks
                // it for this archive until the next day. Example archives never reach this line.
                DependencyScope.getInstance().setGuideShowTime(currentArchive.recordId ?: "", System.currentTimeMillis())
                return true
            }
        }
        return false
    }

    /** 显示引导付费弹框 */
    private fun showGuidePayDialog() {
        // On confirm, only a chart-book content fragment starts the current-year analysis.
        ElreVanMingShuGuidePayDialog(
            context = this, isYearFortune = false,
            onConfirmClick = {
                val fragment = getFragment()
                // Any other current fragment ignores it.
                if (fragment is ElreVanMingShuFragment) {
                    fragment.analyzeCurrentYear()
                }
            }
        ).showDialog()
    }

    override fun initView() {
        super.initView()
        // The toolbar back icon goes through onBackPressedSupport, so it gets the same guide check
        // as the system back key.
        viewBinding.ElreVanCommonTopBar.setBackIconClickCallback {
            onBackPressedSupport()
        }
        setTitleText(SpanUtils.getStringRes(R.string.elrevan_analysis_menu_ming_pan_analysis))
    }

    /**
     * The first qualifying back press opens the dialog instead of closing the screen. The next
     * press falls through to super because guideShown is then true.
     */
    override fun onBackPressedSupport() {
        // 检查是否需要显示引导付费弹框
        if (shouldShowGuide()) {
            showGuidePayDialog()
            guideShown = true
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun createContentFragment(): SupportFragment {
        val fragment = ElreVanMingShuFragment()
        // Passes the intent's extras bundle itself, not a copy.
        fragment.arguments = intent.extras
        return fragment
    }

    /**
     * Each entry pairs a label with an action; the archive is read when the item is clicked.
     */
    override fun getMenuItems(): List<Pair<String, () -> Unit>> {
        return listOf(
            SpanUtils.getStringRes(R.string.elrevan_analysis_menu_fortune_month) to {
                ElreVanIntentHelper.goMonthFortune(this, getArchive())
            },
            SpanUtils.getStringRes(R.string.elrevan_analysis_menu_fortune_year) to {
                ElreVanIntentHelper.goYearFortune(this, getArchive())
            }
        )
    }

    override fun updateGuideButton() {
        val currentArchive = getArchive()
        if (currentArchive != null) {
            // The year unlock is checked for the current calendar year, passed as a string.
            val isYearFortunePay = TelsatraPayManager.instance.isServiceUnlocked(
                currentArchive,
                "elrevan_year",
                Calendar.getInstance().get(Calendar.YEAR).toString()
            )
            viewBinding.ElreVanCommonBottomBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            // Three cases: a non-example archive without the year unlock gets the year guide, any
            // archive with the unlock gets the month guide, and an example archive without it
            // hides the bar. Nothing changes when there is no archive.
            if (!isYearFortunePay && !currentArchive.isExample) {
                viewBinding.ElreVanCommonBottomBtn.text =
                    SpanUtils.getStringRes(R.string.zw_mingshu_bottom_guide_year_btn)
                viewBinding.ElreVanCommonBottomBtn.setOnClickListener {
                    // 事件：命书底部点击年运势引导
                    Analytics.onEvent("zw_mingshu_bottom_guide_year|命书底部点击年运势引导")
                    ElreVanIntentHelper.goYearFortune(this, getArchive())
                }
            } else if (isYearFortunePay) {
                viewBinding.ElreVanCommonBottomBtn.text =
                    SpanUtils.getStringRes(R.string.zw_mingshu_bottom_guide_month_btn)
                viewBinding.ElreVanCommonBottomBtn.setOnClickListener {
                    // 事件：命书底部点击月运势引导
                    Analytics.onEvent("zw_mingshu_bottom_guide_month|命书底部点击月运势引导")
                    ElreVanIntentHelper.goMonthFortune(this, getArchive())
                }
            } else {
                hideBottomBar()
            }
        }
    }
}
