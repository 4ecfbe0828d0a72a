package com.wz.platform.bazi.bean

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resource.SpanUtils
import com.velviria.bazi.bazipan.constant.enum_.PanSettingLiuNianSortEnum
import com.velviria.bazi.bazipan.constant.enum_.PanSettingPanMianSortEnum
import com.velviria.bazi.bazipan.constant.enum_.PanSettingSiZhuSortEnum
import com.wz.platform.base.R as BaseR
import com.wz.platform.bazi.R
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum

/**
 * One row of a chart (排盘): its row type, one cell per column (the four pillars, then the selected 运/流 columns)
 * and how it is drawn (PaiPanLineUi's PaiPanLine).
 */
abstract class PaiPanSingleLineData(val typeEnum: PaiPanLineInfoEnum) {
    var lineBgColor: Color = Color.White
    /** The row's place in the list: even rows are white, odd ones grey. */
    var colorByIndex: Int = 0
        set(value) {
            field = value
            lineBgColor = if (value % 2 == 0) Color.White else Color(0XFFF8F8FA)
        }
    var topBottomPadding: Dp = 7.dp
    var valueTextSize: TextUnit = 13.sp
    var valueTextColorResource: Int = BaseR.color.black
    var inXiPan = false
    var needSplitLine = false
    var isHideLine = false
    var needLeftTitle = true
    var sortPanType = PanSettingPanMianSortEnum.SI_ZHU_LIU_NIAN
    var sortSiZhu = PanSettingSiZhuSortEnum.Y_M_D_H
    var sortLiuItems = PanSettingLiuNianSortEnum.DAYUN_YEAR_MONTH
    var isShowSiZhuColor = true
    var isShowZangGanColor = true
    var isShowYinGanItalic = false
    /** Per column, the marks its explanation is looked up by. */
    var explainMarkDataList: List<List<String>>? = null
    /** A tap on a column: its index and what it shows. */
    var clickItemCallback: ((Int, Any) -> Unit)? = null

    /** The row's name in the left column (pan_line_title_array, by row type), none when the row has no left column. */
    val leftShowTitle: String?
        get() = if (needLeftTitle) SpanUtils.getStringArrayRes(R.array.pan_line_title_array)[typeEnum.ordinal] else null
}

/** A row of one text per column (titles, 主星, 星运, 自坐, 空亡, 纳音, 副星). */
class PaiPanSingleLineCommonData(typeEnum: PaiPanLineInfoEnum, var list: List<String>) : PaiPanSingleLineData(typeEnum)

/** A row of several values per column (藏干, 神煞). */
class PaiPanSingleLineZangGanShenShaData(typeEnum: PaiPanLineInfoEnum, var list: List<List<SingleValueBean>>) : PaiPanSingleLineData(typeEnum)

/** The 天干 or 地支 row: a stem or branch per column, with its 十神/支神 beside it when [isWithZhiShen]. */
class PaiPanSingleLineGanZhiLineData(
    typeEnum: PaiPanLineInfoEnum,
    var ganZhiList: List<SingleValueBean>,
    var zhiShenList: List<List<SingleValueBean>>? = null,
    val isWithIcon: Boolean = false,
    val isWithZhiShen: Boolean = false
) : PaiPanSingleLineData(typeEnum)
