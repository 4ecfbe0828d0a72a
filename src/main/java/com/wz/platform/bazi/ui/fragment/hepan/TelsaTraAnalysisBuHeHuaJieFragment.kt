/*
 * Builds the TelsaTra BuHeHuaJie result section from wanJiuFangAn. When that data is present, the
 * fangAnData and zhuYiData blocks become two entries in that order, each with its own pay tip.
 * Both entries go to addAnalysisView under one heading.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import app.resource.SpanUtils
import com.wz.platform.base.ext.toDecText
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.BaZiAnalysisCommonDataBean

class TelsaTraAnalysisBuHeHuaJieFragment : HePanBaseHePanResultAnalysisFragment() {
    override fun refreshViews() {
        super.refreshViews()
        // Read once, so both entries share the same lock state.
        val isUnlock = !isLocked()
        mAnalysisData?.wanJiuFangAn?.let { wangfuqifenxi ->
            val dateList = arrayListOf<BaZiAnalysisCommonDataBean>()
            wangfuqifenxi.fangAnData.let {
                dateList.add(
                    BaZiAnalysisCommonDataBean(
                        it.title, it.dec.toDecText(),
                        isUnlock,
                        SpanUtils.getStringRes(R.string.telsatra_buhe_pay_tip1)
                    )
                )
            }
            wangfuqifenxi.zhuYiData.let {
                dateList.add(
                    BaZiAnalysisCommonDataBean(
                        it.title, it.dec.toDecText(),
                        isUnlock,
                        SpanUtils.getStringRes(R.string.telsatra_buhe_pay_tip2)
                    )
                )
            }

            // Not reached when wanJiuFangAn is null, so no section is added in that case.
            addAnalysisView(SpanUtils.getStringRes(R.string.telsatra_pay_tip_buhe), dateList)
        }
    }
}
