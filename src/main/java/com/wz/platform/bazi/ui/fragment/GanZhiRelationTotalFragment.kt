/*
 * Shows four tabbed child pages about stem-branch relations, built by the pager base class from
 * the items added in addPagerItems. The hosting activity's shared view model receives an archive
 * and two strings taken from this fragment's arguments, and is fed them once in initData. After
 * the base view is built, a "tab" argument picks the starting page. Each page selection restyles
 * the tab title views.
 */
package com.wz.platform.bazi.ui.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.activityViewModels
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R as BaseR
import com.wz.platform.bazi.R
import com.wz.platform.bazi.viewmodel.BaZiPanGanZhiRelationViewModel
import oms.mmc.fastpager.base.BaseFastPagerFragment
import pageconfig.PageConfig
import pager.PagerItem
import app.resource.SpanUtils

class GanZhiRelationTotalFragment : BaseFastPagerFragment() {

    /**
     * Scoped to the hosting activity, so every fragment in that activity that asks for this type
     * gets the same instance and its loaded data.
     */
    private val viewModelLazy by activityViewModels<BaZiPanGanZhiRelationViewModel>()
    private val viewModel get() = viewModelLazy

    override fun initView() {
        super.initView()

        selectInitialTab()
    }

    private fun selectInitialTab() {
        // Positions follow the order of addPagerItems; for example "gongwei" gives 2, the third
        // tab.
        val tabPos = when (arguments?.getString("tab")) {
            "gongwei" -> 2
            "liutong" -> 1
            "liuqin" -> 3
            "ganzhi" -> 0
            else -> 0
        }
        // A missing or unknown value gives 0, the pager's starting page, so only other positions
        // need a move.
        if (tabPos > 0) {
            getViewPager()?.currentItem = tabPos
        }
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)

        config.setLayoutId(R.layout.fragment_ganzhi_relation_total)
        config.setTabBackgroundRes(BaseR.drawable.base_white_corner_5)
        config.setTabMode(0)
        config.setSelectedTextColor(SpanUtils.getColorRes(BaseR.color.black))
        config.setNormalTextColor(SpanUtils.getColorRes(BaseR.color.base_color_333))
        config.setNormalTextSize(SpanUtils.spToPx(15f))
        config.setSelectedTextSize(SpanUtils.spToPx(15f))
        // Runs on every page change, so the full-width styling is applied again each time.
        config.setOnPageSelectedListener(::stretchTabViews)
    }

    // Stretches each tab's custom title view to full width and centers its text.
    private fun stretchTabViews(position: Int) {
        // If the container or TabLayout is not found, the count is 0 and nothing is styled; each
        // custom view is expected to be a TextView with margin layout params.
        for (i in 0 until (getPagerContainer()?.findViewById<TabLayout>(R.id.vTabLayout)?.tabCount ?: 0)) {
            getPagerContainer()?.findViewById<TabLayout>(R.id.vTabLayout)?.getTabAt(i)?.customView?.apply {
                val textView = this as TextView
                (textView.layoutParams as ViewGroup.MarginLayoutParams).run {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    textView.gravity = Gravity.CENTER
                    textView.layoutParams = this
                }
            }
        }
    }

    override fun addPagerItems(dialogItems: MutableList<PagerItem>) {
        // Order of addition fixes tab positions 0 to 3.
        dialogItems += PagerItem(
            GanZhiRelationGuanXiFragment(),
            SpanUtils.getStringRes(R.string.pan_ganzhi_relation_ganzhi),
            1
        )
        dialogItems += PagerItem(
            GanZhiRelationLiuTongFragment(),
            SpanUtils.getStringRes(R.string.pan_ganzhi_relation_liutong),
            2
        )
        dialogItems += PagerItem(
            GanZhiRelationGongWeiFragment(),
            SpanUtils.getStringRes(R.string.pan_ganzhi_relation_gongwei),
            3
        )
        dialogItems += PagerItem(
            GanZhiRelationLiuQinFragment(),
            SpanUtils.getStringRes(R.string.pan_ganzhi_relation_liuqin),
            4
        )
    }

    override fun initData() {
        super.initData()
        // If any of the three arguments is absent, this returns before any view model call, so
        // nothing is parsed or loaded.
        val contactArchive = arguments?.getSerializable("archive") as ContactArchive? ?: return

        val siZhuTuShiStr = arguments?.getSerializable("siZhuTuShiStr") as String? ?: return
        val siZhuGanZhiStr = arguments?.getSerializable("siZhuGanZhiStr") as String? ?: return

        viewModel.parseTuShiInfos(siZhuTuShiStr)
        viewModel.parseGanZhiRelations(siZhuGanZhiStr)
        viewModel.loadGanZhiRelations(contactArchive)
        viewModel.loadMingPan(contactArchive)
    }
}
