/*
 * Shows the yearly fortune analysis inside the shared analysis screen. It supplies a
 * BaZiFortuneYearFragment as content, a title, two menu shortcuts, and the pay and unlocked bottom
 * buttons. The year shown by the fragment becomes the sub key, so unlock checks run per year, and
 * the pay action is forwarded to that fragment.
 */
package com.wz.platform.bazi.ui.activity

import android.util.TypedValue
import com.wz.platform.bazi.R
import com.wz.platform.bazi.ui.fragment.BaZiFortuneYearFragment
import com.wz.platform.bazi.util.BaZiIntentHelper
import me.yokeyword.fragmentation.SupportFragment
import app.resource.SpanUtils

class BaZiAnalysisYearActivity : BaZiCommonAnalysisActivity() {
    
    /**
     * 获取当前显示的流年Fragment
     */
    private val yearFragment: BaZiFortuneYearFragment?
        get() = if (currentFragment != null && currentFragment!!.isAdded && currentFragment is BaZiFortuneYearFragment) {
            currentFragment as BaZiFortuneYearFragment
        } else null

    override fun initView() {
        super.initView()
        setTitleText(SpanUtils.getStringRes(R.string.bazi_year_analysis_title))
        viewBinding.ElreVanCommonBottomLayout.setBackgroundColor(SpanUtils.getColorRes(R.color.oms_mmc_transparent))
    }

    override fun createFragment(): SupportFragment {
        val fragment = BaZiFortuneYearFragment()
        val bundle = intent.extras
        // When the intent has no extras, the fragment gets null arguments and this flag is not
        // passed.
        bundle?.putBoolean("isShowTopUserInfoView", false)
        fragment.arguments = bundle
        return fragment
    }

    override fun getMenuItems(): List<Pair<String, () -> Unit>> {
        return listOf(
            Pair(SpanUtils.getStringRes(R.string.bazi_analysis_menu_guide_month)) {
                BaZiIntentHelper.openMonthAnalysis(this, archive)
            },
            Pair(SpanUtils.getStringRes(R.string.bazi_analysis_menu_guide_mingshu)) {
                BaZiIntentHelper.openMingShu(this, archive)
            }
        )
    }
    
    override fun getAnalysisType() = "bazi_year"
    
    /**
     * Combined with "bazi_year" in hasAnalysisAccess; it is empty when no attached year fragment
     * is shown.
     */
    override fun getSubKey(): String = yearFragment?.getYearText() ?: ""
    
    override fun getPayButtonText() = SpanUtils.getStringRes(R.string.bazi_year_analysis_guide_pay_btn_str)
    
    /**
     * Used once the analysis is unlocked: instead of hiding the bottom area as the parent does, it
     * turns the button into a link to the month analysis.
     */
    override fun setupDefaultBottomButton() {
        viewBinding.ElreVanCommonBottomBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
        viewBinding.ElreVanCommonBottomBtn.setText(SpanUtils.getStringRes(R.string.bazi_year_bottom_guide_month))
        viewBinding.ElreVanCommonBottomBtn.setOnClickListener {
            BaZiIntentHelper.openMonthAnalysis(this, archive)
        }
    }
    
    override fun onPayAction() {
        yearFragment?.purchaseYearFortune()
    }
}
