/*
 * Keeps one row's up to three title-value pairs and its colour and click flags; callbacks and
 * background colour are set after construction.
 */
package com.wz.platform.bazi.bean

import androidx.compose.ui.graphics.Color
import java.io.Serializable

/*
* 这个类只用来保存排盘页面 基本信息底部单行数据的信息，便于数据的获取与管理，不用来写UI
* */
data class PaiPanBaseInfoSingleLineData(
    val title: String,
    val valueContent: CharSequence,

    val otherTitle: String? = null,
    val otherValue: String? = null,

    val rightTitle: String? = null,
    val rightValue: String? = null,

    val isValueNeedWuXingColor: Boolean = false,
    val isOtherValueNeedWuXingColor: Boolean = false,
    val valueClickable: Boolean = false,
    val valueSecondClickable: Boolean = false
) : Serializable {
    /**
     * As body properties, these three are left out of equals, hashCode, copy and toString.
     */
    var otherValueClickCallback: ((String) -> Unit)? = null
    var valueClickCallback: ((String) -> Unit)? = null
    var lineBgColor: Color = Color.White
    /**
     * An even index such as 4 gives white; an odd index such as 3 gives light grey.
     */
    fun setColorByIndex(index: Int){
        if (index%2==0){
            lineBgColor = Color.White
        } else {
            lineBgColor = Color(0XFFF8F8FA)
        }
    }


}
