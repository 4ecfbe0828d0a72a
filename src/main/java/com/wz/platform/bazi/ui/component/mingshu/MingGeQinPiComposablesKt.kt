/*
 * Renders a white rounded card of analysis sections from a MingGeQinPiBean, with
 * MingGeQinPiContent as its one public entry. Most sections turn their bean into a list of text
 * lines and pass that list to QinPiAnalysisCard. Some of those lines are prefixed with a string
 * resource label or decorated with wrapSpan. QinPiAnalysisCard draws a subtitle, an optional table
 * from buildTableViewBean, and then either the lines or a placeholder. The ShiShenWangRuo section
 * instead draws a 260dp pan diagram, placing labels through ContentGridSection, plus a coloured
 * annotated text block built from the same item list. One expanded flag chooses between full
 * content and placeholders in every section, while titles and tables show either way.
 */
package com.wz.platform.bazi.ui.component.mingshu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wz.platform.base.ext.formatText
import com.wz.platform.base.util.WuXingColorUtil
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.CommonTgdzSingleItemBean
import com.wz.platform.bazi.bean.MingGeQinPiBean
import com.wz.platform.bazi.bean.MingGeQinPiPartBean
import com.wz.platform.bazi.bean.MingGeQinPiShiShenWangRuoBean
import com.wz.platform.bazi.bean.MingGeQinPiShiShenWangRuoZongJieBean
import com.wz.platform.bazi.bean.MingGeQinPiWangRuoBean

import app.bazi.panel.buildTableViewBean
import app.bazi.panel.scoreLevelText
import app.bazi.panel.wrapSpan
import app.resource.SpanUtils

/**
 * Lists the bean's content lines, then one more line when remark is non-null: the
 * geju_tedian_title string followed by the span-wrapped remark. A null remark leaves just the
 * content lines.
 */
@Composable
private fun MingGeQinPiPartSection(
    modifier: Modifier,
    bean: MingGeQinPiPartBean,
    expanded: Boolean,
) {
    val content = mutableListOf<String>().apply {
        addAll(bean.content)
        bean.remark?.let {
            add(SpanUtils.getStringRes(R.string.archive_mingshu_mingge_qinpi_geju_tedian_title) + it.wrapSpan())
        }
    }
    QinPiAnalysisCard(
        modifier = modifier,
        title = bean.title,
        tianGanDiZhi = bean.tianGanDiZhi,
        primaryContent = content,
        secondaryContent = null,
        expanded = expanded,
    )
}

/**
 * Unlike the list-style sections, this draws a centred title with no table. When expanded it shows
 * the score label beside scoreLevelText(score) in the paid theme colour, then the formatted
 * description; when collapsed, a placeholder sits under the title.
 */
