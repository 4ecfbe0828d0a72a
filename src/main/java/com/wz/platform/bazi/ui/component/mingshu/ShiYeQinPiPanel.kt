/*
 * Renders a career reading as one white rounded card: the top-level composable stacks a title over
 * four sections, each fed one part of ShiYeQinPiBean. A table appears only when
 * buildTableViewBeanWithDefaults returns non-null. ShiYeNengLiSection flattens its bean into one
 * string list before delegating to TianGanDiZhiSection. The showRemark flag is passed to every
 * section and chooses, for each block, between the remark text and LockedContent, while titles and
 * tables render either way.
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
import com.wz.platform.base.ext.toDecStrings
import com.wz.platform.bazi.bean.CommonTgdzSingleItemBean
import com.wz.platform.bazi.bean.CommonZongJieTitleDecBeanListBean
import com.wz.platform.bazi.bean.ShiYeQinPiBean
import com.wz.platform.bazi.bean.ShiYeQinPiGeJuBean
import com.wz.platform.bazi.bean.ShiYeQinPiNengLiBean

import app.bazi.panel.buildTableViewBeanWithDefaults

import java.util.ArrayList

/**
 * 事业亲批面板
 * 分层内容：
 * 事业能力、事业格局、神煞影响、事业总结，可表格 + 备注展示
 */
@Composable
fun ShiYeQinPiContent(
    modifier: Modifier,
    data: ShiYeQinPiBean,
    showRemark: Boolean
) {
    Column(
        modifier = modifier
            .background(
                colorResource(id = R.color.white),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(Modifier.fillMaxWidth(), data.title)
        // One shared modifier gives each of the four sections full width and 10dp of spacing above
        // it.
        val sectionModifier = Modifier.fillMaxWidth().padding(top = 10.dp)
        ShiYeNengLiSection(sectionModifier, data.zhiYeNengLi, showRemark)
        ShiYeGeJuSection(sectionModifier, data.shiYeGeJu, showRemark)
        // The shen sha data reuses the same title, table and remark layout as the pattern section.
        ShiYeGeJuSection(sectionModifier, data.shenShaYingXiang, showRemark)
        ShiYeZongJieSection(sectionModifier, data.shiYeZongJie, showRemark)


    }
}

// 事业格局：每项标题 + 表格 + 备注
@Composable
private fun ShiYeGeJuSection(
    modifier: Modifier,
    data: ShiYeQinPiGeJuBean,
    showRemark: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(Modifier.fillMaxWidth(), data.title)
        data.dec.forEach { d ->
            Text(
                text = d.title,
                modifier = Modifier.padding(top = 10.dp),
                fontSize = 15.sp,
                color = colorResource(id = R.color.base_theme_color_paid),
                fontWeight = FontWeight.Bold
            )
            // The item's shenSha list goes to the table builder, and a null result skips the
            // table.
            d.dec.buildTableViewBeanWithDefaults(d.shenSha)?.let { tv ->
                TableView(Modifier.fillMaxWidth().padding(top = 10.dp), tv)
            }
            if (showRemark) {
                // A null remark becomes a single empty string, so ContentSection still gets a
                // one-element list.
                ContentSection(Modifier.fillMaxWidth().padding(top = 15.dp), mutableListOf(d.remark ?: ""), data.title)
            } else {
                LockedContent(Modifier.fillMaxWidth())
            }
        }
    }
}

// 天干地支表格 + 备注
@Composable
private fun TianGanDiZhiSection(
    modifier: Modifier,
    title: String,
    tgdzList: List<List<CommonTgdzSingleItemBean>>,
    decStrings: List<String>?,
    shenSha: List<String>?,
    showRemark: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(Modifier.fillMaxWidth(), title)
        // The table is left out when the builder returns null.
        tgdzList.buildTableViewBeanWithDefaults()?.let { tv ->
            TableView(Modifier.fillMaxWidth().padding(top = 10.dp), tv)
        }

        // Description strings come first and shen sha strings after them, and a null list adds
        // nothing, so content can be empty.
        val content = ArrayList<String>()
        decStrings?.let { content.addAll(it) }
        shenSha?.let { content.addAll(it)  }
        // When showRemark is false, the collected strings are not shown and LockedContent takes
        // their place.
        if (showRemark) {
            ContentSection(Modifier.fillMaxWidth().padding(top = 15.dp), content, title)
        } else {
            LockedContent(Modifier.fillMaxWidth())
        }
    }
}

// 事业能力：十神 + 空格 + 内容，作为备注展示
@Composable
private fun ShiYeNengLiSection(
    modifier: Modifier,
    data: ShiYeQinPiNengLiBean,
    showRemark: Boolean
) {
    // For example, shiShen ["a","b"] and content ["c"] give ["a","b"," ","c"], where the
    // single-space entry separates the two groups.
    val mix = ArrayList<String>().apply {
        addAll(data.shiShen)
        add(" ")
        addAll(data.content)
    }
    // A null shenSha means the remark holds only the mixed list.
    TianGanDiZhiSection(modifier, data.title, data.tianGanDiZhi, mix, null, showRemark)
}

// 事业总结：各项标题 + 详情
@Composable
private fun ShiYeZongJieSection(
    modifier: Modifier,
    data: CommonZongJieTitleDecBeanListBean,
    showRemark: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
       SectionTitle(Modifier.fillMaxWidth(), data.title)
        data.dec.forEach { d ->
            Text(
                text = d.title ?: "",
                modifier = Modifier.padding(top = 20.dp),
                fontSize = 15.sp,
                color = colorResource(id = R.color.base_theme_color_paid),
                fontWeight = FontWeight.Bold
            )


                // With showRemark false, each item keeps its title but its details are replaced by
                // LockedContent.
                if (showRemark) {
                    // The item title is passed along with the strings made from d.dec.
                    ContentText(Modifier.fillMaxWidth(), d.dec.toDecStrings(), itemTitle = d.title)
                } else {
                    LockedContent(Modifier.fillMaxWidth())
                }

        }
    }
}
