/*
 * Extends the base controller with a third row of months. Picking a year clears the months and
 * asks the year callback for that year, and the row fills when the callback answers.
 */
package com.velviria.elrevan.professionalpanlib.view.controller

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

/** The full 三合盘 controller (setting san_he_selector_type 1): the decades and years, and the picked year's months from the server. */
class SanHeFullControllerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SanHePanBottomControllerView(context, attrs) {

    private var months by mutableStateOf<List<SanHeSingleTimeInfoBean>>(emptyList())

    fun setupDaYunData(daYunInfo: List<SanHeDaYunBean>?) {
        // Replaces only the decade list; unlike setupPanData, it leaves the decade and year picks
        // as they are.
        decades = daYunInfo.orEmpty()
    }

    override fun onYearPicked(yearInt: Int) {
        months = emptyList()
        yearInfoCallback?.invoke(yearInt) { months = it }
    }

    @Composable
    override fun Content() {
        Column {
            DecadeAndYearRows()
            // The selection of -1 and the empty handler make the month chips display-only.
            TimeChipRow(months.map { "${it.name.orEmpty()}\n${it.ganZhi.orEmpty()}" }, -1) {}
        }
    }
}
