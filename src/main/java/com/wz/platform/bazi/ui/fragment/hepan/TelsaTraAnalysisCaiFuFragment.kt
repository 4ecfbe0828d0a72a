/*
 * Turns each caiFuFenXi dec item into one entry of the TelsaTra wealth section, in list order. The
 * section is added only when caiFuFenXi is present.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import app.resource.SpanUtils
import com.wz.platform.base.ext.toDecText
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.BaZiAnalysisCommonDataBean

/**
 * TelsaTra result section built from the caiFuFenXi data.
 */
class TelsaTraAnalysisCaiFuFragment : HePanBaseHePanResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()
        val isUnlock = !isLocked()
        mAnalysisData?.caiFuFenXi?.let { wangfuqifenxi ->
            val dateList = arrayListOf<BaZiAnalysisCommonDataBean>()
            wangfuqifenxi.dec.forEach {
                dateList.add(
                    BaZiAnalysisCommonDataBean(
                        it.title, it.dec.toDecText(),
                        isUnlock,
                        SpanUtils.formatStringRes(R.string.telsatra_caifu_pay_tip, it.title.orEmpty())
                    )
                )
            }
            // An empty dec list still adds the section, with no entries.
            addAnalysisView(
                SpanUtils.getStringRes(R.string.telsatra_pay_tip_caifu),
                dateList
            )
        }
    }
}
