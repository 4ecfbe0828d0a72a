/*
 * Hosts the monthly fortune fragment inside the common analysis screen and forwards the sub key,
 * the access check, the "next month" button and the pay action to it. Every forwarded call goes
 * through monthFragment, which is null until the fragment is added. Before then the sub key is
 * empty, access falls back to the base class, and button presses do nothing.
 */
package com.wz.platform.bazi.ui.activity

import android.util.TypedValue
import app.resource.SpanUtils
import com.wz.platform.bazi.R
import com.wz.platform.bazi.ui.fragment.BaZiFortuneMonthFragment
import com.wz.platform.bazi.util.BaZiIntentHelper
import me.yokeyword.fragmentation.SupportFragment

/**
 * 流月
 */
class BaZiAnalysisMonthActivity : BaZiCommonAnalysisActivity() {

    /**
     * Null while the current fragment is not added or is not a month fragment, so every caller
     * must handle the null case.
     */
    private val monthFragment: BaZiFortuneMonthFragment?
        get() = if (currentFragment?.isAdded == true) currentFragment as? BaZiFortuneMonthFragment else null

    override fun initView() {
        super.initView()
        setTitleText(SpanUtils.getStringRes(R.string.bazi_month_analysis_title))
        viewBinding.ElreVanCommonBottomLayout.setBackgroundColor(SpanUtils.getColorRes(R.color.oms_mmc_transparent))
    }

    override fun getAnalysisType(): String = "bazi_month"

    override fun getSubKey(): String = monthFragment?.getSubKey() ?: ""

    override fun hasAnalysisAccess(): Boolean {
        // When the fragment is not available, the base class decides access instead.
        return monthFragment?.hasAnalysisAccess() ?: super.hasAnalysisAccess()
    }


    override fun createFragment(): SupportFragment {
        val fragment = BaZiFortuneMonthFragment()
        val bundle = intent.extras
        // The fragment is told to hide its top user info view; when the intent has no extras, no
        // flag is set and the fragment gets null arguments.
        bundle?.putBoolean("isShowTopUserInfoView", false)
        fragment.arguments = bundle
        return fragment
    }

    override fun getMenuItems(): List<Pair<String, () -> Unit>> {
        return listOf(
            Pair(SpanUtils.getStringRes(R.string.bazi_analysis_menu_guide_year)) {
                BaZiIntentHelper.openYearAnalysis(this, archive)
            },
            Pair(SpanUtils.getStringRes(R.string.bazi_analysis_menu_guide_mingshu)) {
                BaZiIntentHelper.openMingShuAnalysis(this, archive)
            }
        )
    }

    override fun getPayButtonText(): String {
        return SpanUtils.getStringRes(R.string.bazi_month_analysis_guide_pay_btn_str)
    }

    override fun setupDefaultBottomButton() {
        viewBinding.ElreVanCommonBottomBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
        viewBinding.ElreVanCommonBottomBtn.text =
            SpanUtils.getStringRes(R.string.bazi_fortune_month_bottom_guide_next_month)
        viewBinding.ElreVanCommonBottomBtn.setOnClickListener {
            // Does nothing if the month fragment is not added yet.
            monthFragment?.showNextMonth()
        }
    }

    override fun onPayAction() {
        // Paying is left to the month fragment, and this activity shows no unlock dialog of its
        // own.
        monthFragment?.payForMonth()
    }
}
