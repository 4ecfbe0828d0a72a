package com.velviria.elrevan.professionalpanlib.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean

/** A 三合盘's basic information: the person, birth (solar and lunar), 命局, 命主 and 身主. */
class SanHePanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setupData(data: SanHePanDataBean) {
        val info = data.basicInfo ?: return
        text = listOf(
            "${info.name.orEmpty()}  ${info.gender.orEmpty()}",
            info.solarText.orEmpty(),
            info.lunarText.orEmpty(),
            "命局 ${info.mingJu.orEmpty()}  命主 ${info.mingZhu.orEmpty()}  身主 ${info.shenZhu.orEmpty()}",
        ).joinToString("\n")
    }
}
