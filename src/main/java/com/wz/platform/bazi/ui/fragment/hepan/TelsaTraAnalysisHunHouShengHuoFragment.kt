/*
 * Builds the TelsaTra married-life section from hunHouShengHuo, with one entry per dec item in
 * order. Each entry has a pay tip formatted from its title, and the section is skipped when
 * hunHouShengHuo is null.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import app.resource.SpanUtils
import com.wz.platform.base.ext.toDecText
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.BaZiAnalysisCommonDataBean

/**
 * TelsaTra result section built from the hunHouShengHuo data; the first entry is always unlocked.
 */
class TelsaTraAnalysisHunHouShengHuoFragment : HePanBaseHePanResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()
        val isUnlock = !isLocked()
        mAnalysisData?.hunHouShengHuo?.let { wangfuqifenxi ->
            val dateList = arrayListOf<BaZiAnalysisCommonDataBean>()

            wangfuqifenxi.dec.forEachIndexed { index, dataBean ->
                val title = dataBean.title
                val desc = dataBean.dec.toDecText()
                val dianPingTip= SpanUtils.formatStringRes(R.string.telsatra_shenghuo_pay_tip, dataBean.title.orEmpty())
                dateList.add(
                    BaZiAnalysisCommonDataBean(
                        title, desc,
                        isUnlock || index == 0, dianPingTip
                    )
                )
            }
            addAnalysisView(
                SpanUtils.getStringRes(R.string.telsatra_pay_tip_shenghuo),
                dateList
            )
        }
    }
}
