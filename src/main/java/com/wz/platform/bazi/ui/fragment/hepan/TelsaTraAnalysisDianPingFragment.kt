/*
 * Turns each baziDianPing dec item into one entry of the TelsaTra DianPing section. Each entry
 * carries a pay tip formatted from its title and, as currentTitle, the item's first description
 * line. The section is skipped when baziDianPing is null.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import app.resource.SpanUtils
import com.wz.platform.base.ext.toDecText
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.BaZiAnalysisCommonDataBean

/**
 * TelsaTra result section built from the baziDianPing data.
 */
class TelsaTraAnalysisDianPingFragment : HePanBaseHePanResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()
        val isUnlock = !isLocked()
        mAnalysisData?.baziDianPing?.let { wangfuqifenxi ->
            val dateList = arrayListOf<BaZiAnalysisCommonDataBean>()
            wangfuqifenxi.dec.forEach { dataBean ->
                val title = dataBean.title
                val desc = dataBean.dec.toDecText()
                val dianPingTip= SpanUtils.formatStringRes(R.string.telsatra_dianping_pay_tip, dataBean.title.orEmpty())
                // Guards the index: an item whose dec list is empty gets "" as currentTitle
                // instead of reading dec[0]. For example, dec of ["a", "b"] gives "a".
                val dianPingDec = if (dataBean.dec.isNotEmpty()) dataBean.dec[0] else ""
                dateList.add(
                    BaZiAnalysisCommonDataBean(
                        title, desc,
                        isUnlock, dianPingTip, currentTitle = dianPingDec
                    )
                )
            }
            addAnalysisView(
                SpanUtils.getStringRes(R.string.telsatra_pay_tip_dianping),
                dateList
            )
        }
    }
}
