/*
 * Draws the rows of a chart table in Jetpack Compose. PaiPanLineList stacks the line data inside a
 * bordered, rounded column, writes each line's index into it and picks a background shape by
 * position. PaiPanLine then branches on the concrete line-data type. Zang-gan and shen-sha lines
 * become strings or annotated strings and go, like common lines, to SingleLineRow; gan-zhi lines
 * go to ValueListRow. Both rows lay out equal-weight cells after an optional title cell and
 * measure their own height once to size the divider bars and the hide overlay.
 */
package com.wz.platform.bazi.ui.component.paipan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wz.platform.base.R.color
import com.wz.platform.base.ext.toComposeColor
import com.wz.platform.base.ext.toJoinedString
import com.wz.platform.bazi.R.drawable
import com.wz.platform.bazi.bean.PaiPanSingleLineCommonData
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineGanZhiLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineZangGanShenShaData
import com.wz.platform.bazi.bean.SingleValueBean
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum
import app.bazi.panel.PaiPanLayoutHelper
import oms.mmc.compose.fast.ext.click
import oms.mmc.util.UiUtils
import app.util.AppContextHolder

/**
 * Builds one multi-line annotated string for a column, one line per bean: the zangGan part in
 * 12sp, coloured from the bean's colour only when showColor is set, then the bean's value, which
 * takes the enclosing Text's style. A null or empty list yields an empty string.
 */
private fun buildColoredZangGanText(list: List<SingleValueBean>?, showColor: Boolean): androidx.compose.ui.text.AnnotatedString {
    return buildAnnotatedString {
        list?.forEachIndexed { index, it ->
            if (showColor) {
                val color = it.color.toComposeColor()
                withStyle(style = SpanStyle(color = color, fontSize = 12.sp)) {
                    append(it.zangGan)
                }
            } else {
                withStyle(style = SpanStyle(fontSize = 12.sp)) {
                    append(it.zangGan)
                }
            }
            // A null value adds nothing, so the line still shows its zangGan part.
            append(it.value ?: "")
            // The newline goes only between entries, so three beans give exactly two line breaks
            // and no trailing blank line.
            if (index < list.size - 1) {
                append("\n")
            }
        }
    }
}

/**
 * Same line-per-bean layout as above, but each line is zangGan followed by wuxing, with no font
 * size override. The text therefore takes the row's valueTextSize, and only the colour changes
 * with showColor.
 */
private fun buildZangGanWuxingText(list: List<SingleValueBean>?, showColor: Boolean): androidx.compose.ui.text.AnnotatedString {
    return buildAnnotatedString {
        list?.forEachIndexed { index, it ->
            if (showColor) {
                withStyle(style = SpanStyle(color = it.color.toComposeColor())) {
                    append(it.zangGan)
                    append(it.wuxing)
                }
            } else {
                append(it.zangGan)
                append(it.wuxing)
            }
            if (index < list.size - 1) {
                append("\n")
            }
        }
    }
}

/**
 * 单行
 */
