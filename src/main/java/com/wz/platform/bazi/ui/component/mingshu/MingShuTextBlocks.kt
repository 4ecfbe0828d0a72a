/*
 * Builds the shared Compose text blocks of the 命书 pages: headings at two sizes, paragraphs with
 * highlighted parts, a pillar table with coloured stems and branches, and a tappable lock in place
 * of paid text. ContentSection and ParagraphText reuse ContentText, TableView draws its rows
 * through the private TableRow, and AnalysisComponents only gives these blocks other names. None
 * of the functions keep state.
 */
package com.wz.platform.bazi.ui.component.mingshu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bazi.panel.BaZiAnalysisNavigator
import app.bazi.panel.cleanSpanText
import app.ganzhi.getGanzhiColor
import com.wz.platform.base.R.color
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.MingShuAnalysisTableViewBean
import com.wz.platform.bazi.bean.MingShuAnalysisTableViewSingleGanZhiInfo
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.currentContext

/** The text blocks of the 命书 sections: titles, paragraphs (a `<span>` part in the theme colour), the pillar table and the lock. */
@Composable
fun SectionTitle(modifier: Modifier, title: String?) {
    // A null title is drawn as empty text, so the top padding is still reserved.
    Text(title.orEmpty(), modifier.padding(top = 10.dp), colorResource(color.base_color_333), fontSize = 17.sp, fontWeight = FontWeight.Bold)
}

