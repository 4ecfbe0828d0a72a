package com.velviria.ziweidoushu.bazipaipan.ui.activity

import android.content.Intent

import cg.ActivityHelper

import com.velviria.ziweidoushu.bazipaipan.R
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.JianKangYangShengFragment
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.ShiYeDevelopFragment
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.caiyunfenxi.view.CaiYunFenXiFragment
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.hunlianjianyi.view.HunLianJianYiFragment
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.gerenfenxi.xinggefenxi.View.XingGeFenXiFragment

import eg.PagerItem

import fg.FastPagerConfig

import of.StringResUtils

import oms.mmc.fastpager.base.BaseFastPagerActivity

class BaZiAnalysisActivity : BaseFastPagerActivity() {
    private fun setCurrentPage(currentPage: Int) {
        // When getViewPager returns null, the page is left unchanged.
        getViewPager()?.setCurrentItem(currentPage)
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        // Back navigation sets result code 10011, with an intent naming BaZiPaiPanActivity.
        setResult(10011, Intent(this@BaZiAnalysisActivity, BaZiPaiPanActivity::class.java))
    }

    override fun initData() {
        super.initData()
        ActivityHelper.setup(this)
        // The "type" extra picks the opening tab, from 0 to 4 in the order set by addFragments. A
        // missing extra opens the first tab.
        setCurrentPage(intent.getIntExtra("type", 0))
    }

    override fun configPager(config: FastPagerConfig) {
        super.configPager(config)
        config.setSelectedTextColor(StringResUtils.getColor(R.color.elrevan_analyse_detail_text_color_blue))
        config.setTabMode(0)
        config.setTabBackgroundColor(StringResUtils.getColor(R.color.oms_mmc_white))
        config.setTabPaddingStart(StringResUtils.dpToPx(0))
        config.setTabPaddingEnd(StringResUtils.dpToPx(0))
        config.setTextSize(StringResUtils.spToPx(16f))
        config.setLayoutId(R.layout.activity_bazi_paipan_fenxi)
    }

    override fun addFragments(fragments: MutableList<PagerItem>) {
        // Each index matches its item's position argument. The "type" extra read in initData
        // depends on this order.
        fragments.add(0, PagerItem(XingGeFenXiFragment(), "性格分析", 0))
        fragments.add(1, PagerItem(CaiYunFenXiFragment(), "财运分析", 1))
        fragments.add(2, PagerItem(HunLianJianYiFragment(), "婚恋建议", 2))
        fragments.add(3, PagerItem(ShiYeDevelopFragment(), "事业发展", 3))
        fragments.add(4, PagerItem(JianKangYangShengFragment(), "健康养生", 4))
    }
}
