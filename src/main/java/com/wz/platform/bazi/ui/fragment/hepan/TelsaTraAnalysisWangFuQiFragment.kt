/*
 * Builds the TelsaTra WangFuQi section, with content that depends on the lock state. Unlocked,
 * every wangFuQiFenXi dec item becomes an unlocked entry without a pay tip. Locked, only the first
 * item is shown, followed by two fixed placeholder entries with resource titles, empty
 * descriptions and pay tips. Unlike the other sections, addAnalysisView runs in every case.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import app.resource.SpanUtils
import com.wz.platform.base.ext.toDecText
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.BaZiAnalysisCommonDataBean

/**
 * TelsaTra result section built from the wangFuQiFenXi data.
 */
class TelsaTraAnalysisWangFuQiFragment : HePanBaseHePanResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()

        val isUnlock = !isLocked()
        val dateList = arrayListOf<BaZiAnalysisCommonDataBean>()


        if (isUnlock) {
            mAnalysisData?.wangFuQiFenXi?.let { wangfuqifenxi ->
                wangfuqifenxi.dec.forEach {
                    dateList.add(
                        BaZiAnalysisCommonDataBean(
                            it.title,
                            it.dec.toDecText(),
                            isUnlock
                        )
                    )
                }
            }
        } else {
            mAnalysisData?.wangFuQiFenXi?.let { wangfuqifenxi ->
                if (wangfuqifenxi.dec.isNotEmpty()) {
                    // Indexing is in range after the isNotEmpty check; this entry is passed as
                    // unlocked even though the page is locked.
                    wangfuqifenxi.dec[0].let {
                        dateList.add(
                            BaZiAnalysisCommonDataBean(
                                it.title,
                                it.dec.toDecText(),
                                true
                            )
                        )
                    }
                    // Both placeholders have no description and are always locked. For example,
                    // three dec items while locked give three entries: the first item plus these
                    // two.
                    dateList.add(
                        BaZiAnalysisCommonDataBean(
                            SpanUtils.getStringRes(R.string.telsatra_wangfuqi_pay_title_1),
                            "",
                            false,
                            SpanUtils.getStringRes(R.string.telsatra_wangfuqi_pay_tip_1)
                        )
                    )
                    dateList.add(
                        BaZiAnalysisCommonDataBean(
                            SpanUtils.getStringRes(R.string.telsatra_wangfuqi_pay_title_2),
                            "",
                            false,
                            SpanUtils.getStringRes(R.string.telsatra_wangfuqi_pay_tip_2)
                        )
                    )
                }
            }
        }



        // Also reached when wangFuQiFenXi is null or its dec list is empty, and then receives an
        // empty list.
        addAnalysisView(
            SpanUtils.getStringRes(R.string.telsatra_pay_tip_wangfuqi),
            dateList
        )
    }
}
