package com.velviria.elrevan.professionalpanlib.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.velviria.elrevan.professionalpanlib.view.controller.SanHePanBottomControllerView
import com.wz.platform.elrevan.ui.composeLayout.SanHePanView as SanHePanChart

/**
 * The professional 三合盘: the server's twelve palaces in the square (the chart screens' drawing), each palace named
 * down to the level (本命, 大限, 流年) last picked in the related controller.
 */
class SanHePanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs) {

    private var panData by mutableStateOf<SanHePanDataBean?>(null)
    private var panType by mutableIntStateOf(0)

    fun setupData(dataBean: SanHePanDataBean) {
        panData = dataBean
    }

    /** [onChanged] gets (timeType, year, month, hour, liuYearIndex, liuMonthIndex, liuHourIndex) of a pick. */
    fun setRelationControllerView(
        controllerView: SanHePanBottomControllerView,
        onChanged: (Int, Int, Int, Int, Int, Int, Int) -> Unit
    ) {
        controllerView.onTimeSelected = { timeType, year, month, hour, liuYearIndex, liuMonthIndex, liuHourIndex ->
            panType = timeType
            onChanged(timeType, year, month, hour, liuYearIndex, liuMonthIndex, liuHourIndex)
        }
    }

    @Composable
    override fun Content() {
        panData?.let { SanHePanChart(it, panType) }
    }
}
