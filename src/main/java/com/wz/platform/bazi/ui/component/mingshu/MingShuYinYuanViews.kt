/*
 * Draws a white rounded card from a YinYuanQinPiBean by stacking a title, a pillar table, a table
 * with relation lines, an optional keyword table, an image section with placed labels, and titled
 * text items. The same showDec flag goes to every section. When it is true, sections show their
 * text or labelled image. When it is false, most show a divider, and the image section shows a
 * locked button that opens the detail page through BaZiAnalysisNavigator. Table sections share
 * AnalysisSection, which builds a table bean with buildTableViewBean and merges content and remark
 * strings into one keyword list.
 */
package com.wz.platform.bazi.ui.component.mingshu

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wz.platform.base.R.color
import com.wz.platform.base.ext.formatText
import com.wz.platform.base.ext.withSeparator
import com.wz.platform.bazi.R.drawable
import com.wz.platform.bazi.R.string
import com.wz.platform.bazi.bean.CommonTgdzSingleItemBean
import com.wz.platform.bazi.bean.CommonTitleAndDecListBean
import com.wz.platform.bazi.bean.MingZhuXingGePartBean
import com.wz.platform.bazi.bean.YinYuanQinPiBean
import com.wz.platform.bazi.bean.YinYuanQinPiTaoHuaBean
import com.wz.platform.bazi.bean.YinYuanQinPiYuCeBean

import app.bazi.panel.BaZiAnalysisNavigator
import app.bazi.panel.buildTableViewBean
import app.bazi.panel.wrapSpan
import app.util.AppContextHolder

import math.MathUtils

import oms.mmc.compose.fast.ext.currentContext
import oms.mmc.compose.fast.ext.click
import oms.mmc.util.UiUtils

/**
 * Draws one bold 15sp string in a white 16dp pill with a 1dp color_F7ECDF border. The caller's
 * modifier comes first in the chain, so its alignment and padding sit outside the background and
 * border.
 */
