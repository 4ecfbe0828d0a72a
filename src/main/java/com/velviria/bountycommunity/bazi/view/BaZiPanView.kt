/*
 * Shows the asker's chart as one text line per pillar in a TextView.
 */
package com.velviria.bountycommunity.bazi.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velviria.bountycommunity.bazi.bean.MingPanDataBean

/** The asker's four pillars (年月日时: 十神, 天干, 地支, 纳音), one line each. */
class BaZiPanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setupData(data: MingPanDataBean) {
        val titles = listOf("年柱", "月柱", "日柱", "时柱")
        // take(4) keeps each index inside titles; with fewer pillars fewer lines show, and a null
        // part prints as empty.
        text = data.pan.siZhu.take(4).mapIndexed { index, pillar ->
            "${titles[index]}  ${pillar.shiShen.value.orEmpty()}  ${pillar.tianGan.value.orEmpty()}${pillar.diZhi.value.orEmpty()}  ${pillar.naYin.value.orEmpty()}"
        }.joinToString("\n")
    }
}
