/*
 * Builds the chart screen's pieces in Compose. calculatePanType reduces the row selections to one
 * level, and the TimeCell wrappers draw each time row's cells. The *ItemContent builders turn
 * per-row content objects into LazyColumn item lambdas that share the same MutableIntState
 * selections. SanHePanView lays the palaces out on the SQUARE grid with zoom and tap handling.
 * FeiXingPanView reuses that grid without gestures, and MingShuGongWeiItem draws a single palace
 * tile.
 */
package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import kotlin.jvm.internal.Ref
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanLiuNianInfoBean
import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean
import oms.mmc.compose.fast.ext.click

// The chart screen's rows and the chart itself (SanHePanScreen's calls): the palaces in the classic square, 巳午未申
// on top, 寅丑子亥 at the bottom, the birth data in the middle.

private val selectedColor = Color(0xFF3D60CD)
private val cellTextColor = Color(0xFF373737)
/**
 * Orange frame of the tapped palace. It wins over the blue 命宫 frame in both charts.
 */
private val tappedColor = Color(0xFFE0662A)

/** The chart's level: the deepest row with a selection (0 本命, 1 大限, 2 流年, 3 流月, 4 流日, 5 流时). */
fun calculatePanType(daXian: Int, liuNian: Int, liuYue: Int, liuRi: Int, liuShi: Int): Int = when {
    // The checks run from the deepest level up, so the first non-negative index decides. For
    // example, (3, 5, -1, -1, -1) gives 2, (3, -1, 2, -1, -1) gives 3 even with no year chosen,
    // and all -1 gives 0.
    liuShi >= 0 -> 5
    liuRi >= 0 -> 4
    liuYue >= 0 -> 3
    liuNian >= 0 -> 2
    daXian >= 0 -> 1
    else -> 0
}

@Composable
fun sectionLabel(text: String) {
    // A fixed 44 dp label column, 24 dp from the top, with its text centred in that width.
    Text(text, modifier = Modifier.width(44.dp).padding(top = 24.dp), color = cellTextColor, fontSize = 13.sp, textAlign = TextAlign.Center)
}

