/*
 * Compose pieces of the chart screen: the info rows, the settings, summary and 命书 links of the 基本
 * tab, a bar that moves the birth hour in two-hour steps, entry chips, the 起运 line, chip rows for
 * 大运/小运, 流年, 流月, 流日 and 流时, and the stem and branch relation tips. Every chip row is built from
 * Choice, a chip drawn highlighted or plain. The chip rows keep no selection of their own: the
 * caller passes the current item, receives taps through callbacks and recomposes with the new
 * choice. ganZhi joins a stem and a branch for the chip labels, and PaiPanRelationTips reads the
 * same current items to decide which relation lists to show.
 */
package com.wz.platform.bazi.ui.component.paipan

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nlf.calendar.Solar
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R.color
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.PaiPanBaseInfoSingleLineData
import com.wz.platform.bazi.bean.PaiPanDataBaseInfoBean
import com.wz.platform.bazi.bean.PaiPanDataDaYunXiaoYunBean
import com.wz.platform.bazi.bean.PaiPanDataLiuYueOrDayItemBean
import com.wz.platform.bazi.bean.PaiPanDataMingPanPanInfoData
import com.wz.platform.bazi.bean.PaiPanDataTuShiInfoBean
import com.wz.platform.bazi.bean.PaiPanDataXiPanBean
import com.wz.platform.bazi.bean.SingleValueBean
import com.wz.platform.bazi.util.BaZiIntentHelper
import oms.mmc.compose.fast.ext.click
import java.util.Date

/** The 基本 tab's pieces: the base-info rows and, when unlocked, the 节气, the summary and the 命书 entry. */
object PaiPanComponents {

    /**
     * Draws one row per line on a white rounded card. Each row is tinted with its line's own
     * lineBgColor, so the row colors come from the line data and not from this layout.
     */
    @Composable
    fun InfoLines(modifier: Modifier, lines: List<PaiPanBaseInfoSingleLineData>) {
        Column(modifier = modifier.background(Color.White, RoundedCornerShape(8.dp))) {
            lines.forEachIndexed { index, line ->
                line.setColorByIndex(index)
                Row(modifier = Modifier.fillMaxWidth().background(line.lineBgColor).padding(horizontal = 10.dp, vertical = 6.dp)) {
                    // The cell weights share the row's width. With all three cells present, each
                    // main cell gets 1/2.6 (about 38%) and the right cell 0.6/2.6 (about 23%).
                    // With only this cell present, it takes the whole row.
                    Cell(Modifier.weight(1f), line.title, line.valueContent) { line.valueClickCallback?.invoke(it) }
                    // The second cell appears only when otherTitle is set. A missing otherValue
                    // shows as empty, and a missing callback makes the tap do nothing.
                    line.otherTitle?.let { Cell(Modifier.weight(1f), it, line.otherValue ?: "") { v -> line.otherValueClickCallback?.invoke(v) } }
                    // The right cell never reacts to taps because its handler is empty.
                    line.rightTitle?.let { Cell(Modifier.weight(0.6f), it, line.rightValue ?: "") {} }
                }
            }
        }
    }

    /**
     * A label and value pair that is tappable as a whole. A tap hands the value's plain text to
     * onClick, so any styling is dropped.
     */
    @Composable
    private fun Cell(modifier: Modifier, title: String, value: CharSequence, onClick: (String) -> Unit) {
        Row(modifier = modifier.click { onClick(value.toString()) }) {
            // An empty title drops the label entirely, so no lone full-width colon is shown.
            if (title.isNotEmpty()) Text(text = "$title：", color = colorResource(color.base_color_919), fontSize = 13.sp)
            // An AnnotatedString value keeps its spans; any other CharSequence is flattened to
            // plain text.
            Text(text = value as? AnnotatedString ?: AnnotatedString(value.toString()), color = colorResource(color.base_color_333), fontSize = 13.sp)
        }
    }