@Composable
private fun ShiShenWangRuoSummarySection(
    modifier: Modifier,
    bean: MingGeQinPiShiShenWangRuoZongJieBean,
    expanded: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AnalysisComponents.TitleText(
            modifier = Modifier.fillMaxWidth(),
            text = bean.title,
        )

        if (expanded) {
            Row(
                modifier = Modifier.padding(top = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.archive_mingshu_mingge_qinpi_score_tip),
                    color = colorResource(com.wz.platform.base.R.color.base_color_333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = scoreLevelText(bean.score),
                    color = colorResource(com.wz.platform.base.R.color.base_theme_color_paid),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The share title joins the section title, a newline, the score label and the level
            // text, so a shared copy carries the same score line shown above it.
            AnalysisComponents.DescriptionBlock(
                modifier = Modifier.fillMaxWidth(),
                text = bean.dec.formatText(),
                shareTitle = "${bean.title}\n${stringResource(R.string.archive_mingshu_mingge_qinpi_score_tip)}${scoreLevelText(bean.score)}",
            )
        } else {
            AnalysisComponents.PlaceholderBlock(
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Draws a header and six sections inside one white card with 8dp corners and 10dp inner padding.
 */
@Composable
fun MingGeQinPiContent(
    modifier: Modifier,
    bean: MingGeQinPiBean,
    expanded: Boolean,
) {
    Column(
        modifier = modifier
            .background(
                color = colorResource(com.wz.platform.base.R.color.white),
                shape = RoundedCornerShape(8.dp),
            )
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AnalysisComponents.SectionHeader(
            modifier = Modifier.fillMaxWidth(),
            text = SpanUtils.getStringRes(R.string.archive_mingshu_mingge_qinpi_title),
        )
        // One modifier value is reused by all six sections, so each takes full width and sits 10dp
        // below the element before it.
        val sectionModifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
        // Every section below is passed the caller's expanded flag.
        // Sections appear in the order written.
        WangRuoSection(
            modifier = sectionModifier,
            bean = bean.wuXingWangRuo,
            expanded = expanded,
        )
        WuXingWangRuoPartSection(
            modifier = sectionModifier,
            bean = bean.shenQiangShenRuo,
            expanded = expanded,
        )
        XiYongShenSection(
            modifier = sectionModifier,
            bean = bean.xiYongShen,
            expanded = expanded,
        )
        MingGeQinPiPartSection(
            modifier = sectionModifier,
            bean = bean.xianTianGeJu,
            expanded = expanded,
        )
        ShiShenWangRuoSection(
            modifier = sectionModifier,
            bean = bean.shiShenWangRuo,
            expanded = expanded,
        )
        // The summary bean is nested inside shiShenWangRuo, so it renders directly after that
        // section from the same data object.
        ShiShenWangRuoSummarySection(
            modifier = sectionModifier,
            bean = bean.shiShenWangRuo.mingGeZongJie,
            expanded = expanded,
        )
    }
}

// Places the first five entries at the five fixed points of the diagram; fewer entries draw nothing.
@Composable
private fun ContentGridSection(
    modifier: Modifier,
    contentList: List<String>,
    title: Boolean,
    colorResId: List<Int>? = null,
) {
    if (contentList.size < 5) return
    val defaultColor = colorResource(com.wz.platform.base.R.color.base_color_333)
    val fontWeight = if (title) FontWeight.Bold else FontWeight.Normal
    val fontSize = if (title) 16.sp else 13.sp
    // Scale factor for the label layer versus the detail layer; the offsets below are dp values
    // scaled from it. A title gives top 80, side 10 and bottom 35, while a detail gives 64, 8 and
    // 28.
    val sz = if (title) 1.0f else 0.8f
    val topOffset = sz * 80
    val hOffset = sz * 10
    val bhOffset = sz * 35
    // Pairs every entry with a colour. Index i takes colorResId[i] when that index exists, so a
    // null or shorter list falls back to base_color_333 for the remaining entries.
    val textList = buildList(contentList.size) {
        for ((i, text) in contentList.withIndex()) {
            val color = if (colorResId != null && i in colorResId.indices) {
                colorResource(colorResId[i])
            } else {
                defaultColor
            }
            add(text to color)
        }
    }
    // Positions run clockwise from top centre: index 1 top-right, 2 bottom-right, 3 bottom-left, 4
    // top-left. The upper side points drop by topOffset from the top edge, and the lower points
    // rise by bhOffset from the bottom.
    Box(
        modifier = modifier,
    ) {
        Text(
            text = textList[0].first,
            modifier = Modifier.align(Alignment.TopCenter),
            color = textList[0].second,
            fontSize = fontSize,
            fontWeight = fontWeight,
        )
        Text(
            text = textList[1].first,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = topOffset.dp, end = hOffset.dp),
            color = textList[1].second,
            fontSize = fontSize,
            fontWeight = fontWeight,
        )
        Text(
            text = textList[2].first,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = bhOffset.dp, bottom = bhOffset.dp),
            color = textList[2].second,
            fontSize = fontSize,
            fontWeight = fontWeight,
        )
        Text(
            text = textList[3].first,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = bhOffset.dp, bottom = bhOffset.dp),
            color = textList[3].second,
            fontSize = fontSize,
            fontWeight = fontWeight,
        )
        Text(
            text = textList[4].first,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = hOffset.dp, top = topOffset.dp),
            color = textList[4].second,
            fontSize = fontSize,
            fontWeight = fontWeight,
        )
    }
}

/**
 * Maps a nullable mark to a colour resource. Null is treated as 0 and gets the wood resource, 2
 * gets the fire resource, and every other value, for example 1, falls back to base_color_333.
 */
private fun wuXingColorResource(mark: Int?): Int =
    when (mark ?: 0) {
        0 -> com.wz.platform.base.R.color.base_wuxing_color_wood
        2 -> com.wz.platform.base.R.color.base_wuxing_color_fire
        else -> com.wz.platform.base.R.color.base_color_333
    }

/**
 * Shared layout for the list-style sections: subtitle, then a table only when buildTableViewBean
 * returns non-null, then the text lines. The table is drawn whether or not the card is expanded;
 * only the text list is swapped for a placeholder when collapsed.
 */
@Composable
private fun QinPiAnalysisCard(
    modifier: Modifier,
    title: String,
    tianGanDiZhi: List<List<CommonTgdzSingleItemBean>>,
    primaryContent: List<String>?,
    secondaryContent: List<String>?,
    expanded: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AnalysisComponents.SubtitleText(
            modifier = Modifier.fillMaxWidth(),
            text = title,
        )
        val tableViewBean = tianGanDiZhi.buildTableViewBean()
        if (tableViewBean != null)
            AnalysisComponents.AnalysisTable(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                mingShuBean = tableViewBean,
            )
        // Primary lines come before secondary lines, and a null list is skipped, so two nulls give
        // an empty list to the bullet list.
        val list = buildList {
            if (primaryContent != null)
                addAll(primaryContent)
            if (secondaryContent != null)
                addAll(secondaryContent)
        }
        if (expanded) {
            // The card title also serves as the share title for the bullet list.
            AnalysisComponents.AnalysisBulletList(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                contentList = list,
                shareTitle = title,
            )
        } else {
            AnalysisComponents.PlaceholderBlock(
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Same shape as MingGeQinPiPartSection, but it always adds the good-label line with youDian
 * appended as is. It adds the bad-label line with span-wrapped queDian only when queDian is
 * non-null.
 */
@Composable
private fun WuXingWangRuoPartSection(
    modifier: Modifier,
    bean: MingGeQinPiPartBean,
    expanded: Boolean,
) {
    val content = mutableListOf<String>().apply {
        addAll(bean.content)
        add(SpanUtils.getStringRes(R.string.archive_mingshu_mingge_qinpi_wuxing_wangruo_good) + bean.youDian)
        bean.queDian?.let {
            add(SpanUtils.getStringRes(R.string.archive_mingshu_mingge_qinpi_wuxing_wangruo_bad) + it.wrapSpan())
        }
    }
    QinPiAnalysisCard(
        modifier = modifier,
        title = bean.title,
        tianGanDiZhi = bean.tianGanDiZhi,
        primaryContent = content,
        secondaryContent = null,
        expanded = expanded,
    )
}

/**
 * Keeps the subtitle and table visible in both states. When expanded it replaces the placeholder
 * with the centred pan diagram and the per-item text, both built from wuXingShiShenItemList.
 */
@Composable
private fun ShiShenWangRuoSection(
    modifier: Modifier,
    bean: MingGeQinPiShiShenWangRuoBean,
    expanded: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AnalysisComponents.SubtitleText(
            modifier = Modifier.fillMaxWidth(),
            text = bean.title,
        )
        val tableViewBean = bean.tianGanDiZhi.buildTableViewBean()
        if (tableViewBean != null)
            AnalysisComponents.AnalysisTable(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                mingShuBean = tableViewBean,
            )
        if (expanded) {
            WuXingPanDiagram(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp),
                bean = bean,
            )
            ShiShenItemsText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                bean = bean,
            )
        } else {
            AnalysisComponents.PlaceholderBlock(
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun ShiShenItemsText(
    modifier: Modifier,
    bean: MingGeQinPiShiShenWangRuoBean,
) {
    // Builds one line per item in the form title（tag）： followed by the two shiShen values. Each
    // value carries its number and unit string, takes its colour from its own mark through
    // wuXingColorResource, and the two are separated by a full-width semicolon.
    val content = buildAnnotatedString {
        bean.wuXingShiShenItemList.forEachIndexed { index, item ->
            append("${item.title}（${item.tag}）：")

            withStyle(SpanStyle(color = colorResource(wuXingColorResource(item.shiShenItem1.mark)))) {
                append(
                    "${item.shiShenItem1.value} ${item.shiShenItem1.number}${stringResource(
                        R.string.archive_mingshu_mingge_qinpi_pan_analysis_number_unit
                    )}"
                )
            }

            append("；")

            withStyle(SpanStyle(color = colorResource(wuXingColorResource(item.shiShenItem2.mark)))) {
                append(
                    "${item.shiShenItem2.value} ${item.shiShenItem2.number}${stringResource(
                        R.string.archive_mingshu_mingge_qinpi_pan_analysis_number_unit
                    )}"
                )
            }

            // A newline goes only between items, so three items give two breaks and no trailing
            // blank line; an empty list yields empty text inside the f5 box.
            if (index < bean.wuXingShiShenItemList.lastIndex) {
                append("\n")
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .background(
                    color = colorResource(com.wz.platform.base.R.color.base_color_f5),
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(10.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = content,
                color = colorResource(com.wz.platform.base.R.color.base_color_333),
                fontSize = 15.sp,
                lineHeight = 24.sp,
            )
        }
    }
}

/**
 * For each item in list order, collects its wuXing label, that label's colour from
 * WuXingColorUtil, and a two-line detail of subValue and number for both shiShen items. Index i of
 * all three lists refers to the same item.
 */
@Composable
private fun WuXingPanDiagram(
    modifier: Modifier,
    bean: MingGeQinPiShiShenWangRuoBean,
) {
    val leftTop = mutableListOf<String>()
    val left = mutableListOf<String>()
    val colorResId = mutableListOf<Int>()
    bean.wuXingShiShenItemList.forEach { item ->
        leftTop.add(item.wuXing)
        colorResId.add(WuXingColorUtil.getColorResId(item.wuXing))
        left.add(
            "${item.shiShenItem1.subValue} ${item.shiShenItem1.number}\n${item.shiShenItem2.subValue} ${item.shiShenItem2.number}"
        )
    }
    // A fixed 260dp square with the pan drawable stretched to fill it. The children are layered,
    // so the labels, details and centre line all overlap the background.
    Box(
        modifier = modifier
            .size(260.dp)
            .paint(
                painter = painterResource(R.drawable.mingshu_mingge_wuxing_pan_bg),
                contentScale = ContentScale.FillBounds,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The label layer fills the square and uses title styling. With fewer than five items
        // neither grid layer draws, but the centre line still does.
        ContentGridSection(
            modifier = Modifier.fillMaxSize(),
            contentList = leftTop,
            title = true,
            colorResId = colorResId,
        )
        // The detail layer is inset 25dp and uses the 0.8 scale, so its points sit inside the
        // label points. It passes no colours, so every detail uses the default colour.
        ContentGridSection(
            modifier = Modifier
                .fillMaxSize()
                .padding(25.dp),
            contentList = left,
            title = false,
        )
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The centre text colours tianYunWuXing with the resource that WuXingColorUtil returns
            // for that same string.
            val tianYunWuXingResId = WuXingColorUtil.getColorResId(bean.tianYunWuXing)
            Text(
                text = stringResource(R.string.archive_mingshu_mingge_qinpi_pan_wuxing_tip),
                color = colorResource(com.wz.platform.base.R.color.base_color_333),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = bean.tianYunWuXing,
                color = colorResource(tianYunWuXingResId),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Composable
private fun WangRuoSection(
    modifier: Modifier,
    bean: MingGeQinPiWangRuoBean,
    expanded: Boolean,
) {
    // Builds the longest list of any section, in this order: content, a blank spacer line, the
    // span-wrapped header, and one line per qingKuang entry. Then come the remark lines after
    // another spacer, the good line, and finally the optional bad line.
    val content = mutableListOf<String>().apply {
        addAll(bean.content)
        add(" ")
        add(SpanUtils.getStringRes(R.string.archive_mingshu_mingge_qinpi_wuxing_wangruo_title).wrapSpan())
        // Each qingKuang entry becomes title：guide（content）; a null list and an empty list both
        // add no lines.
        bean.qingKuang?.map { "${it.title}：${it.guide}（${it.content}）" }?.let { addAll(it) }
        // The spacer is added whenever remark is non-null, so an empty remark list still adds a
        // lone blank line.
        bean.remark?.let {
            add(" ")
            addAll(it.map { text -> text.wrapSpan() })
        }
        // youDian is appended as is, while queDian below is span-wrapped and skipped when null.
        add(SpanUtils.getStringRes(R.string.archive_mingshu_mingge_qinpi_wuxing_wangruo_good) + bean.youDian)
        bean.queDian?.let {
            add(SpanUtils.getStringRes(R.string.archive_mingshu_mingge_qinpi_wuxing_wangruo_bad) + it.wrapSpan())
        }
    }
    QinPiAnalysisCard(
        modifier = modifier,
        title = bean.title,
        tianGanDiZhi = bean.tianGanDiZhi,
        primaryContent = content,
        secondaryContent = null,
        expanded = expanded,
    )
}

/**
 * After the content lines, adds the xishen-labelled line for a non-null xiYongShen, then the
 * jishen-labelled line for a non-null jiShen, each span-wrapped. With both null the card shows
 * only the content lines.
 */
@Composable
private fun XiYongShenSection(
    modifier: Modifier,
    bean: MingGeQinPiPartBean,
    expanded: Boolean,
) {
    val content = mutableListOf<String>().apply {
        addAll(bean.content)
        bean.xiYongShen?.let {
            add(SpanUtils.getStringRes(R.string.archive_mingshu_mingge_qinpi_xishen) + it.wrapSpan())
        }
        bean.jiShen?.let {
            add(SpanUtils.getStringRes(R.string.archive_mingshu_mingge_qinpi_jishen) + it.wrapSpan())
        }
    }
    QinPiAnalysisCard(
        modifier = modifier,
        title = bean.title,
        tianGanDiZhi = bean.tianGanDiZhi,
        primaryContent = content,
        secondaryContent = null,
        expanded = expanded,
    )
}