@Composable
private fun TimeCell(top: String, bottom: String, selected: Boolean, start: Dp = 0.dp, onClick: () -> Unit) {
    Column(
        modifier = Modifier.padding(start = start, end = 5.dp).width(52.dp).fillMaxHeight()
            .background(if (selected) selectedColor else Color.White).click(onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val color = if (selected) Color.White else cellTextColor
        Text(top, color = color, fontSize = 11.sp, textAlign = TextAlign.Center)
        Text(bottom, color = color, fontSize = 12.sp, textAlign = TextAlign.Center)
    }
}

/**
 * text goes on top and name below; a null text draws an empty top line.
 */
@Composable
fun DaYunItem(text: String?, name: String, selected: Boolean, start: Dp = 0.dp, action: () -> Unit) =
    TimeCell(text.orEmpty(), name, selected, start, action)

/**
 * The order is swapped here: ageTip goes on top and text below, the reverse of the parameter
 * order.
 */
@Composable
fun LiuNianItemCell(text: String, ageTip: String, selected: Boolean, onClick: () -> Unit) =
    TimeCell(ageTip, text, selected, onClick = onClick)

@Composable
fun LiuYueItem(index: String?, gangZhi: String?, isSelected: Boolean, action: () -> Unit) =
    TimeCell(index.orEmpty(), gangZhi.orEmpty(), isSelected, onClick = action)

/**
 * Draws an empty top line with the name below. LiuShiItem is exactly this same cell.
 */
@Composable
fun SanHeSingleItem(name: String?, selected: Boolean, action: () -> Unit) = TimeCell("", name.orEmpty(), selected, onClick = action)

@Composable
fun LiuShiItem(name: String?, isSelected: Boolean, action: () -> Unit) = SanHeSingleItem(name, isSelected, action)

fun daYunContentType(items: List<SanHeDaYunBean>) = SanHePanDaYunTypeLambda(items)

fun daYunItemContent(
    items: List<SanHeDaYunBean>, daXian: MutableIntState, onSelectChange: (Int, Int, Int, Int, Int, Int) -> Unit,
    daXianValue: MutableIntState, liuNianValue: MutableIntState, liuYueValue: MutableIntState, liuRiValue: MutableIntState,
    liuShiValue: MutableIntState, liuNian: MutableIntState, liuYue: MutableIntState, liuRi: MutableIntState,
    liuShi: MutableIntState, panType: MutableIntState
): @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit {
    // The content object is built once per call and shared by all rows. The returned lambda only
    // forwards the LazyItemScope receiver and the row index to it, which is the shape
    // LazyListScope.items(count, itemContent) expects. The MutableIntState arguments pass by
    // reference, so any write through one of them is seen by every holder of that state.
    val content = SanHePanDaYunContentLambda(items, daXian, onSelectChange, daXianValue, liuNianValue, liuYueValue, liuRiValue,
        liuShiValue, liuNian, liuYue, liuRi, liuShi, panType)
    return { content(this, it) }
}

/**
 * Returns null for every index, so all year rows report the same content type; items[it] throws
 * for an index outside the list.
 */
fun liuNianContentType(items: List<SanHePanLiuNianInfoBean>): (Int) -> Any? = { items[it]; null }

internal fun liuNianItemContent(
    items: List<SanHePanLiuNianInfoBean>, onGetYearInfoData: (Int) -> Unit, onSelectChange: (Int, Int, Int, Int, Int, Int) -> Unit,
    liuNian: MutableIntState, liuNianValue: MutableIntState, liuYue: MutableIntState, liuRi: MutableIntState, liuShi: MutableIntState,
    liuYueValue: MutableIntState, liuRiValue: MutableIntState, liuShiValue: MutableIntState, daXian: MutableIntState,
    panType: MutableIntState, daXianValue: MutableIntState
): @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit {
    // This builder is internal, unlike its siblings, so it is visible only within this module; the
    // forwarding is the same as in daYunItemContent.
    val content = LiuNianItemContent(items, onGetYearInfoData, onSelectChange, liuNian, liuNianValue, liuYue, liuRi, liuShi,
        liuYueValue, liuRiValue, liuShiValue, daXian, panType, daXianValue)
    return { content(this, it) }
}

fun monthContentType(items: List<SanHeSingleTimeInfoBean>) = LiuYueItemContentType(items)

fun monthItemContent(
    items: List<SanHeSingleTimeInfoBean>, liuYue: MutableIntState, onSelectChange: (Int, Int, Int, Int, Int, Int) -> Unit,
    liuYueValue: MutableIntState, liuRi: MutableIntState, liuShi: MutableIntState, liuRiValue: MutableIntState,
    liuShiValue: MutableIntState, daXian: MutableIntState, liuNian: MutableIntState, panType: MutableIntState,
    daXianValue: MutableIntState, liuNianValue: MutableIntState
): @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit {
    // Same forwarding as daYunItemContent, applied to the month items.
    val content = LiuYueItemContent(items, liuYue, onSelectChange, liuYueValue, liuRi, liuShi, liuRiValue, liuShiValue, daXian,
        liuNian, panType, daXianValue, liuNianValue)
    return { content(this, it) }
}

fun dayContentType(items: List<SanHeSingleTimeInfoBean>) = SanHePanItemTypeLambda(items)

fun dayItemContent(
    items: List<SanHeSingleTimeInfoBean>, liuRi: MutableIntState, onSelectChange: (Int, Int, Int, Int, Int, Int) -> Unit,
    liuRiValue: MutableIntState, liuYue: MutableIntState, liuShi: MutableIntState, liuShiValue: MutableIntState,
    daXian: MutableIntState, liuNian: MutableIntState, panType: MutableIntState, daXianValue: MutableIntState,
    liuNianValue: MutableIntState, liuYueValue: MutableIntState, firstLiuYueValue: Int
): @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit {
    // Unlike the states, firstLiuYueValue is a plain Int copied at call time. The rows see a new
    // value only after dayItemContent is called again.
    val content = SanHePanItemContentLambda(items, liuRi, onSelectChange, liuRiValue, liuYue, liuShi, liuShiValue, daXian, liuNian,
        panType, daXianValue, liuNianValue, liuYueValue, firstLiuYueValue)
    return { content(this, it) }
}

fun hourContentType(items: List<SanHeSingleTimeInfoBean>) = LiuShiItemContentType(items)

fun hourItemContent(
    items: List<SanHeSingleTimeInfoBean>, liuShi: MutableIntState, onSelectChange: (Int, Int, Int, Int, Int, Int) -> Unit,
    liuShiValue: MutableIntState, liuYue: MutableIntState, liuRi: MutableIntState, daXian: MutableIntState,
    liuNian: MutableIntState, panType: MutableIntState, daXianValue: MutableIntState, liuNianValue: MutableIntState,
    liuYueValue: MutableIntState, liuRiValue: MutableIntState, firstLiuYueValue: Int, firstLiuRiValue: Int
): @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit {
    // firstLiuYueValue and firstLiuRiValue are plain Ints fixed when hourItemContent runs; all the
    // other arguments are shared states.
    val content = LiuShiItemContent(items, liuShi, onSelectChange, liuShiValue, liuYue, liuRi, daXian, liuNian, panType,
        daXianValue, liuNianValue, liuYueValue, liuRiValue, firstLiuYueValue, firstLiuRiValue)
    return { content(this, it) }
}

/** Branch index (子 = 0) of each cell of the 4 x 4 square, row by row; -1 is the middle. */
private val SQUARE = listOf(
    listOf(5, 6, 7, 8), listOf(4, -1, -1, 9), listOf(3, -1, -1, 10), listOf(2, 1, 0, 11)
)

/**
 * The chart: each palace with its stem and branch, its names (本命 first, then the selected level's) and its stars; the
 * 命宫 is framed in blue.
 */
@Composable
fun SanHePanView(bean: SanHePanDataBean, panType: Int, padding: Dp = 4.dp) {
    // Palaces are read by branch index, so entry 0 is the 子 palace. A list shorter than 12 leaves
    // the missing cells empty.
    val palaces = bean.shiErGong.orEmpty()
    // Two fingers (or a chart already zoomed) zoom and move it; a double tap toggles 1x/3x; a tap frames a palace.
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val isCanZooming = remember { mutableStateOf(false) }
    val eventCount = remember { mutableIntStateOf(0) }
    // -1 frames nothing, because no palace branch is negative.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    // This is a plain ref rather than state, so onSizeChanged writes the rects without causing
    // recomposition. The tap handler receives the ref itself, so a later write still reaches its
    // pointerInput(Unit) block, which never restarts.
    val cells = remember { Ref.ObjectRef<List<PageNavigator>>().apply { element = emptyList() } }
    val inset = with(LocalDensity.current) { padding.toPx() }
    // The pointerInput keyed on isCanZooming.value cancels and restarts its gesture block whenever
    // that flag flips. The two Unit-keyed blocks run for the whole life of the box.
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f)
        .graphicsLayer { scaleX = scale.floatValue; scaleY = scale.floatValue; translationX = offset.value.x; translationY = offset.value.y }
        .onSizeChanged { size ->
            val w = (size.width - 2 * inset) / 4
            val h = (size.height - 2 * inset) / 4
            // Example: a 1000 px box with a 10 px inset gives w = h = 245, so branch 6 (row 0,
            // column 1) spans x 255..500 and y 10..255. The inset is added because padding comes
            // after the pointer inputs in the chain, so tap offsets start at the box's outer edge
            // while the grid starts inside it. The size is the layout size, which the
            // graphicsLayer scale does not affect. Middle cells produce no rect, which leaves
            // twelve.
            cells.element = SQUARE.flatMapIndexed { row, branches ->
                branches.mapIndexedNotNull { col, branch ->
                    if (branch < 0) null else PageNavigator(branch, Rect(inset + col * w, inset + row * h, inset + (col + 1) * w, inset + (row + 1) * h))
                }
            }
        }
        .pointerInput(Unit) { zoomingGestures(1f, eventCount, scale, isCanZooming) }
        .pointerInput(isCanZooming.value) { zoomTransformGestures(isCanZooming, 1f, 3f, scale, offset) }
        .pointerInput(Unit) { zoomTapGestures(scale, 1f, 3f, offset, cells, selectedIndex) }
        .background(Color.White).padding(padding)) {
        // Four weighted rows of four weighted cells split the padded square evenly, matching the
        // rects computed in onSizeChanged.
        Column(Modifier.fillMaxSize()) {
            SQUARE.forEach { row ->
                Row(Modifier.fillMaxWidth().weight(1f)) {
                    row.forEach { branch ->
                        val gong = palaces.getOrNull(branch)
                        val cell = Modifier.weight(1f).fillMaxHeight()
                        // Middle cells (-1) and branches past the end of the list get null from
                        // getOrNull and stay empty boxes.
                        if (gong == null) {
                            Box(cell)
                        } else {
                            // when takes the first match, so a tapped palace shows orange even if
                            // it is the 命宫, and selectedIndex -1 matches no branch.
                            val frame = when (branch) {
                                selectedIndex.intValue -> tappedColor
                                bean.mingGongIndex -> selectedColor
                                else -> Color(0xFFDDDDDD)
                            }
                            Column(cell.border(1.dp, frame).padding(2.dp)) {
                                // Stars run zhuXing, then jiXing, then liuShaXing, with null lists
                                // treated as empty. This text takes the cell's spare height
                                // through weight 1.
                                val stars = gong.zhuXing.orEmpty() + gong.jiXing.orEmpty() + gong.liuShaXing.orEmpty()
                                Text(stars.joinToString(" ") { it.starName.orEmpty() }, color = cellTextColor, fontSize = 9.sp,
                                    lineHeight = 10.sp, modifier = Modifier.weight(1f))
                                // take(panType + 1) shows names up to the current level. With
                                // panType 2 the first three names show, and with 0 only the first.
                                // A negative panType is clamped to 0, and a shorter list is shown
                                // whole.
                                Text(gong.gongName.orEmpty().take(panType.coerceAtLeast(0) + 1).joinToString(" "),
                                    color = selectedColor, fontSize = 10.sp)
                                Text("${gong.tianGan.orEmpty()}${gong.diZhi.orEmpty()}", color = cellTextColor, fontSize = 9.sp)
                            }
                        }
                    }
                }
            }
        }
        // Drawn after the grid inside the same Box, so the birth data sits over the middle of the
        // chart. listOfNotNull drops any null fields.
        val info = bean.basicInfo
        Column(Modifier.fillMaxSize().padding(horizontal = 80.dp, vertical = 80.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            listOfNotNull(info?.name, info?.yinYang, info?.mingJu, info?.solarText, info?.lunarText, info?.baZi).forEach {
                Text(it, color = cellTextColor, fontSize = 10.sp, textAlign = TextAlign.Center)
            }
        }
    }
}

