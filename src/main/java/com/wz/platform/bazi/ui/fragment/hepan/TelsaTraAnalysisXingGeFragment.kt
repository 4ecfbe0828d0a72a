/*
 * Builds one section from xingGeFenXi with one entry per item. The first entry is always readable,
 * and the rest follow the page's lock state. Each entry carries a pay tip that names its title.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import com.wz.platform.base.ext.formatContent
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.BaZiAnalysisCommonDataBean
import app.resource.getFormattedString
import app.resource.getStringRes

class TelsaTraAnalysisXingGeFragment : HePanBaseHePanResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()
        // Read once per refresh so every item sees the same lock state.
        val unlocked = !isLocked()
        getAnalysisData()?.xingGeFenXi?.let { commonBean ->
            val dataList = mutableListOf<BaZiAnalysisCommonDataBean>()
            commonBean.dec.forEachIndexed { index, item ->
                // 第一条始终解锁
                val isItemUnlocked = unlocked || index == 0
                // A null item title gives the tip format an empty string, not "null".
                dataList.add(BaZiAnalysisCommonDataBean(
                    subTitle = item.title,
                    contentText = formatContent(item.dec),
                    isUnlock = isItemUnlocked,
                    tipText = getFormattedString(R.string.telsatra_xingge_pay_tip, item.title.orEmpty())
                ))
            }
            addAnalysisView(getStringRes(R.string.telsatra_pay_tip_xingge), dataList)
        }
    }
}
