/*
 * Renders a chart screen with a chart view on top and a stack of horizontally scrolling selector
 * rows for period, year, month, day and hour, and tracks which item of each row is chosen. Each
 * level keeps two remembered int states: a selected list position, where -1 means none, and a
 * current value that is reported to the caller. One more state holds the chart type passed to
 * SanHePanView. The item builders for each row receive these states, rewrite them on a tap and
 * report the whole selection through onSelectChange, while onGetYearInfoData lets the caller load
 * the data for a chosen year. An optional target preselects a period, and for chart type 2 also a
 * year, on first composition, and a reset card clears every level back to unselected.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.content.ElreVanChartTarget
import oms.mmc.compose.fast.ext.click
import elrevan.chart.YearChartBuilder

/**
 * bean supplies the chart and the period list with each period's years, and list supplies the
 * month, day and hour data for the chosen year. A null bean hides the chart and both upper rows. A
 * null list hides the lower rows.
 */
@Composable
fun SanHePanScreen(
    bean: SanHePanDataBean?,
    list: List<SanHeSingleTimeInfoBean>?,
    onJumpJieDu: () -> Unit,
    onGetYearInfoData: (curLiuNian: Int) -> Unit,
    onSelectChange: (
        panType: Int,
        daxianIndex: Int,
        liuNianIndex: Int,
        liuYueIndex: Int,
        liuRiIndex: Int,
        liuShiIndex: Int
    ) -> Unit,
    target: ElreVanChartTarget? = null
) {
    val scrollState = rememberScrollState()
    // Computed once because remember has no keys, so a later target or bean passed to the same
    // composition does not move the initial position. Only a target of type 2 looks up where its
    // year sits in the period and year lists.
    val yearChartLocation =
        remember {
            if (target != null && target.panType == 2) {
                YearChartBuilder.instance.findLocation(bean, target.year)
            } else {
                null
            }
        }
    // The chart type starts from the target, or 0 when there is none. The reset card later
    // recomputes it with calculatePanType from the five selected positions.
    val panTypeState = remember { mutableIntStateOf(target?.panType ?: 0) }
    // For type 2 the initial period position comes from the year lookup. For type 1 it is the list
    // position of the first period whose index equals target.daXianIndex, so a target index of 7
    // that matches the third entry gives 2. indexOfFirst yields -1 when nothing matches, and a
    // null bean or a missing period list also gives -1, meaning no period is selected.
    val daXianSelectedIndexState =
        remember {
            mutableIntStateOf(
                when {
                    target != null && target.panType == 2 -> yearChartLocation?.periodPosition ?: -1
                    target != null && target.panType == 1 && bean != null ->
                        bean.daYunInfo?.indexOfFirst { it.index == target.daXianIndex } ?: -1
                    else -> -1
                }
            )
        }
    // Only the type 2 lookup presets the year position; month, day and hour always start
    // unselected.
    val liuNianSelectedIndexState = remember { mutableIntStateOf(yearChartLocation?.yearPosition ?: -1) }
    val liuYueSelectedIndexState = remember { mutableIntStateOf(-1) }
    val liuRiSelectedIndexState = remember { mutableIntStateOf(-1) }
    val liuShiSelectedIndexState = remember { mutableIntStateOf(-1) }
    // Current values are the numbers handed to onSelectChange, as opposed to list positions. The
    // period value is seeded straight from target.daXianIndex, and the year value is seeded from
    // target.year only for type 2.
    val currentDaXianValueState = remember { mutableIntStateOf(target?.daXianIndex ?: 0) }
    val currentLiuNianValueState = remember { mutableIntStateOf(if (target != null && target.panType == 2) target.year else 0) }
    val currentLiuYueValueState = remember { mutableIntStateOf(0) }
    val currentLiuRiValueState = remember { mutableIntStateOf(0) }
    val currentLiuShiValueState = remember { mutableIntStateOf(0) }
    // These states are kept so the launch effect below can scroll the period and year rows. The
    // lower rows use their default state and start at the front.
    val periodListState = androidx.compose.foundation.lazy.rememberLazyListState()
    val yearListState = androidx.compose.foundation.lazy.rememberLazyListState()

    // Runs once after the first composition. It scrolls the period row and then the year row to
    // any preselected position so that item is in view, and skips a row whose position is -1.
    LaunchedEffect(Unit) {
        if (daXianSelectedIndexState.getDaXianSelectedIndex() >= 0) {
            periodListState.scrollToItem(daXianSelectedIndexState.getDaXianSelectedIndex())
        }
        if (liuNianSelectedIndexState.getLiuNianSelectedIndex() >= 0) {
            yearListState.scrollToItem(liuNianSelectedIndexState.getLiuNianSelectedIndex())
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shown when a type 2 target names a year that the lookup could not place in the year row:
        // the position stayed -1 while the year value is positive, so this label names the year
        // instead. After a reset the values are -1 and 0, and the label goes away.
        if (panTypeState.getCurrentPanType() == 2 &&
            liuNianSelectedIndexState.getLiuNianSelectedIndex() == -1 &&
            currentLiuNianValueState.getCurrentLiuNianValue() > 0
        ) {
            Text(
                text = stringResource(
                    R.string.zw_content_year_chart_selected,
                    currentLiuNianValueState.getCurrentLiuNianValue()
                ),
                modifier = Modifier.padding(10.dp),
                color = colorResource(R.color.color_3D60CD),
                fontSize = 14.sp
            )
        }
        // The chart takes the current chart type, so each write to panTypeState redraws it.
        if (bean != null) {
            SanHePanView(
                bean,
                panTypeState.getCurrentPanType(),
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 13.dp, end = 10.dp, bottom = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val grey = colorResource(R.color.color_9196A1)
            val dark = SpanStyle(color = Color.Black, fontSize = 12.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
            val light = SpanStyle(color = grey, fontSize = 12.sp)
            // The hint alternates a bold black style for key words with a grey style for the rest,
            // and its line break splits the two tap instructions onto separate lines.
            val hint = buildAnnotatedString {
                withStyle(dark) { append("雙擊") }
                withStyle(light) { append("上方") }
                withStyle(dark) { append("排盤") }
                withStyle(light) { append("可以放大\n") }
                withStyle(dark) { append("單擊") }
                withStyle(light) { append("下方") }
                withStyle(dark) { append("大限流年") }
                withStyle(light) { append("的干支可以切換到上面") }
            }
            // weight(1f) lets the hint take whatever width is left after the fixed 88 by 37 dp
            // card.
            Text(
                text = hint,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                textAlign = TextAlign.Start
            )
            Card(
                modifier = Modifier.width(88.dp).height(37.dp),
                shape = RoundedCornerShape(4.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .click {
                            // Every selected position goes back to -1 and every value to 0 before
                            // the chart type is recomputed, because calculatePanType reads the
                            // positions and would otherwise see the old selection.
                            daXianSelectedIndexState.setDaXianSelectedIndex(-1)
                            liuNianSelectedIndexState.setLiuNianSelectedIndex(-1)
                            liuYueSelectedIndexState.setLiuYueSelectedIndex(-1)
                            liuRiSelectedIndexState.setLiuRiSelectedIndex(-1)
                            liuShiSelectedIndexState.setLiuShiSelectedIndex(-1)
                            currentDaXianValueState.setCurrentDaXianValue(0)
                            currentLiuNianValueState.setCurrentLiuNianValue(0)
                            currentLiuYueValueState.setCurrentLiuYueValue(0)
                            currentLiuRiValueState.setCurrentLiuRiValue(0)
                            currentLiuShiValueState.setCurrentLiuShiValue(0)
                            // calculatePanType receives the five positions after they are cleared,
                            // so all of them are -1 here. Its result becomes the chart type that
                            // is shown and reported.
                            panTypeState.setPanType(
                                calculatePanType(
                                    daXianSelectedIndexState.getDaXianSelectedIndex(),
                                    liuNianSelectedIndexState.getLiuNianSelectedIndex(),
                                    liuYueSelectedIndexState.getLiuYueSelectedIndex(),
                                    liuRiSelectedIndexState.getLiuRiSelectedIndex(),
                                    liuShiSelectedIndexState.getLiuShiSelectedIndex()
                                )
                            )
                            // Reports only after every state is written, so the caller gets the
                            // new chart type together with all-zero values.
                            onSelectChange(
                                panTypeState.getCurrentPanType(),
                                currentDaXianValueState.getCurrentDaXianValue(),
                                currentLiuNianValueState.getCurrentLiuNianValue(),
                                currentLiuYueValueState.getCurrentLiuYueValue(),
                                currentLiuRiValueState.getCurrentLiuRiValue(),
                                currentLiuShiValueState.getCurrentLiuShiValue(),
                            )
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "先天命盤",
                            color = colorResource(R.color.color_3D60CD),
                            modifier = Modifier,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                        )
                        Image(
                            painter = painterResource(R.drawable.elrevan_xingpanjiedu),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .size(15.dp)
                        )
                    }
                }
            }
        }
        // Both upper rows need the period list. The year row shows the years of the selected
        // period, or of the first period when none is selected.
        bean?.daYunInfo?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp)
                    .height(70.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The period row builds one item per period. Each item's content gets every
                // selection state, so a tap can rewrite the levels below the period as well.
                sectionLabel("大限")
                LazyRow(modifier = Modifier.fillMaxSize(), state = periodListState) {
                    buildDaYunItems(
                        daYunInfo = it,
                        daXianSelectedIndexState = daXianSelectedIndexState,
                        onSelectChange = onSelectChange,
                        currentDaXianValueState = currentDaXianValueState,
                        currentLiuNianValueState = currentLiuNianValueState,
                        currentLiuYueValueState = currentLiuYueValueState,
                        currentLiuRiValueState = currentLiuRiValueState,
                        currentLiuShiValueState = currentLiuShiValueState,
                        liuNianSelectedIndexState = liuNianSelectedIndexState,
                        liuYueSelectedIndexState = liuYueSelectedIndexState,
                        liuRiSelectedIndexState = liuRiSelectedIndexState,
                        liuShiSelectedIndexState = liuShiSelectedIndexState,
                        currentPanTypeState = panTypeState,
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp)
                    .background(Color.White)
                    .height(70.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                sectionLabel("流年")
                LazyRow(modifier = Modifier.fillMaxSize(), state = yearListState) {
                    // Year items also get onGetYearInfoData, so choosing a year can ask the caller
                    // for the month, day and hour list shown below.
                    buildLiuNianItems(
                        daYunInfo = it,
                        daXianSelectedIndexState = daXianSelectedIndexState,
                        onGetYearInfoData = onGetYearInfoData,
                        onSelectChange = onSelectChange,
                        liuNianSelectedIndexState = liuNianSelectedIndexState,
                        currentLiuNianValueState = currentLiuNianValueState,
                        liuYueSelectedIndexState = liuYueSelectedIndexState,
                        liuRiSelectedIndexState = liuRiSelectedIndexState,
                        liuShiSelectedIndexState = liuShiSelectedIndexState,
                        currentLiuYueValueState = currentLiuYueValueState,
                        currentLiuRiValueState = currentLiuRiValueState,
                        currentLiuShiValueState = currentLiuShiValueState,
                        currentPanTypeState = panTypeState,
                        currentDaXianValueState = currentDaXianValueState,
                    )
                }
            }
        }

        // The month, day and hour rows appear only while a year is selected. They animate in and
        // out as the year position changes between -1 and a valid position.
        AnimatedVisibility(
            visible = liuNianSelectedIndexState.getLiuNianSelectedIndex() != -1,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
            list?.let {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp)
                        .height(70.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    sectionLabel("流月")
                    LazyRow(modifier = Modifier.fillMaxSize()) {
                        // key is null, so items are keyed by position, and a new list for another
                        // year reuses the same slots. contentType and the item content come from
                        // helpers that take the whole month list.
                        items(
                            count = it.size,
                            key = null,
                            contentType = monthContentType(it),
                            itemContent = monthItemContent(
                                it,
                                liuYueSelectedIndexState,
                                onSelectChange,
                                currentLiuYueValueState,
                                liuRiSelectedIndexState,
                                liuShiSelectedIndexState,
                                currentLiuRiValueState,
                                currentLiuShiValueState,
                                daXianSelectedIndexState,
                                liuNianSelectedIndexState,
                                panTypeState,
                                currentDaXianValueState,
                                currentLiuNianValueState,
                            )
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp)
                        .height(70.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    sectionLabel("流日")
                    LazyRow(modifier = Modifier.fillMaxSize()) {
                        // An unselected month falls back to position 0, so before any month is
                        // tapped the day row lists the days of the first month. For example,
                        // position -1 reads it[0] and position 4 reads it[4].
                        val liuYueSelectedIndex =
                            liuYueSelectedIndexState.getLiuYueSelectedIndex()
                                .let { if (it == -1) 0 else it }
                        // Requires a non-empty month list and day data on the chosen month, which
                        // the not-null assertion enforces.
                        val mList = it[liuYueSelectedIndex].liuRiInfo!!
                        // Besides the states of every level, the day items receive it[0].index,
                        // the index of the first month in the list.
                        items(
                            count = mList.size,
                            key = null,
                            contentType = dayContentType(mList),
                            itemContent = dayItemContent(
                                mList,
                                liuRiSelectedIndexState,
                                onSelectChange,
                                currentLiuRiValueState,
                                liuYueSelectedIndexState,
                                liuShiSelectedIndexState,
                                currentLiuShiValueState,
                                daXianSelectedIndexState,
                                liuNianSelectedIndexState,
                                panTypeState,
                                currentDaXianValueState,
                                currentLiuNianValueState,
                                currentLiuYueValueState,
                                it[0].index,
                            )
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp)
                        .height(70.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    sectionLabel(stringResource(R.string.elrevan_paipan_data_liushi))
                    LazyRow(modifier = Modifier.fillMaxSize()) {
                        // Month and day positions fall back to 0 in the same way, so with nothing
                        // tapped the hour row shows the hours of the first day of the first month.
                        val liuYueSelectedIndex =
                            liuYueSelectedIndexState.getLiuYueSelectedIndex()
                                .let { it -> if (it == -1) 0 else it }
                        val liuRiSelectedIndex =
                            liuRiSelectedIndexState.getLiuRiSelectedIndex()
                                .let { it -> if (it == -1) 0 else it }
                        // Needs day data on the chosen month, a day at the chosen position and
                        // hour data on that day. The final not-null assertion covers the hour
                        // list.
                        val mList =
                            it[liuYueSelectedIndex].liuRiInfo?.get(liuRiSelectedIndex)?.liuShiInfo!!
                        // Besides the states, the hour items receive the first month's index and
                        // the index of the first day of the chosen month.
                        items(
                            count = mList.size,
                            key = null,
                            contentType = hourContentType(mList),
                            itemContent = hourItemContent(
                                mList,
                                liuShiSelectedIndexState,
                                onSelectChange,
                                currentLiuShiValueState,
                                liuYueSelectedIndexState,
                                liuRiSelectedIndexState,
                                daXianSelectedIndexState,
                                liuNianSelectedIndexState,
                                panTypeState,
                                currentDaXianValueState,
                                currentLiuNianValueState,
                                currentLiuYueValueState,
                                currentLiuRiValueState,
                                it[0].index,
                                it[liuYueSelectedIndex].liuRiInfo!![0].index,
                            )
                        )
                    }
                }
            }
            }
        }
    }
}

// MARK: - IntState 扩展函数（统一读取与写入）
fun MutableIntState.getLiuYueSelectedIndex(): Int = this.intValue
/**
 * Each of these functions only reads or writes intValue, so any getter works on any state. The
 * names only mark which level a call site means, and the compiler does not stop a call from
 * passing the state of a different level.
 */
fun MutableIntState.setLiuYueSelectedIndex(value: Int) { this.intValue = value }
fun MutableIntState.getLiuRiSelectedIndex(): Int = this.intValue
fun MutableIntState.setLiuRiSelectedIndex(value: Int) { this.intValue = value }
fun MutableIntState.getLiuShiSelectedIndex(): Int = this.intValue
fun MutableIntState.setLiuShiSelectedIndex(value: Int) { this.intValue = value }
/**
 * getCurrentPanType and setPanType form the read and write pair for the chart type state.
 */
fun MutableIntState.getCurrentPanType(): Int = this.intValue
fun MutableIntState.getCurrentDaXianValue(): Int = this.intValue
fun MutableIntState.setCurrentDaXianValue(value: Int) { this.intValue = value }
fun MutableIntState.getCurrentLiuNianValue(): Int = this.intValue
fun MutableIntState.setCurrentLiuNianValue(value: Int) { this.intValue = value }
fun MutableIntState.getCurrentLiuYueValue(): Int = this.intValue
fun MutableIntState.setCurrentLiuYueValue(value: Int) { this.intValue = value }
fun MutableIntState.setPanType(value: Int) { this.intValue = value }

fun MutableIntState.getCurrentLiuRiValue(): Int = this.intValue
fun MutableIntState.setCurrentLiuRiValue(value: Int) { this.intValue = value }
fun MutableIntState.getCurrentLiuShiValue(): Int = this.intValue
fun MutableIntState.setCurrentLiuShiValue(value: Int) { this.intValue = value }

fun MutableIntState.getDaXianSelectedIndex(): Int = this.intValue
fun MutableIntState.setDaXianSelectedIndex(value: Int) { this.intValue = value }
fun MutableIntState.getLiuNianSelectedIndex(): Int = this.intValue
fun MutableIntState.setLiuNianSelectedIndex(value: Int) { this.intValue = value }

// MARK: - Block Builders
private fun LazyListScope.buildDaYunItems(
    daYunInfo: List<SanHeDaYunBean>,
    daXianSelectedIndexState: MutableIntState,
    onSelectChange: (panType: Int, daxianIndex: Int, liuNianIndex: Int, liuYueIndex: Int, liuRiIndex: Int, liuShiIndex: Int) -> Unit,
    currentDaXianValueState: MutableIntState,
    currentLiuNianValueState: MutableIntState,
    currentLiuYueValueState: MutableIntState,
    currentLiuRiValueState: MutableIntState,
    currentLiuShiValueState: MutableIntState,
    liuNianSelectedIndexState: MutableIntState,
    liuYueSelectedIndexState: MutableIntState,
    liuRiSelectedIndexState: MutableIntState,
    liuShiSelectedIndexState: MutableIntState,
    currentPanTypeState: MutableIntState
) {
    // Builds one period item per entry, keyed by position. The content type and the item content
    // are produced from the full period list and the selection states.
    items(
        count = daYunInfo.size,
        key = null,
        contentType = daYunContentType(daYunInfo),
        itemContent = daYunItemContent(
            daYunInfo,
            daXianSelectedIndexState,
            onSelectChange,
            currentDaXianValueState,
            currentLiuNianValueState,
            currentLiuYueValueState,
            currentLiuRiValueState,
            currentLiuShiValueState,
            liuNianSelectedIndexState,
            liuYueSelectedIndexState,
            liuRiSelectedIndexState,
            liuShiSelectedIndexState,
            currentPanTypeState,
        )
    )
}

/**
 * Builds the year items from the liuNianInfo of a single period.
 */
private fun LazyListScope.buildLiuNianItems(
    daYunInfo: List<SanHeDaYunBean>,
    daXianSelectedIndexState: MutableIntState,
    onGetYearInfoData: (curLiuNian: Int) -> Unit,
    onSelectChange: (panType: Int, daxianIndex: Int, liuNianIndex: Int, liuYueIndex: Int, liuRiIndex: Int, liuShiIndex: Int) -> Unit,
    liuNianSelectedIndexState: MutableIntState,
    currentLiuNianValueState: MutableIntState,
    liuYueSelectedIndexState: MutableIntState,
    liuRiSelectedIndexState: MutableIntState,
    liuShiSelectedIndexState: MutableIntState,
    currentLiuYueValueState: MutableIntState,
    currentLiuRiValueState: MutableIntState,
    currentLiuShiValueState: MutableIntState,
    currentPanTypeState: MutableIntState,
    currentDaXianValueState: MutableIntState
) {
    // A negative position, meaning no period is chosen, becomes null and then falls back to 0. For
    // example, -1 reads the first period and 3 reads the fourth.
    val daXianIndex = (daXianSelectedIndexState.getDaXianSelectedIndex()).takeIf { it >= 0 }
    // getOrNull turns an out-of-range position into null, and a period without year data also
    // yields an empty list, so the row then shows no items. The selected period is read while the
    // row content is built, so choosing another period rebuilds this row with that period's years.
    val liuNianInfo = daYunInfo.getOrNull(daXianIndex ?: 0)?.liuNianInfo ?: emptyList()
    items(
        count = liuNianInfo.size,
        key = null,
        contentType = liuNianContentType(liuNianInfo),
        itemContent = liuNianItemContent(
            liuNianInfo,
            onGetYearInfoData,
            onSelectChange,
            liuNianSelectedIndexState,
            currentLiuNianValueState,
            liuYueSelectedIndexState,
            liuRiSelectedIndexState,
            liuShiSelectedIndexState,
            currentLiuYueValueState,
            currentLiuRiValueState,
            currentLiuShiValueState,
            daXianSelectedIndexState,
            currentPanTypeState,
            currentDaXianValueState
        )
    )
}