@Composable
fun PaiPanLine(modifier: Modifier = Modifier,
               lineData: PaiPanSingleLineData,
               trailing: (@Composable RowScope.() -> Unit)? = null) {
    // This is a statement-form when, so a line-data subtype not matched here composes nothing at
    // all.
    when (lineData) {
        is PaiPanSingleLineZangGanShenShaData -> {
            val dataList = lineData.list
            // The returned index is the cell that gets the 1dp marker bar; the rows treat -1 as no
            // marker.
            val selectedIndex = PaiPanLayoutHelper.computeInsertIndex(dataList.size, lineData)
            val uiValueList: List<Any> = when {
                // This compares the flag values rather than the enum entries. Shen-sha lines get
                // one joined plain string per column; every other line of this type gets an
                // annotated string per column.
                lineData.typeEnum.flag == PaiPanLineInfoEnum.LINE_SHEN_SHA.flag -> dataList.map { joinValues(it) }
                else -> {
                    if (lineData.inXiPan) {
                        // The inXiPan choice decides between zangGan with value and zangGan with
                        // wuxing. isShowZangGanColor only controls whether the zangGan parts are
                        // coloured.
                        dataList.map { buildColoredZangGanText(it, lineData.isShowZangGanColor) }
                    } else {
                        dataList.map { buildZangGanWuxingText(it, lineData.isShowZangGanColor) }
                    }
                }
            }
            // Every element of uiValueList is either a String or an AnnotatedString, the only two
            // item types SingleLineRow draws.
            SingleLineRow(
                modifier = modifier,
                title = lineData.leftShowTitle,
                hideLine = lineData.isHideLine,
                dataList = uiValueList,
                valueColor = colorResource(lineData.valueTextColorResource),
                valueTextSize = lineData.valueTextSize,
                topBottomPadding = lineData.topBottomPadding,
                needSplitLine = lineData.needSplitLine,
                onItemClick = lineData.clickItemCallback,
                selectedIndex = selectedIndex,
                trailing = trailing
            )
        }
        is PaiPanSingleLineCommonData -> {
            val dataList = lineData.list
            val selectedIndex = PaiPanLayoutHelper.computeInsertIndex(dataList.size, lineData)
            // The list is passed through unchanged. Any element that is neither a String nor an
            // AnnotatedString gives a cell that is clickable but blank.
            SingleLineRow(
                modifier = modifier,
                title = lineData.leftShowTitle,
                hideLine = lineData.isHideLine,
                dataList = dataList,
                valueColor = colorResource(lineData.valueTextColorResource),
                valueTextSize = lineData.valueTextSize,
                topBottomPadding = lineData.topBottomPadding,
                needSplitLine = lineData.needSplitLine,
                onItemClick = lineData.clickItemCallback,
                selectedIndex = selectedIndex,
                trailing = trailing
            )
        }
        is PaiPanSingleLineGanZhiLineData -> {
            val ganZhiDataList = lineData.ganZhiList
            val selectedIndex = PaiPanLayoutHelper.computeInsertIndex(ganZhiDataList.size, lineData)
            // Each column's zhiShen beans are reduced to their value strings, with null values
            // becoming empty strings. A null zhiShenList leaves subValues null, so no column reads
            // from it.
            val shenShaValueList = lineData.zhiShenList?.map { it.map { v -> v.value ?: "" } }
            // ValueListRow reads subValues by column index. A non-null zhiShenList therefore needs
            // at least as many entries as ganZhiList, or the lookup throws.
            ValueListRow(
                modifier = modifier,
                title = lineData.leftShowTitle,
                hideLine = lineData.isHideLine,
                dataList = ganZhiDataList,
                subValues = shenShaValueList,
                withIcon = lineData.isWithIcon,
                withZhiShen = lineData.isWithZhiShen,
                showColor = lineData.isShowSiZhuColor,
                showYinGanItalic = lineData.isShowYinGanItalic,
                valueTextSize = lineData.valueTextSize,
                topBottomPadding = lineData.topBottomPadding,
                onItemClick = lineData.clickItemCallback,
                selectedIndex = selectedIndex,
                trailing = trailing
            )
        }
    }
}

/**
 * 多行
 */
