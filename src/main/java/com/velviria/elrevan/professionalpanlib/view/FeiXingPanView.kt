package com.velviria.elrevan.professionalpanlib.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.velviria.elrevan.professionalpanlib.bean.FeiXingPanDataBean
import com.velviria.elrevan.professionalpanlib.view.controller.PanBottomDaYunYearView
import com.wz.platform.elrevan.ui.composeLayout.FeiXingPanView as FeiXingPanChart

/**
 * The professional 飞星盘: the server's twelve palaces in the square (the chart screens' drawing); the palace of the
 * decade picked in the related 大运 controller is framed.
 */
open class FeiXingPanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs) {

    private var panData by mutableStateOf<FeiXingPanDataBean?>(null)
    private var decadePalace by mutableIntStateOf(-1)

    fun setupData(dataBean: FeiXingPanDataBean) {
        panData = dataBean
        decadePalace = -1
    }

    fun setRelatedDaYunControllerView(controllerView: PanBottomDaYunYearView) {
        controllerView.onDecadeSelected = { decade ->
            // A decade is the palace whose age range it covers.
            decadePalace = panData?.shiErGong.orEmpty().indexOfFirst { it.ageRange == decade?.ageRange }
        }
    }

    @Composable
    override fun Content() {
        panData?.let { FeiXingPanChart(it, decadePalace) }
    }
}