    /**
     * The previous and next 节气 sit on the left, separated by two spaces, and take all spare width.
     * The settings link sits at the right end and opens the chart settings from the given
     * activity.
     */
    @Composable
    fun BaseInfo(modifier: Modifier, panData: PaiPanDataBaseInfoBean, activity: Activity) {
        Row(modifier = modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = "${panData.preJieQi}  ${panData.nextJieQi}", modifier = Modifier.weight(1f), color = colorResource(color.base_color_919), fontSize = 12.sp)
            Text(text = stringResource(R.string.pan_setting_title), modifier = Modifier.click { BaZiIntentHelper.openPaiPanSetting(activity) },
                color = colorResource(color.base_theme_color_paid), fontSize = 13.sp)
        }
    }

    @Composable
    fun BaseInfoSummary(modifier: Modifier, panData: PaiPanDataBaseInfoBean) {
        // The format arguments go in this order: name, gender, 生肖, 星座, 星宿. The placeholders in the
        // string resource must follow the same order.
        Text(text = stringResource(R.string.pan_base_summary, panData.name, panData.gender, panData.shengXiao, panData.xingZuo, panData.xingXiu),
            modifier = modifier.padding(10.dp), color = colorResource(color.base_color_333), fontSize = 14.sp)
    }

    @Composable
    fun ArchiveInfo(modifier: Modifier, panData: PaiPanDataBaseInfoBean, activity: Activity, archive: ContactArchive?) {
        // archive may be null and is passed on unchanged to goMingShu. The link text is filled
        // with the chart's name.
        Text(text = stringResource(R.string.pan_base_go_mingshu, panData.name), fontWeight = FontWeight.Bold,
            modifier = modifier.padding(10.dp).click { BaZiIntentHelper.goMingShu(activity, archive) },
            color = colorResource(color.base_theme_color_paid), fontSize = 14.sp)
    }
}

/**
 * Concatenates the stem and branch values with no separator. A null value counts as empty, so two
 * nulls give an empty label.
 */
private fun ganZhi(gan: SingleValueBean, zhi: SingleValueBean) = "${gan.value ?: ""}${zhi.value ?: ""}"

/** One choice of a selector row: its lines of text, highlighted when selected. */
@Composable
private fun Choice(lines: List<String>, selected: Boolean, onClick: () -> Unit) {
    // Modifier order matters here. The 2dp outer padding stays outside both the background and the
    // tap area, while the inner padding is inside both, so the whole colored chip is tappable.
    Column(
        modifier = Modifier.padding(2.dp)
            .background(if (selected) colorResource(color.base_theme_color_paid) else Color.White, RoundedCornerShape(4.dp))
            .click(onClick).padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each string becomes its own centered line. Text is white on the theme color when
        // selected and dark on white otherwise.
        lines.forEach { Text(text = it, color = if (selected) Color.White else colorResource(color.base_color_333), fontSize = 12.sp) }
    }
}

/**
 * The birth hour the chart is drawn for: the archive's, or one picked two hours earlier or later (for a birth
 * whose hour is unsure; an example archive asks for that).
 */
@Composable
fun HourJudgeBar(modifier: Modifier, needJudge: Boolean, birthday: Long, onPick: (Long) -> Unit) {
    // picked starts at the archive's birthday. Because remember is keyed on birthday, it is reset
    // whenever a different birthday arrives.
    var picked by remember(birthday) { mutableLongStateOf(birthday) }
    // Each step moves the time by two hours, which is 7,200,000 ms. For example, one tap on ◀ from
    // 10:00 gives 08:00, and onPick receives the new time at once. Steps add up, so repeated taps
    // keep moving by two hours from the last pick.
    val pick = { step: Int -> picked += step * 2 * 3600_000L; onPick(picked) }
    Row(modifier = modifier.background(colorResource(color.base_color_f5)).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = "◀", modifier = Modifier.click { pick(-1) }.padding(horizontal = 10.dp))
        // The label shows the stem-branch of the hour at picked, which the lunar calendar library
        // computes from the millisecond time.
        Text(text = stringResource(R.string.pan_hour_judge, Solar(Date(picked)).lunar.timeInGanZhi), modifier = Modifier.weight(1f), fontSize = 13.sp)
        // The hint appears only when needJudge is true; the arrows work either way.
        if (needJudge) Text(text = stringResource(R.string.pan_hour_judge_tip), color = colorResource(color.base_color_919), fontSize = 12.sp)
        Text(text = "▶", modifier = Modifier.click { pick(1) }.padding(horizontal = 10.dp))
    }
}

