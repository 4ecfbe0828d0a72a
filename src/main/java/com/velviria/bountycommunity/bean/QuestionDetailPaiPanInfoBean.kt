package com.velviria.bountycommunity.bean

import com.velviria.bountycommunity.bazi.bean.MingPanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import java.io.Serializable

/**
 * The chart row of a one-person question: whether the chart is open, BaZi or ZiWei, the charts once fetched, and
 * whether the open/close toggle shows.
 */
class QuestionDetailPaiPanInfoBean(
    val record: CommonRecordInfoBean?,
    var showPaiPanNow: Boolean,
    var showBaZi: Boolean,
    var baZiPanDataBean: MingPanDataBean?,
    var elreVanPanDataBean: SanHePanDataBean?,
    var showExtentBtn: Boolean? = true,
) : Serializable {
    fun isShowPaiPanNow(): Boolean = showPaiPanNow
    fun isShowBaZi(): Boolean = showBaZi
    fun isShowExtentBtn(): Boolean? = showExtentBtn
}
