/*
 * Shows a five-tab pager of analysis fragments, styles its tab strip in initConfig and opens on
 * the tab named by the Intent's "type" extra. On back it sets result code 10011 before the base
 * class handles the key.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.activity

import android.content.Intent

import com.wz.platform.base.util.StatusBarHelper

import com.velviria.ziweidoushu.bazipaipan.R
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.JianKangYangShengFragment
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.ShiYeDevelopFragment
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.caiyunfenxi.view.CaiYunFenXiFragment
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.hunlianjianyi.view.HunLianJianYiFragment
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.xinggefenxi.View.XingGeFenXiFragment

import pager.PagerItem

import pageconfig.PageConfig

import app.resource.SpanUtils

import oms.mmc.fastpager.base.BaseFastPagerActivity

class BaZiAnalysisActivity : BaseFastPagerActivity() {
    /**
     * Does nothing if getViewPager returns null. The index is passed unchecked, so callers should
     * use one of the positions 0 to 4 added in addPagerItems.
     */
    fun setCurrentPage(currentPage: Int) {
        getViewPager()?.setCurrentItem(currentPage)
    }

    override fun onBackPressedSupport() {
        // The result is set before super runs, so it is already recorded if the base handling
        // closes the activity.
        setResult(10011, Intent(this@BaZiAnalysisActivity, BaZiPaiPanActivity::class.java))
        super.onBackPressedSupport()
    }

    override fun initData() {
        super.initData()
        StatusBarHelper.setup(this)
        // A missing "type" extra falls back to 0 and opens the first tab.
        setCurrentPage(intent.getIntExtra("type", 0))
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.setSelectedTextColor(SpanUtils.getColor(R.color.elrevan_analyse_detail_text_color_blue))
        config.setTabMode(0)
        config.setTabBackgroundRes(R.color.oms_mmc_white)
        config.setTabPaddingStart(SpanUtils.dpToPxInt(0))
        config.setTabPaddingEnd(SpanUtils.dpToPxInt(0))
        config.setNormalTextSize(SpanUtils.spToPx(16f))
        config.setSelectedTextSize(SpanUtils.spToPx(16f))
        config.setLayoutId(R.layout.activity_bazi_paipan_fenxi)
    }

    override fun addPagerItems(fragments: MutableList<PagerItem>) {
        // Each item goes in at the same index as its third argument, so list order and those
        // numbers agree; the "type" extra selects among these positions.
        fragments.add(0, PagerItem(XingGeFenXiFragment(), "性格分析", 0))
        fragments.add(1, PagerItem(CaiYunFenXiFragment(), "财运分析", 1))
        fragments.add(2, PagerItem(HunLianJianYiFragment(), "婚恋建议", 2))
        fragments.add(3, PagerItem(ShiYeDevelopFragment(), "事业发展", 3))
        fragments.add(4, PagerItem(JianKangYangShengFragment(), "健康养生", 4))
    }
}