/** The entries under the chart: 八字合盘 and 八字合婚. */
@Composable
fun PaiPanActivityRow(modifier: Modifier, activity: Activity) {
    Row(modifier = modifier.padding(horizontal = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Both entries are Choice chips passed false, so they always draw unselected.
        Choice(listOf(stringResource(R.string.pan_entry_hepan)), false) { BaZiIntentHelper.goHePan(activity) }
        Choice(listOf(stringResource(R.string.pan_entry_telsatra)), false) { BaZiIntentHelper.goTelsaTra(activity) }
    }
}

/** 起运 and 交运: the age and year the first 大运 begins; a tap reloads the chart. */
@Composable
fun XiPanPanInfoPanel(modifier: Modifier, data: PaiPanDataXiPanBean, panType: Int, onRefresh: () -> Unit) {
    // With no 大运 at all, the panel draws nothing.
    val first = data.pan.daYun.firstOrNull() ?: return
    // A missing age shows as empty. panType 2 uses 12sp text and any other value uses 13sp. The
    // whole text is the tap target for onRefresh.
    Text(text = stringResource(R.string.pan_qiyun_jiaoyun, first.age ?: "", first.year),
        modifier = modifier.padding(horizontal = 10.dp).click(onRefresh), color = colorResource(color.base_color_333), fontSize = if (panType == 2) 12.sp else 13.sp)
}

/** The 大运 row (小运 first, for the years before the first 大运) and the selected 大运's 流年 row. */
@Composable
fun DaYunXiaoYunSelector(
    modifier: Modifier,
    pan: PaiPanDataMingPanPanInfoData,
    currentDaYun: PaiPanDataDaYunXiaoYunBean?,
    currentLiuNian: PaiPanDataDaYunXiaoYunBean?,
    onDaYun: (PaiPanDataDaYunXiaoYunBean) -> Unit,
    onLiuNian: (PaiPanDataDaYunXiaoYunBean) -> Unit,
    onXiaoYun: (PaiPanDataDaYunXiaoYunBean) -> Unit
) {
    Column(modifier = modifier) {
        LazyRow {
            // Only the first 小运 gets a chip. It is highlighted when currentDaYun equals any entry
            // of pan.xiaoYun, and a tap hands that first entry to onXiaoYun.
            items(pan.xiaoYun.take(1)) {
                Choice(listOf(stringResource(R.string.pan_xiaoyun), "${it.year}"), currentDaYun?.let { d -> d in pan.xiaoYun } == true) { onXiaoYun(it) }
            }
            // Each 大运 chip shows stem-branch, start year and age (empty when missing). The chip
            // equal to currentDaYun is highlighted.
            items(pan.daYun) { Choice(listOf(ganZhi(it.tianGan, it.diZhi), "${it.year}", it.age ?: ""), it == currentDaYun) { onDaYun(it) } }
        }
        // The 流年 row is skipped when nothing is selected or the selection has no liuNian list. A
        // selected 小运 entry shows its own liuNian here as well.
        val years = (currentDaYun ?: return@Column).liuNian ?: return@Column
        LazyRow {
            // 流年 chips are matched to currentLiuNian by year, not by identity, so a 流年 object from
            // another list still highlights the chip with the same year.
            items(years) { Choice(listOf(ganZhi(it.tianGan, it.diZhi), "${it.year}"), it.year == currentLiuNian?.year) { onLiuNian(it) } }
        }
    }
}

/**
 * The chip row shared by 流月, 流日 and 流时. Each chip shows its item's stem-branch and is highlighted
 * when its index equals the current item's index; a null current highlights none.
 */
@Composable
private fun LiuSelector(modifier: Modifier, list: List<PaiPanDataLiuYueOrDayItemBean>, current: PaiPanDataLiuYueOrDayItemBean?, onSelect: (PaiPanDataLiuYueOrDayItemBean) -> Unit) {
    LazyRow(modifier = modifier) {
        items(list) { Choice(listOf(ganZhi(it.tianGan, it.diZhi)), it.index == current?.index) { onSelect(it) } }
    }
}

/**
 * 流月, 流日 and 流时 all draw this same row. They differ only in the list and current item that the
 * caller passes.
 */
@Composable
fun LiuYueSelector(modifier: Modifier, list: List<PaiPanDataLiuYueOrDayItemBean>, current: PaiPanDataLiuYueOrDayItemBean?, onSelect: (PaiPanDataLiuYueOrDayItemBean) -> Unit) =
    LiuSelector(modifier, list, current, onSelect)

@Composable
fun LiuRiSelector(modifier: Modifier, list: List<PaiPanDataLiuYueOrDayItemBean>, current: PaiPanDataLiuYueOrDayItemBean?, onSelect: (PaiPanDataLiuYueOrDayItemBean) -> Unit) =
    LiuSelector(modifier, list, current, onSelect)

@Composable
fun LiuShiSelector(modifier: Modifier, list: List<PaiPanDataLiuYueOrDayItemBean>, current: PaiPanDataLiuYueOrDayItemBean?, onSelect: (PaiPanDataLiuYueOrDayItemBean) -> Unit) =
    LiuSelector(modifier, list, current, onSelect)

/**
 * The relations (合, 冲...) of the stems and of the branches: those of the finest selected 运/流 level with the
 * chart, else the chart's own. A tap opens the 干支关系 page.
 */
@Composable
fun PaiPanRelationTips(
    modifier: Modifier,
    showTianGan: Boolean,
    showDiZhi: Boolean,
    pan: PaiPanDataMingPanPanInfoData,
    daYun: PaiPanDataDaYunXiaoYunBean?,
    liuNian: PaiPanDataDaYunXiaoYunBean?,
    liuYue: PaiPanDataLiuYueOrDayItemBean?,
    liuRi: PaiPanDataLiuYueOrDayItemBean?,
    liuShi: PaiPanDataLiuYueOrDayItemBean?,
    onClick: () -> Unit
) {
    // The candidate levels run finest first: 流时, 流日, 流月, 流年, then 大运. Each level pairs its stem
    // relation list with its branch relation list.
    val levels = listOf(liuShi?.tianGanTuShi to liuShi?.diZhiTuShi, liuRi?.tianGanTuShi to liuRi?.diZhiTuShi, liuYue?.tianGanTuShi to liuYue?.diZhiTuShi,
        liuNian?.tianGanTuShi to liuNian?.diZhiTuShi, daYun?.tianGanTuShi to daYun?.diZhiTuShi)
    // The first level with both lists non-null wins; otherwise the chart's own lists are used. For
    // example, if liuShi is null and liuRi has both lists, liuRi is used even when liuYue is set.
    // A level with only one of its lists is passed over.
    val (gan, zhi) = levels.firstOrNull { it.first != null && it.second != null } ?: (pan.tianGanTuShi to pan.diZhiTuShi)
    // Each relation becomes its characters joined, followed by the relation word; for example, [甲,
    // 己] with 合 gives 甲己合. Entries are separated by two spaces, and a null list gives an empty
    // string.
    fun text(list: List<PaiPanDataTuShiInfoBean>?) = list.orEmpty().joinToString("  ") { it.ganZhi.joinToString("") + it.relation }
    // The whole block is one tap target. The two flags hide the stem line or the branch line
    // independently.
    Column(modifier = modifier.click(onClick)) {
        if (showTianGan) Text(text = stringResource(R.string.pan_tips_tiangan, text(gan)), color = colorResource(color.base_color_333), fontSize = 13.sp)
        if (showDiZhi) Text(text = stringResource(R.string.pan_tips_dizhi, text(zhi)), color = colorResource(color.base_color_333), fontSize = 13.sp)
    }
}
