/*
 * Holds one paired-chart row's state: the two-person record, whether the chart and its BaZi view
 * show, the fetched charts, and the toggle flag; the is-getters below only read those flags.
 */
package com.velviria.bountycommunity.bean

import com.velviria.bountycommunity.bazi.bean.HePanPanInfoBean
import com.velviria.bountycommunity.elrevan.bean.ElreVanHePanDataBean
import java.io.Serializable

/** The 合盘 row of a two-person question, as [QuestionDetailPaiPanInfoBean] is for one person. */
class QuestionDetailHePanInfoBean(
    val record: CommonRecordInfoBean?,
    var showPaiPanNow: Boolean,
    var showBaZi: Boolean,
    var baZiPanDataBean: HePanPanInfoBean?,
    var elreVanPanDataBean: ElreVanHePanDataBean?,
    var showExtentBtn: Boolean? = true,
) : Serializable {
    /**
     * These getters have no setters; to change the row's state, assign the var itself.
     */
    val isShowPaiPanNow: Boolean
        get() = showPaiPanNow
    val isShowBaZi: Boolean
        get() = showBaZi
    val isShowExtentBtn: Boolean?
        get() = showExtentBtn
}