@Composable
fun PaiPanLineList(modifier: Modifier,
                   lineDataList: List<PaiPanSingleLineData>) {
    // The outer 5dp padding sits outside the 0.5dp rounded border. The inner 1dp padding keeps the
    // rows' own backgrounds from painting over the border line.
    Column(
        modifier = modifier
            .padding(horizontal = 5.dp)
            .border(
                width = 0.5.dp, color = colorResource(color.base_color_ccc),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(1.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The index is written into each data object on every composition, before its lineBgColor
        // is read in the same iteration.
        lineDataList.forEachIndexed { index, singleLineData ->
            singleLineData.colorByIndex = index
            // Index 0 is checked first. A one-line list therefore gets only top rounded corners,
            // while in a two-line list index 1 matches size - 1 and gets the bottom corners.
            val lineModifier = when (index) {
                0 -> Modifier
                    .fillMaxWidth()
                    .background(
                        singleLineData.lineBgColor,
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    )
                lineDataList.size - 1 -> Modifier
                    .fillMaxWidth()
                    .background(
                        singleLineData.lineBgColor,
                        RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                    )
                else -> Modifier
                    .fillMaxWidth()
                    .background(singleLineData.lineBgColor)
            }

            // Each row applies this modifier to its weighted content box, not to its full width. A
            // trailing slot therefore stays outside the row background.
            PaiPanLine(modifier = lineModifier, lineData = singleLineData)
        }
    }
}

/**
 * Renders text cells of one row. An optional title cell and every data cell each have weight 1, so
 * a title plus four items gives each cell a fifth of the content width. Thin bars drawn to the
 * measured row height mark splits and the selected cell.
 */
@Composable
fun SingleLineRow(
    modifier: Modifier,
    title: String?,
    hideLine: Boolean,
    dataList: List<Any>,
    valueColor: Color = colorResource(color.black),
    valueTextSize: TextUnit = 13.sp,
    topBottomPadding: Dp = 7.dp,
    needSplitLine: Boolean = false,
    onItemClick: ((Int, Any) -> Unit)? = null,
    selectedIndex: Int = -1,
    trailing: (@Composable RowScope.() -> Unit)? = null
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Holds the row height in whole dp. It is kept only once it becomes non-zero, so later
        // size changes are ignored and the bars have zero height until the first measurement.
        var rowHeight by remember { mutableIntStateOf(0) }
        Box(modifier = modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { size: IntSize ->
                    if (rowHeight == 0) {
                        // The measured size is in pixels, but the bars use height(rowHeight.dp),
                        // so it is converted with the application context first. Here only the
                        // inner data row is measured, not the trailing slot.
                        rowHeight = UiUtils.pxToDp(AppContextHolder.instance.context, size.height.toFloat())
                    }
                }, verticalAlignment = Alignment.CenterVertically) {
                // With a null title no title cell is made, and the data cells share the whole
                // width.
                title?.let {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = topBottomPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = title, color = colorResource(color.base_color_919), fontSize = 13.sp)
                    }
                }
                // The click covers the whole cell, bars included. The callback gets the column
                // index and the item exactly as passed in, so zang-gan lines report their String
                // or AnnotatedString.
                dataList.forEachIndexed { index, item ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .click {
                                onItemClick?.invoke(index, item)
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = topBottomPadding),
                            contentAlignment = Alignment.TopCenter
                        ) {
                            // Item types other than String and AnnotatedString fall through and
                            // draw nothing inside the padded box.
                            when (item) {
                                is String -> Text(
                                    text = item,
                                    color = valueColor,
                                    fontSize = valueTextSize,
                                    textAlign = TextAlign.Center
                                )
                                is androidx.compose.ui.text.AnnotatedString -> Text(
                                    text = item,
                                    color = valueColor,
                                    fontSize = valueTextSize,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                        // A 0.5dp split bar goes on the right edge of each cell except the last,
                        // so four items give three bars.
                        if (needSplitLine && index != dataList.size - 1) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .width(0.5.dp)
                                    .height(rowHeight.dp)
                                    .background(colorResource(color.base_color_ccc))
                            )
                        }
                        // The 1dp selection bar shares the CenterEnd spot with the split bar and
                        // is drawn after it, so on the selected cell it covers the thinner line.
                        if (selectedIndex != -1 && selectedIndex == index) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .width(1.dp)
                                    .height(rowHeight.dp)
                                    .background(colorResource(color.base_color_ccc))
                            )
                        }
                    }
                }
            }
            // The overlay is a later child of the weighted box, so it draws over the title and
            // cells with half-transparent white at the measured height.
            if (hideLine) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(rowHeight.dp)
                        .background(colorResource(color.white_alpha_50))
                )
            }
        }
        // The trailing content gets a fixed 60dp width outside the weighted area. Without it, the
        // content box fills the whole row.
        trailing?.let {
            Row(modifier = Modifier.width(60.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                trailing()
            }
        }
    }
}

/**
 * Renders one row of bold stem-branch cells. Each cell has a colour from its bean (or a fixed
 * grey), and an optional five-element icon or a column of zhiShen strings beside the value. The
 * cell widths, selection bar, overlay and trailing slot follow the same rules as SingleLineRow.
 */
