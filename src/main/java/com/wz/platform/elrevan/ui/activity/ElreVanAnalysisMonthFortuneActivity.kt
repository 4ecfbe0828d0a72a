/*
 * Runs the month fortune page in the common analysis screen, with menu links to the year fortune
 * and the chart-book analysis.
 */
package com.wz.platform.elrevan.ui.activity

import app.resource.SpanUtils
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.ui.fragment.ElreVanFortuneMonthFragment
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import me.yokeyword.fragmentation.SupportFragment

class ElreVanAnalysisMonthFortuneActivity : ElreVanCommonAnalysisActivity() {

    override fun initView() {
        super.initView()
        setTitleText(SpanUtils.getStringRes(R.string.elrevan_analysis_menu_fortune_month))
    }

    override fun createContentFragment(): SupportFragment {
        val fragment = ElreVanFortuneMonthFragment()
        // apply writes the flag into the intent's own extras, not a copy. When the intent has no
        // extras, the fragment gets null arguments and the flag is never set.
        val bundle = intent.extras?.apply {
            putBoolean("isNeedShowTopArchiveInfo", false)
        }
        fragment.arguments = bundle
        return fragment
    }

    /**
     * The archive is read when an item is clicked, not when the menu is built.
     */
    override fun getMenuItems(): List<Pair<String, () -> Unit>> {
        return listOf(
            SpanUtils.getStringRes(R.string.elrevan_analysis_menu_fortune_year) to {
                ElreVanIntentHelper.goYearFortune(this, getArchive())
            },
            SpanUtils.getStringRes(R.string.elrevan_analysis_menu_ming_pan_analysis) to {
                ElreVanIntentHelper.goMingShu(this, getArchive())
            }
        )
    }


}
