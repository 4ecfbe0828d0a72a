/*
 * Builds the TelsaTra WeiJi section from weiJiBean. Each hunBianYuCe item becomes an entry with a
 * pay tip formatted from its title, and weiJiFenXi adds one last entry with a fixed tip. All
 * entries share the page lock state, and nothing is added when weiJiBean is null.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import app.resource.SpanUtils
import com.wz.platform.base.ext.toDecText
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.BaZiAnalysisCommonDataBean

/**
 * TelsaTra result section built from the weiJiBean data.
 */
class TelsaTraAnalysisWeiJiFragment : HePanBaseHePanResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()

        val isUnlock = !isLocked()
        mAnalysisData?.weiJiBean?.let {
            val dateList = arrayListOf<BaZiAnalysisCommonDataBean>()
            it.hunBianYuCe.forEach {
                val title = it.title
                val desc = it.dec.toDecText()
                val payTip = SpanUtils.formatStringRes(R.string.telsatra_weiji_pay_tip, it.title.orEmpty())
                dateList.add(
                    BaZiAnalysisCommonDataBean(
                        title,
                        desc,
                        isUnlock, payTip
                    )
                )
            }

            // Appended after every hunBianYuCe entry, so two such items give three entries with
            // this one last. It is added even when hunBianYuCe is empty.
            val weiJiFenXi = it.weiJiFenXi
            val title = weiJiFenXi.title
            val desc = weiJiFenXi.dec.toDecText()
            val payTip =  SpanUtils.getStringRes(R.string.telsatra_weiji_pay_tip2)
            dateList.add(
                BaZiAnalysisCommonDataBean(
                    title,
                    desc,
                    isUnlock, payTip
                )
            )
            addAnalysisView(
                SpanUtils.getStringRes(R.string.telsatra_pay_tip_weiji),
                dateList
            )
        }
    }
}