/** The 飞星 / 四化 chart: each palace with its stem and branch, its name and its stars; the 命宫 framed in blue, [framedPalace] in orange. */
@Composable
fun FeiXingPanView(bean: com.velviria.elrevan.professionalpanlib.bean.FeiXingPanDataBean, framedPalace: Int = -1) {
    // Uses the same SQUARE layout and frame rule as SanHePanView, but without zoom or taps.
    // framedPalace takes precedence over the 命宫, and its default of -1 frames nothing. The names
    // line shows gongName as is, not cut by level.
    val palaces = bean.shiErGong.orEmpty()
    Column(Modifier.fillMaxWidth().aspectRatio(1f).background(Color.White).padding(4.dp)) {
        SQUARE.forEach { row ->
            Row(Modifier.fillMaxWidth().weight(1f)) {
                row.forEach { branch ->
                    val gong = palaces.getOrNull(branch)
                    val cell = Modifier.weight(1f).fillMaxHeight()
                    if (gong == null) Box(cell) else Column(
                        cell.border(1.dp, when (branch) {
                            framedPalace -> tappedColor
                            bean.mingGongIndex -> selectedColor
                            else -> Color(0xFFDDDDDD)
                        }).padding(2.dp)
                    ) {
                        // otherXing follows zhuXing, with both lists null-safe, and each entry is
                        // joined by spaces using its string form.
                        Text((gong.zhuXing.orEmpty() + gong.otherXing.orEmpty()).joinToString(" "), color = cellTextColor,
                            fontSize = 9.sp, lineHeight = 10.sp, modifier = Modifier.weight(1f))
                        Text(gong.gongName.orEmpty(), color = selectedColor, fontSize = 10.sp)
                        Text("${gong.tianGan.orEmpty()}${gong.diZhi.orEmpty()}", color = cellTextColor, fontSize = 9.sp)
                    }
                }
            }
        }
    }
}

/** One palace of a 命书 list: its stem and branch over its main stars, on [bgRes] (-1: none), [size] large. */
@Composable
fun MingShuGongWeiItem(
    bean: com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean.PartTopsBean, bgRes: Int, top: Dp, size: androidx.compose.ui.unit.DpSize
) {
    // bgRes -1 skips the image; any other id is painted stretched over the tile with FillBounds.
    val background = if (bgRes == -1) Modifier else Modifier.paint(androidx.compose.ui.res.painterResource(bgRes), contentScale = androidx.compose.ui.layout.ContentScale.FillBounds)
    // In the modifier order, the top padding sits outside the fixed size, the image and the border
    // fill that size, and the inner 6 dp padding holds the two texts.
    Column(
        Modifier.padding(top = top).size(size).then(background).border(1.dp, Color(0xFFDDDDDD)).padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(bean.gan_zhi.orEmpty(), color = selectedColor, fontSize = 14.sp)
        Text(bean.xing.orEmpty(), color = cellTextColor, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}
