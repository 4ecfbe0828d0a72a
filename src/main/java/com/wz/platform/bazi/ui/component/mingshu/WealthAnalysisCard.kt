/*
 * Builds a white, rounded wealth card in Compose from a CaiYunQinPiBean. wealthCard stacks a
 * title, four part sections and one summary section, and passes the same expanded flag to all
 * five. Each part section is a subtitle, an optional table, and then either a bullet list or a
 * locked placeholder. The summary walks two nested levels of dec lists. Whenever expanded is
 * false, every text body is swapped for LockedContent, while titles and tables are still shown.
 */
package com.wz.platform.bazi.ui.component.mingshu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wz.platform.base.R
import com.wz.platform.base.ext.formatText
import com.wz.platform.bazi.bean.CaiYunQinPiBean
import com.wz.platform.bazi.bean.CaiYunQinPiZongJieBean
import com.wz.platform.bazi.bean.CommonTgdzSingleItemBean
import com.wz.platform.bazi.bean.MingZhuXingGePartBean

import app.bazi.panel.buildTableViewBeanWithDefaults

import java.util.ArrayList

/**
 * 财运卡片组件
 *
 * 卡片标题取自 data.title，其下依次为五个子区块:
 *   1. 财富格局(caiFuGeJu)
 *   2. 正财(zhengCai)
 *   3. 偏财(pianCai)
 *   4. 流财(liuCai)
 *   5. 财运总结(caiYunZongJie)
 *
 * 前四块由 [destinyPartCard] 经 [detailSection] 渲染，结构:
 *   标题 -> 表格视图 -> 要点列表 / 占位符
 * 第五块由 [summarySection] 渲染。
 */

@Composable
fun wealthCard(
    modifier: Modifier,
    data: CaiYunQinPiBean,
    expanded: Boolean
) {
    // The background comes before padding in the modifier chain, so the 10dp inset falls inside
    // the white rounded area rather than around it.
    Column(
        modifier = modifier
            .background(
                colorResource(id = R.color.white),
                RoundedCornerShape(8.dp)
            )
            .padding(10.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        SectionTitle(modifier = Modifier.fillMaxWidth(), title = data.title)

        // The order of these calls sets the vertical order of the sections, and each one is pushed
        // down 10dp by its top padding.
        destinyPartCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            data = data.caiFuGeJu,
            expanded = expanded
        )
        destinyPartCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            data = data.zhengCai,
            expanded = expanded
        )
        destinyPartCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            data = data.pianCai,
            expanded = expanded
        )
        destinyPartCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            data = data.liuCai,
            expanded = expanded
        )
        // The summary bean has nested group and item lists rather than the part layout, so it
        // needs its own renderer.
        summarySection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            data = data.caiYunZongJie,
            expanded = expanded
        )
    }
}

/**
 * Turns a part bean into detailSection arguments. The single nullable remark becomes a one-element
 * list, and a null remark stays null so nothing is appended.
 */
@Composable
private fun destinyPartCard(
    modifier: Modifier,
    data: MingZhuXingGePartBean,
    expanded: Boolean
) {
    detailSection(
        modifier = modifier,
        title = data.title,
        tgdzList = data.tianGanDiZhi,
        contentList = data.content,
        remarkList = data.remark?.let { listOf(it) },
        expanded = expanded
    )
}

@Composable
private fun detailSection(
    modifier: Modifier,
    title: String,
    tgdzList: List<List<CommonTgdzSingleItemBean>>,
    contentList: List<String>?,
    remarkList: List<String>?,
    expanded: Boolean
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        SubTitle(modifier = Modifier.fillMaxWidth(), title = title)

        // The table and its 10dp top gap appear only when buildTableViewBeanWithDefaults returns
        // non-null. Otherwise the bullets follow the subtitle directly.
        tgdzList.buildTableViewBeanWithDefaults()?.let { tableData ->
            TableView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                tableData = tableData
            )
        }

        // The list is rebuilt on every composition, with content first and then remark. For
        // example, content ["a","b"] with remark "c" gives ["a","b","c"], and null for both gives
        // an empty list.
        val bullets = ArrayList<String>()
        contentList?.let { bullets.addAll(it) }
        remarkList?.let { bullets.addAll(it) }
        // When collapsed, the bullets are still collected but never shown, and a single
        // LockedContent stands in for the whole list.
        if (expanded) {
            ContentSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                contentShow = bullets,
                title = title
            )
        } else {
            LockedContent(modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun summarySection(
    modifier: Modifier,
    data: CaiYunQinPiZongJieBean,
    expanded: Boolean
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        SubTitle(modifier = Modifier.fillMaxWidth(), title = data.title)

        // A group title is drawn in the paid theme colour only when it is neither null nor empty.
        // The group's items are rendered either way.
        data.dec.forEach { groupItem ->
            groupItem.title
                ?.takeIf { it.isNotEmpty() }
                ?.let { groupTitle ->
                    Text(
                        text = groupTitle,
                        modifier = Modifier.padding(top = 10.dp),
                        color = colorResource(id = R.color.base_theme_color_paid),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

            groupItem.dec.forEach { detailItem ->
                val sectionTitle = detailItem.title
                // Empty or null item titles are skipped here, yet detailItem.title is still passed
                // unchanged to ContentText as itemTitle below.
                if (!sectionTitle.isNullOrEmpty()) {
                    Text(
                        text = sectionTitle,
                        modifier = Modifier.padding(top = 10.dp),
                        color = colorResource(id = R.color.base_color_333),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The locked check runs once per detail item, so a collapsed group with three
                // items shows three LockedContent placeholders, each following its own title.
                if (expanded) {
                    ContentText(
                        modifier = Modifier.fillMaxWidth(),
                        content = formatText(detailItem.dec),
                        itemTitle = detailItem.title
                    )
                } else {
                    LockedContent(modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}
