/*
 * Applies the same per-item unlocking as the personality page to yunShiInfo. The section title
 * carries the current year from YearProvider.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import com.wz.platform.base.ext.formatContent
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.BaZiAnalysisCommonDataBean
import app.config4.YearProvider
import app.resource.getFormattedString

class TelsaTraAnalysisYunShiFragment : HePanBaseHePanResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()
        val unlocked = !isLocked()
        getAnalysisData()?.yunShiInfo?.let { commonBean ->
            val dataList = mutableListOf<BaZiAnalysisCommonDataBean>()
            commonBean.dec.forEachIndexed { index, item ->
                // 第一条始终解锁
                val isItemUnlocked = unlocked || index == 0
                // The tip inserts the item title, or an empty string when the title is null.
                dataList.add(BaZiAnalysisCommonDataBean(
                    subTitle = item.title,
                    contentText = formatContent(item.dec),
                    isUnlock = isItemUnlocked,
                    tipText = getFormattedString(R.string.telsatra_fortune_pay_tip1, item.title.orEmpty())
                ))
            }
            // Read on every refresh, so the title follows YearProvider and not a year fixed when
            // the fragment was created.
            val year = YearProvider.getCurrentYear().toString()
            addAnalysisView(getFormattedString(R.string.telsatra_pay_tip_yunshi, year), dataList)
        }
    }
}
