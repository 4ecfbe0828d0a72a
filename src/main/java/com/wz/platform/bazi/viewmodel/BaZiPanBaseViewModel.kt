/*
 * Shared base for chart view models that build one chart row at a time by handing every argument
 * to BaZiLineBuilder. panCallback is passed with each call, so it must be set before lines are
 * built if the rows are to report back.
 */
package com.wz.platform.bazi.viewmodel

import app.bazi.panel.BaZiLineBuilder
import com.wz.platform.bazi.bean.PaiPanDataCommonSiZhuBean
import com.wz.platform.bazi.bean.PaiPanDataDaYunXiaoYunBean
import com.wz.platform.bazi.bean.PaiPanDataLiuYueOrDayItemBean
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import oms.mmc.fast.vm.BaseViewModel

open class BaZiPanBaseViewModel : BaseViewModel() {

    /**
     * Passed unchanged to BaZiLineBuilder.buildLine. Rows built before it is set receive null.
     */
    var panCallback: ((Int, List<String>, List<String>?) -> Unit)? = null

    /**
     * 构建单行排盘数据
     */
    fun getPanLineDataByType(
        flag: String,
        siZhuList: List<PaiPanDataCommonSiZhuBean>,
        index: Int = 0,
        daYunXiaoYun: PaiPanDataDaYunXiaoYunBean? = null,
        nextDaYunXiaoYun: PaiPanDataDaYunXiaoYunBean? = null,
        liuYueOrDay: PaiPanDataLiuYueOrDayItemBean? = null,
        liuYueOrDay12ChangSheng: PaiPanDataLiuYueOrDayItemBean? = null,
        liuYueOrDay12ShenSha: PaiPanDataLiuYueOrDayItemBean? = null
    ): PaiPanSingleLineData? {
        // May return null, as the builder's return type allows.
        return BaZiLineBuilder.buildLine(flag, siZhuList, index, daYunXiaoYun, nextDaYunXiaoYun, liuYueOrDay, liuYueOrDay12ChangSheng, liuYueOrDay12ShenSha, panCallback)
    }

    companion object
}
