package com.velviria.elrevan.professionalpanlib.view.controller

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

/**
 * The 三合盘's time controller under the chart: the decades, then the years of the picked decade. A decade picks
 * timeType 1 with its first year, a year timeType 2; the chart is then asked for again at that time.
 */
open class SanHePanBottomControllerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs) {

    /** (timeType, year, month, hour, liuYearIndex, liuMonthIndex, liuHourIndex) of a pick. */
    var onTimeSelected: ((Int, Int, Int, Int, Int, Int, Int) -> Unit)? = null
    protected var yearInfoCallback: ((Int, (List<SanHeSingleTimeInfoBean>) -> Unit) -> Unit)? = null
    protected var decades by mutableStateOf<List<SanHeDaYunBean>>(emptyList())
    protected var decade by mutableIntStateOf(-1)
    protected var year by mutableIntStateOf(-1)

    fun setGetYearInfoDataCallback(callback: (Int, (List<SanHeSingleTimeInfoBean>) -> Unit) -> Unit) {
        yearInfoCallback = callback
    }

    /** A new chart (not one asked for at a picked time) clears the picks. */
    fun setupPanData(data: SanHePanDataBean, isNewPan: Boolean) {
        decades = data.daYunInfo.orEmpty()
        if (isNewPan) {
            decade = -1
            year = -1
        }
    }

    protected open fun onYearPicked(yearInt: Int) {}

    @Composable
    protected fun DecadeAndYearRows() {
        TimeChipRow(decades.map { "${it.ageRange}\n${it.ganZhi}" }, decade) { index ->
            decade = index
            year = -1
            val first = decades[index].liuNianInfo.orEmpty().firstOrNull()?.yearInt ?: 0
            onTimeSelected?.invoke(1, first, 0, 0, decades[index].index, -1, -1)
        }
        val years = decades.getOrNull(decade)?.liuNianInfo.orEmpty()
        TimeChipRow(years.map { "${it.year}\n${it.ganZhi}" }, year) { index ->
            year = index
            val yearInt = years[index].yearInt ?: 0
            onTimeSelected?.invoke(2, yearInt, 0, 0, decades[decade].index, index, -1)
            onYearPicked(yearInt)
        }
    }

    @Composable
    override fun Content() {
        Column { DecadeAndYearRows() }
    }
}