@Composable
fun ValueListRow(
    modifier: Modifier,
    title: String?,
    hideLine: Boolean,
    dataList: List<SingleValueBean>,
    subValues: List<List<String>>? = null,
    withIcon: Boolean = false,
    withZhiShen: Boolean = false,
    showColor: Boolean = true,
    showYinGanItalic: Boolean = true,
    valueTextSize: TextUnit = 20.sp,
    topBottomPadding: Dp = 3.dp,
    onItemClick: ((Int, Any) -> Unit)? = null,
    selectedIndex: Int = -1,
    trailing: (@Composable RowScope.() -> Unit)? = null
) {
    // Unlike SingleLineRow, the height is taken from the outer row, which includes the trailing
    // slot. It uses the same keep-the-first-non-zero rule.
    var rowHeight by remember { mutableIntStateOf(0) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { size: IntSize ->
                if (rowHeight == 0) {
                    rowHeight = UiUtils.pxToDp(AppContextHolder.instance.context, size.height.toFloat())
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                title?.let {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = topBottomPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = title, color = colorResource(color.base_color_888), fontSize = 13.sp)
                    }
                }
                dataList.forEachIndexed { index, item ->
                    val subTextList: List<String>? = subValues?.get(index)
                    // With showColor off, every cell uses the same fixed colour, whatever the
                    // bean's colour is.
                    val itemValueColor = if (showColor) item.color.toComposeColor() else colorResource(color.base_color_333)
                    val valueStr = item.value ?: ""
                    // The italic choice rests entirely on PaiPanLayoutHelper.isNotTianGan, given
                    // the flag and the cell's value string.
                    val valueFontStyle = if (PaiPanLayoutHelper.isNotTianGan(showYinGanItalic, valueStr)) FontStyle.Italic else FontStyle.Normal

                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .click {
                                onItemClick?.invoke(index, item)
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = topBottomPadding),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This is the same null-to-empty value used for the italic check, so
                            // an empty value draws an empty bold text.
                            Text(
                                text = item.value ?: "",
                                color = itemValueColor,
                                fontSize = valueTextSize,
                                fontStyle = valueFontStyle,
                                fontWeight = FontWeight.Bold
                            )
                            // The icon takes precedence over zhiShen. With both flags set, only
                            // the icon shows and subTextList is not drawn.
                            if (withIcon) {
                                // A null wuxing becomes an empty string, which getWuxingIcon maps
                                // to its fallback drawable.
                                Image(
                                    painter = painterResource(getWuxingIcon(item.wuxing ?: "")),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(top = 5.dp)
                                        .size(20.dp)
                                )
                            } else if (withZhiShen) {
                                val list = subTextList
                                // A column with no zhiShen entry shows only its value, even when
                                // withZhiShen is set.
                                if (list != null) {
                                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                        list.forEach { sv ->
                                            Text(
                                                text = sv, color = colorResource(color.base_color_333),
                                                fontSize = 12.sp
                                            )
                                        }
                                    }
                                }
                            }

                        }
                        // The marker is drawn only when selectedIndex is not -1 and equals this
                        // column. It reaches the height of the whole measured row.
                        if (selectedIndex != -1 && selectedIndex == index) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .width(1.dp)
                                    .height(rowHeight.dp)
                                    .background(colorResource(color.base_color_ccc))
                            )
                        }
                    }
                }
            }
            // The overlay height comes from the outer row, so it matches that row's height,
            // trailing slot included.
            if (hideLine) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(rowHeight.dp)
                        .background(colorResource(color.white_alpha_50))
                )
            }
        }
        // The trailing slot has the same fixed 60dp width as in SingleLineRow.
        if (trailing != null) {
            Row(modifier = Modifier.width(60.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                trailing()
            }
        }
    }
}

// 获取五行对应的 Icon
private fun getWuxingIcon(wuxing: String): Int {
    // Any string other than the five listed, including an empty one, falls to the else branch. It
    // then shows the same drawable as 金.
    return when (wuxing) {
        "木" -> drawable.bazi_pan_tip_mu
        "金" -> drawable.bazi_pan_tip_jin
        "火" -> drawable.bazi_pan_tip_huo
        "土" -> drawable.bazi_pan_tip_tu
        "水" -> drawable.bazi_pan_tip_shui
        else -> drawable.bazi_pan_tip_jin // 默认值保底
    }
}

private fun joinValues(list: List<SingleValueBean>?): String {
    // Turns a column's beans into one string via toJoinedString, with null values counted as empty
    // strings. A null list gives an empty string without calling the join.
    return list?.map { it.value ?: "" }?.toJoinedString() ?: ""
}
