/*
 * Runs the year fortune page in the common analysis screen. It offers menu links to the month
 * fortune and the chart-book analysis, plus a bottom button that always leads to the month
 * fortune.
 */
package com.wz.platform.elrevan.ui.activity

import analytics.Analytics
import app.resource.SpanUtils
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.ui.fragment.ElreVanFortuneYearFragment
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import me.yokeyword.fragmentation.SupportFragment

class ElreVanAnalysisYearFortuneActivity : ElreVanCommonAnalysisActivity() {

    override fun initView() {
        super.initView()
        setTitleText(SpanUtils.getStringRes(R.string.elrevan_analysis_menu_fortune_year))
    }

    override fun createContentFragment(): SupportFragment {
        val fragment = ElreVanFortuneYearFragment()
        // The fragment shares the intent's extras bundle directly.
        fragment.arguments = intent.extras
        return fragment
    }

    override fun getMenuItems(): List<Pair<String, () -> Unit>> {
        return listOf(
            SpanUtils.getStringRes(R.string.elrevan_analysis_menu_fortune_month) to {
                ElreVanIntentHelper.goMonthFortune(this, getArchive())
            },
            SpanUtils.getStringRes(R.string.elrevan_analysis_menu_ming_pan_analysis) to {
                ElreVanIntentHelper.goMingShu(this, getArchive())
            }
        )
    }


    /**
     * Unlike the chart-book screen, this checks neither unlock state nor archive. The month guide
     * is shown unconditionally, and the bar is never hidden here.
     */
    override fun updateGuideButton() {
        viewBinding.ElreVanCommonBottomBtn.text = SpanUtils.getStringRes(R.string.zw_mingshu_bottom_guide_month_btn)
        viewBinding.ElreVanCommonBottomBtn.setOnClickListener {
            // 事件：年运势底部点击月运势引导
            Analytics.onEvent("zw_year_fortune_bottom_guide_month|年运势底部点击月运势引导")
            ElreVanIntentHelper.goMonthFortune(this, getArchive())
        }
    }
}