@Composable
fun SubTitle(modifier: Modifier, title: String?) {
    Text(title.orEmpty(), modifier.padding(top = 10.dp), colorResource(color.base_theme_color_paid), fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

/** One paragraph; [itemTitle] names what it explains. */
@Composable
fun ContentText(modifier: Modifier, content: String, itemTitle: String? = null) {
    // Turning closing tags into opening ones makes every tag a split point, so the pieces
    // alternate plain and tagged: "a<span>b</span>c" becomes ["a", "b", "c"] and only index 1,
    // "b", is styled. An unclosed tag styles everything after it.
    val parts = content.replace("</span>", "<span>").split("<span>")
    val text = buildAnnotatedString {
        parts.forEachIndexed { index, part ->
            if (index % 2 == 1) withStyle(SpanStyle(color = colorResource(color.base_theme_color_paid), fontWeight = FontWeight.Bold)) { append(part.cleanSpanText()) }
            else append(part.cleanSpanText())
        }
    }
    Text(text, modifier.padding(top = 5.dp), colorResource(color.base_color_333), fontSize = 15.sp, lineHeight = 24.sp)
}

@Composable
fun ParagraphText(modifier: Modifier, text: String) = ContentText(modifier, text)

/** Paragraphs one under the other. */
@Composable
fun ContentSection(modifier: Modifier, contentShow: List<String>, title: String? = null) {
    Column(modifier, Arrangement.Top, Alignment.Start) {
        contentShow.forEach { ContentText(Modifier.fillMaxWidth(), it, title) }
    }
}

/** In place of a locked text: a lock and the way to unlock it (the analysis screen's pay dialog). */
@Composable
fun LockedContent(modifier: Modifier) {
    // The context is read during composition so the click lambda can use it later.
    val context = currentContext()
    // Modifier order matters: the top padding comes before the background, border and click, so
    // that gap is neither filled nor tappable, while the 12dp padding after click keeps the inner
    // space inside the tap area.
    Row(
        modifier.padding(top = 10.dp).background(colorResource(color.base_color_f5), RoundedCornerShape(8.dp))
            .border(1.dp, colorResource(color.base_theme_color_paid), RoundedCornerShape(8.dp))
            .click { BaZiAnalysisNavigator.openSummaryPage(context) }.padding(12.dp),
        Arrangement.Center, Alignment.CenterVertically
    ) {
        Image(painterResource(R.drawable.bazi_mingshu_lock), "", Modifier.size(20.dp))
        Text(stringResource(R.string.bazi_mingshu_locked_tip), Modifier.padding(start = 8.dp), colorResource(color.base_theme_color_paid), fontSize = 15.sp)
    }
}

/** The pillars' table: the stems' row, the branches' row (each cell with its values), then the named rows. */
@Composable
fun TableView(modifier: Modifier, tableData: MingShuAnalysisTableViewBean) {
    Column(modifier.border(0.5.dp, colorResource(color.base_color_ccc), RoundedCornerShape(6.dp)).padding(vertical = 6.dp)) {
        // The zhuXingList, fuXingList and typedValueList rows are skipped when null; the stem and
        // branch rows always draw, and only they pass the cell info that sets colour, size and
        // remarks.
        tableData.zhuXingList?.let { TableRow(it.map { text -> text to null }) }
        TableRow(tableData.tianGanList.map { it.value.orEmpty() to it })
        TableRow(tableData.diZhiList.map { it.value.orEmpty() to it })
        tableData.fuXingList?.let { TableRow(it.map { text -> text to null }) }
        tableData.typedValueList?.forEach { row -> TableRow(row.map { it to null }) }
        // Called with the Column as receiver, so the extra content lands inside the same bordered
        // box below the rows.
        tableData.extraLineContent?.invoke(this)
    }
}

@Composable
private fun TableRow(cells: List<Pair<String, MingShuAnalysisTableViewSingleGanZhiInfo?>>) {
    Row(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
        // Each cell takes weight 1f, so the columns of a row are equally wide whatever their text.
        cells.forEach { (text, info) ->
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                // Colour falls back in order: the cell's own colour string parsed as a colour
                // (runCatching turns a bad string into null), then getGanzhiColor of its value,
                // then base_color_333; a plain text cell has no info and always gets the last.
                val textColor = info?.color?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
                    ?: info?.value?.let { getGanzhiColor(it) } ?: colorResource(color.base_color_333)
                // Stem and branch cells draw at 18sp, plain text cells at 13sp.
                Text(text, color = textColor, fontSize = if (info != null) 18.sp else 13.sp, textAlign = TextAlign.Center)
                info?.remark?.forEach { Text(it, color = colorResource(color.base_color_666), fontSize = 12.sp) }
            }
        }
    }
}

/** The same blocks under the names the 命格 and 姻缘 sections call them by. */
object AnalysisComponents {
    /**
     * The fully qualified name is needed: inside this object SectionTitle resolves to the member
     * below, which draws a SubTitle instead.
     */
    @Composable fun TitleText(modifier: Modifier, text: String) = com.wz.platform.bazi.ui.component.mingshu.SectionTitle(modifier, text)
    @Composable fun SectionHeader(modifier: Modifier, text: String) = com.wz.platform.bazi.ui.component.mingshu.SectionTitle(modifier, text)
    @Composable fun CardTitle(modifier: Modifier, text: String) = com.wz.platform.bazi.ui.component.mingshu.SectionTitle(modifier, text)
    @Composable fun SubtitleText(modifier: Modifier, text: String) = SubTitle(modifier, text)
    @Composable fun SectionTitle(modifier: Modifier, text: String?) = SubTitle(modifier, text)
    @Composable fun AnalysisTable(modifier: Modifier, mingShuBean: MingShuAnalysisTableViewBean) = TableView(modifier, mingShuBean)
    @Composable fun TableSection(modifier: Modifier, data: MingShuAnalysisTableViewBean) = TableView(modifier, data)
    @Composable fun AnalysisBulletList(modifier: Modifier, contentList: List<String>, shareTitle: String?) = ContentSection(modifier, contentList, shareTitle)
    @Composable fun KeywordList(modifier: Modifier, list: List<String>, title: String?) = ContentSection(modifier, list, title)
    /**
     * shareTitle wins over title when both are given.
     */
    @Composable fun DescriptionBlock(modifier: Modifier, text: String, shareTitle: String? = null, title: String? = null) = ContentText(modifier, text, shareTitle ?: title)
    @Composable fun PlaceholderBlock(modifier: Modifier) = LockedContent(modifier)
    /**
     * When locked this shows the lock block, otherwise it draws nothing.
     */
    @Composable fun DividerLine(modifier: Modifier, locked: Boolean) = if (locked) LockedContent(modifier) else Unit
}