@Composable
private fun WuXingLabel(
    modifier: Modifier,
    text: String,
    textColor: Color,
) {
    Box(
        modifier = modifier
            .background(colorResource(color.white), RoundedCornerShape(16.dp))
            .border(1.dp, colorResource(color.color_F7ECDF), RoundedCornerShape(16.dp))
            .padding(start = 12.dp, top = 5.dp, end = 12.dp, bottom = 5.dp)
    ) {
        Text(text = text, color = textColor, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Renders the fixed section order qiXing table, qiGong relations, taoHua, yuCe, then one DecItem
 * per decList entry. Each of these children gets 10dp of top spacing from itemModifier.
 */
@Composable
fun YinYuanQinPiCard(
    modifier: Modifier,
    bean: YinYuanQinPiBean,
    showDec: Boolean,
) {
    Column(
        modifier = modifier
            .background(colorResource(color.white), RoundedCornerShape(8.dp))
            .padding(10.dp),
    ) {
        // Modifiers are immutable values, so this one instance can be shared by every child below.
        val itemModifier = Modifier.fillMaxWidth().padding(top = 10.dp)
        AnalysisComponents.CardTitle(Modifier.fillMaxWidth(), bean.title)
        GePartTable(itemModifier, bean.qiXing, showDec)
        GePartRelations(itemModifier, bean.qiGong, showDec)
        TaoHuaSection(itemModifier, bean.taoHua, showDec)
        YuCeSection(itemModifier, bean.yuCe, showDec)
        bean.decList.forEach { dec ->
            DecItem(itemModifier, dec, showDec)
        }
    }
}

/**
 * The title is drawn whenever it is non-empty, even when showDec is false. In that case only the
 * text is replaced by a divider.
 */
@Composable
private fun DecItem(modifier: Modifier, bean: CommonTitleAndDecListBean, showDec: Boolean) {
    Column(modifier) {
        if (!bean.title.isNullOrEmpty()) {
            AnalysisComponents.SectionTitle(Modifier.fillMaxWidth(), bean.title)
        }
        if (showDec) {
            AnalysisComponents.DescriptionBlock(
                Modifier.fillMaxWidth(), formatText(bean.dec), title = bean.title
            )
        } else {
            AnalysisComponents.DividerLine(Modifier.fillMaxWidth(), true)
        }
    }
}

/**
 * Passes all tianGanDiZhi rows to the table, wraps remark into a one-item list, and turns each
 * typeValue into its own single-string row. It also adds an extra table line that draws a labelled
 * connector for each ganZhiRelationList entry.
 */
@Composable
private fun GePartRelations(modifier: Modifier, bean: MingZhuXingGePartBean, showDec: Boolean) {
    val remarkList = bean.remark?.let { listOf(it) }
    AnalysisSection(
        modifier,
        bean.title,
        bean.tianGanDiZhi,
        bean.content,
        remarkList,
        bean.typeValue?.map { listOf(it) },
        showDec = showDec
    ) {
        // Starts at 0, so on the first composition every connector has zero offset and width.
        // onGloballyPositioned then stores the real width, which recomposes the lines into place.
        val cellWidth = remember { mutableIntStateOf(0) }
        Column(
            Modifier.fillMaxWidth().padding(start = 10.dp, top = 10.dp, end = 10.dp)
                .onGloballyPositioned {
                    // The callback comes after the padding in the chain, so this is the inner
                    // width in pixels, excluding the 10dp side padding.
                    cellWidth.intValue = it.size.width
                },
        ) {
            bean.ganZhiRelationList?.forEach {
                // The row is split into four pillar columns; the line joins the centers of the two related columns
                val cell = cellWidth.intValue / 4f
                // Worked example with a 400px column: cell is 100. For index1=3 and index2=1, min
                // is 1 and max is 3. The line starts at 1*100+50=150px and is 2*100=200px long, so
                // it ends at 350px, the center of column 3. The order of the two indices does not
                // matter.
                val minSize = MathUtils.min(it.index1, it.index2)
                val maxSize = MathUtils.max(it.index1, it.index2)
                val width = maxSize - minSize
                // Converts with the application context from AppContextHolder rather than the
                // composition's density.
                val startOffset = UiUtils.pxToDp(AppContextHolder.instance.context, minSize * cell + cell / 2f)
                val lineWidth = UiUtils.pxToDp(AppContextHolder.instance.context, width * cell)
                // The line is pinned to the start of this 35dp-tall box. The label is centered
                // over it, and its base_color_f5 background hides the part of the line behind the
                // text.
                Box(
                    Modifier.padding(start = startOffset.dp).height(35.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Box(Modifier.width(lineWidth.dp).height(1.dp).background(colorResource(color.base_color_333)))
                    Text(
                        text = withSeparator(it.relation, " "),
                        modifier = Modifier.align(Alignment.Center).background(colorResource(color.base_color_f5)),
                        color = colorResource(color.base_color_333),
                        fontSize = 14.sp
                    )
                }

            }
        }
    }
}

/**
 * Only when tianGanDiZhi has exactly four entries are entries 1 and 2 used as table rows, and the
 * ganZhi strings of entries 0 and 3 used as tgdzTexts1 and tgdzTexts2, with null ganZhi becoming
 * "". For any other size it passes an empty list and null texts.
 */
@Composable
private fun GePartTable(modifier: Modifier, bean: MingZhuXingGePartBean, showDec: Boolean) {
    val remarkList = bean.remark?.let { listOf(it) }
    val tgdzList = ArrayList<List<CommonTgdzSingleItemBean>>()
    if (bean.tianGanDiZhi.size == 4) {
        tgdzList.add(bean.tianGanDiZhi[1])
        tgdzList.add(bean.tianGanDiZhi[2])
    }
    AnalysisSection(
        modifier,
        bean.title,
        tgdzList,
        bean.content,
        remarkList,
        tgdzTexts1 = if (bean.tianGanDiZhi.size == 4) bean.tianGanDiZhi[0].map {
            it.ganZhi ?: ""
        } else null,
        tgdzTexts2 = if (bean.tianGanDiZhi.size == 4) bean.tianGanDiZhi[3].map {
            it.ganZhi ?: ""
        } else null,
        showDec = showDec
    )
}

/**
 * Always draws the title. The table appears only when buildTableViewBean returns a non-null bean.
 * The keyword list or divider always follows.
 */
@Composable
private fun AnalysisSection(
    modifier: Modifier,
    title: String,
    tgdzList: List<List<CommonTgdzSingleItemBean>>,
    contentList: List<String>?,
    remarkList: List<String>?,
    shenShaList: List<List<String>>? = null,
    tgdzTexts1: List<String>? = null,
    tgdzTexts2: List<String>? = null,
    showDec: Boolean,
    extraLineContent: (@Composable ColumnScope.() -> Unit)? = null,
) {
    Column(modifier) {
        AnalysisComponents.SectionTitle(Modifier.fillMaxWidth(), title)
        val tableBean = tgdzList.buildTableViewBean(shenShaList, tgdzTexts1, tgdzTexts2)
        tableBean?.apply {
            // Inside apply, the bare name resolves to the function parameter, so this copies the
            // caller's lambda, or null, onto the table bean before it is drawn.
            this.extraLineContent = extraLineContent
            AnalysisComponents.TableSection(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                data = this
            )
        }
        // Content strings come first, then remarks. A null list is skipped, so if both are null an
        // empty list is passed to KeywordList.
        val list = ArrayList<String>()
        contentList?.let { list.addAll(it) }
        remarkList?.let { list.addAll(it) }
        if (showDec) {
            AnalysisComponents.KeywordList(Modifier.fillMaxWidth().padding(top = 15.dp), list, title = title)
        } else {
            AnalysisComponents.DividerLine(Modifier.fillMaxWidth(), true)
        }
    }
}

/**
 * For each content item, adds the span-wrapped title when it is non-empty, then the formatted dec.
 * A two-item list with one empty title therefore yields three strings. The whole section, title
 * included, is omitted when the bean or its tianGanDiZhi is null.
 */
@Composable
private fun TaoHuaSection(
    modifier: Modifier,
    bean: YinYuanQinPiTaoHuaBean?,
    showDec: Boolean,
) {
    val list = ArrayList<String>()
    bean?.content?.forEach {
        if (!it.title.isNullOrEmpty()) {
            list.add(it.title.wrapSpan())
        }
        list.add(formatText(it.dec))
    }
    if (bean?.tianGanDiZhi != null) {
        AnalysisSection(
            modifier,
            bean.title,
            bean.tianGanDiZhi,
            list,
            null,
            bean.shenSha,
            showDec = showDec
        )
    }
}

/**
 * When showDec is true, draws a fixed 320x270dp frame with a 260dp centered image and up to seven
 * labels around it. When it is false, draws a shadow image with a locked button that opens the
 * detail page.
 */
@Composable
private fun YuCeSection(modifier: Modifier, bean: YinYuanQinPiYuCeBean, showDec: Boolean) {
    // The context is kept in remembered state and refreshed on every composition, so the click
    // handler below reads the current value.
    var context by remember { mutableStateOf<Context?>(null) }
    context = currentContext()
    Column(modifier) {
        AnalysisComponents.SectionTitle(Modifier.fillMaxWidth(), bean.title)
        if (showDec) {
            Box(modifier = Modifier.size(320.dp, 270.dp).align(Alignment.CenterHorizontally)) {
                Image(
                    painter = painterResource(drawable.mingshu_yinyuan_zhengyuan_bg),
                    contentDescription = "",
                    modifier = Modifier.size(260.dp).align(Alignment.Center),
                    contentScale = ContentScale.FillBounds
                )
                // Splits on the full-width semicolon. The first three parts fill the top-center,
                // top-start and top-end labels. For example, "A；B" draws A and B and skips the
                // third, and text without the separator draws a single label.
                val infoList = bean.xingGe.split("；")
                if (infoList.isNotEmpty()) {
                    WuXingLabel(
                        Modifier.align(Alignment.TopCenter),
                        infoList[0],
                        colorResource(color.base_wuxing_color_wood)
                    )
                }
                if (infoList.size > 1) {
                    WuXingLabel(
                        Modifier.align(Alignment.TopStart).padding(top = 45.dp),
                        infoList[1],
                        colorResource(color.base_wuxing_color_earth)
                    )
                }
                if (infoList.size > 2) {
                    WuXingLabel(
                        Modifier.align(Alignment.TopEnd).padding(top = 45.dp),
                        infoList[2],
                        colorResource(color.base_wuxing_color_fire)
                    )
                }
                // The width caps of 160dp make the two side labels wrap instead of running into
                // each other across the 320dp frame.
                WuXingLabel(
                    Modifier.align(Alignment.CenterStart).padding(top = 15.dp).widthIn(max = 160.dp),
                    bean.zhangXiang,
                    colorResource(color.base_wuxing_color_fire)
                )
                WuXingLabel(
                    Modifier.align(Alignment.CenterEnd).padding(bottom = 15.dp).widthIn(max = 160.dp),
                    bean.shenGao,
                    colorResource(color.color_C65D25)
                )
                WuXingLabel(
                    Modifier.align(Alignment.BottomEnd).padding(bottom = 50.dp),
                    bean.shengXiao,
                    colorResource(color.base_theme_color_paid)
                )
                WuXingLabel(
                    Modifier.align(Alignment.BottomStart).padding(bottom = 1.dp),
                    bean.yueFen,
                    colorResource(color.base_wuxing_color_gold)
                )
            }
        } else {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The height is derived from the width. For example, a 360dp-wide card gives an
                // image about 360/1.196 ≈ 301dp tall.
                Image(
                    painter = painterResource(drawable.mingshu_ganqing_zhengyuan_shadow),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().aspectRatio(1.196f),
                    contentScale = ContentScale.FillBounds
                )
                // A 23dp corner radius is more than half of the 45dp height, so both ends of the
                // button are fully rounded.
                Box(
                    modifier = Modifier.size(210.dp, 45.dp).align(Alignment.Center)
                        .background(colorResource(color.color_E9EEFE), RoundedCornerShape(23.dp))
                        .border(
                            1.dp,
                            colorResource(color.base_theme_color_paid),
                            RoundedCornerShape(23.dp)
                        ).click {
                            // Uses the context stored in state above, which is refreshed on each
                            // composition before this handler can run.
                            BaZiAnalysisNavigator.openDetailPage(context)
                        }) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(drawable.bazi_mingshu_lock),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp)
                        )
                        Text(
                            text = stringResource(string.archive_mingshu_guide_comment_title),
                            modifier = Modifier.padding(start = 8.dp),
                            color = colorResource(color.base_theme_color_paid),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                }
            }
        }
    }
}
