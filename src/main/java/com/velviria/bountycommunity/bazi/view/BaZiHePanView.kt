/*
 * Shows two people's charts as plain text in one TextView, one line per row, with the first
 * person's value, a bar, then the second person's.
 */
package com.velviria.bountycommunity.bazi.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velviria.bountycommunity.bazi.bean.HePanPanInfoBean

/** The two people's pillars and their 生肖, 日元 and 纳音 side by side. */
class BaZiHePanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setupHePanData(data: HePanPanInfoBean) {
        // Builds one row: each side's parts are joined with no separator, and a null side prints
        // as empty, e.g. value1 [甲] and value2 [乙] under 年柱 give "年柱  甲  |  乙".
        fun line(title: String, pair: com.wz.platform.bazi.bean.HePanPanInfoBean.Pair) =
            "$title  ${pair.value1.orEmpty().joinToString("")}  |  ${pair.value2.orEmpty().joinToString("")}"
        val siZhu = data.siZhu
        // A pillar line joins the stem row and a branch row with an empty title, giving "年柱  甲  |
        // 乙  子  |  丑".
        text = listOf(
            line("生肖", data.jiChu.shengXiao),
            line("日元", data.jiChu.riYuan),
            line("年柱", siZhu.nianGan) + line("", siZhu.nianZhi),
            line("月柱", siZhu.yueGan) + line("", siZhu.yueZhi),
            line("日柱", siZhu.riGan) + line("", siZhu.riZhi),
            line("时柱", siZhu.shiGan) + line("", siZhu.shiZhi),
            line("纳音", data.naYin.nianNaYin),
        ).joinToString("\n")
    }
}
