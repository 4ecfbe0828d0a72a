/*
 * Shows both people's main-star labels as one two-line text, one prefixed line per person.
 */
package com.velviria.bountycommunity.elrevan.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velviria.bountycommunity.elrevan.bean.ElreVanDataBean
import com.velviria.bountycommunity.elrevan.bean.ElreVanHePanDataBean

/** The two people's ZiWei main-star labels (主星), one line each. */
class ElreVanHePanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setupHePanData(data: ElreVanHePanDataBean) {
        // Any null along the chain gives an empty string, so that line shows only its prefix;
        // labels such as A and B join as "A B".
        fun stars(bean: ElreVanDataBean?) = bean?.data?.zhuXingLable?.lable.orEmpty().joinToString(" ")
        text = "甲方  ${stars(data.dataA)}\n乙方  ${stars(data.dataB)}"
    }
}
