/*
 * Keeps the decade list and the selected position in Compose state, so a new list or a tap redraws
 * the row; after each tap the listener gets the selected decade, or null once nothing is selected.
 */
package com.velviria.elrevan.professionalpanlib.view.controller

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

/** The row of the chart's decades (age range over stem and branch) under the 飞星/四化 chart; a tap picks one, again clears it. */
class PanBottomDaYunYearView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs) {

    var onDecadeSelected: ((SanHeDaYunBean?) -> Unit)? = null
    private var decades by mutableStateOf<List<SanHeDaYunBean>>(emptyList())
    private var selected by mutableIntStateOf(-1)

    fun setupPanData(daYunList: List<SanHeDaYunBean>?) {
        // A null list becomes empty, and the selection resets so that a stale position cannot
        // point into the new list.
        decades = daYunList.orEmpty()
        selected = -1
    }

    @Composable
    override fun Content() {
        TimeChipRow(decades.map { "${it.ageRange}\n${it.ganZhi}" }, selected) { index ->
            selected = if (selected == index) -1 else index
            // getOrNull turns -1 into null, so a clear reports null: tapping chip 2 twice sends
            // decade 2, then null.
            onDecadeSelected?.invoke(decades.getOrNull(selected))
        }
    }
}
