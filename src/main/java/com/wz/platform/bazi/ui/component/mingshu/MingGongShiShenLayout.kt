/*
 * Draws a white, rounded card with a heading, a four-pillar section and a second section, all
 * filled from two analysis beans. ShiShenPanel passes one expanded flag down to SiZhuPanel and
 * DiShiPanel. Each section pairs a string-resource title with a bean field and draws a bold title
 * per pair. Below the title comes ContentSection when expanded is true and LockedContent
 * otherwise, so titles stay visible either way.
 */
package com.wz.platform.bazi.ui.component.mingshu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wz.platform.base.R.color
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.ArchiveAnalysisDiShiMiMiBean
import com.wz.platform.bazi.bean.ArchiveAnalysisShiShenXiangJieBean

@Composable
fun ShiShenPanel(
    modifier: Modifier,
    data: ArchiveAnalysisShiShenXiangJieBean,
    diShiMiMiBean: ArchiveAnalysisDiShiMiMiBean,
    expanded: Boolean,
) {
    // Background is applied before padding, so the white rounded shape covers the 10dp inset and
    // the content sits inside it.
    Column(
        modifier
            .background(colorResource(color.white), RoundedCornerShape(8.dp))
            .padding(
                10.dp
            ),
        Arrangement.Top,
        Alignment.Start
    ) {
        SectionTitle(Modifier.fillMaxWidth(), stringResource(id = R.string.minggong_shishen_shishen_title))
        // Both sections get the same expanded value, so they lock and unlock together.
        SiZhuPanel(modifier = Modifier.fillMaxWidth(), data, expanded)
        DiShiPanel(modifier = Modifier.fillMaxWidth(), diShiMiMiBean, expanded)
    }
}

@Composable
private fun DiShiPanel(
    modifier: Modifier,
    bean: ArchiveAnalysisDiShiMiMiBean,
    expanded: Boolean,
) {
    // Only the six titled entries depend on expanded; the opening paragraph and the closing
    // paragraph always render.
    Column(modifier, Arrangement.Top, Alignment.Start) {
        SectionTitle(Modifier.fillMaxWidth(), stringResource(id = R.string.minggong_shishen_dishi))
        ParagraphText(Modifier
            .fillMaxWidth()
            .padding(top = 5.dp), bean.yinDaoYu)
        // The rows render in list order: four life stages, then the good-luck colour and the
        // bad-luck colour.
        listOf(
            stringResource(id = R.string.minggong_shishen_dishi_younian) to bean.youNianTime,
            stringResource(id = R.string.minggong_shishen_dishi_qingnian) to bean.qingNianTime,
            stringResource(id = R.string.minggong_shishen_dishi_zhongnian) to bean.zhongNianTime,
            stringResource(id = R.string.minggong_shishen_dishi_wannian) to bean.wanNianTime,
            stringResource(id = R.string.minggong_shishen_dishi_good_luck_color) to bean.kaiYunColor,
            stringResource(id = R.string.minggong_shishen_dishi_bad_luck_color) to bean.meiYunColor,
        ).forEach { (title, content) ->
            Text(title,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                colorResource(color.base_theme_color_paid),
                fontWeight = FontWeight.Bold,
                fontSize = 15.sp)
            // Each field here is wrapped in a one-element list for ContentSection, while
            // SiZhuPanel passes its fields unwrapped.
            if (expanded) {
                ContentSection(Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp), contentShow = listOf(content), title)
            } else {
                // Placeholder shown instead of the content
                LockedContent(Modifier.fillMaxWidth())
            }
        }
        // The closing paragraph follows the last row whether or not the rows are locked.
        ParagraphText(Modifier
            .fillMaxWidth()
            .padding(top = 5.dp), bean.jieShuYu)
    }
}

@Composable
private fun SiZhuPanel(
    modifier: Modifier,
    bean: ArchiveAnalysisShiShenXiangJieBean,
    expanded: Boolean,
) {
    // Gives four rows (year, month, day and hour pillar), each with a bold title and either its
    // content or the locked placeholder.
    Column(modifier, Arrangement.Top, Alignment.Start) {
        SectionTitle(Modifier.fillMaxWidth(), stringResource(id = R.string.minggong_shishen_shishen_title))
        listOf(
            stringResource(id = R.string.minggong_shishen_year_zhu) to bean.nianZhu,
            stringResource(id = R.string.minggong_shishen_month_zhu) to bean.yueZhu,
            stringResource(id = R.string.minggong_shishen_day_zhu) to bean.riZhu,
            stringResource(id = R.string.minggong_shishen_hour_zhu) to bean.shiZhu,
        ).forEach { (title, content) ->
            Text(title,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                colorResource(color.base_theme_color_paid),
                fontWeight = FontWeight.Bold,
                fontSize = 15.sp)
            // With expanded false, all four titles still show, but none of the pillar contents do.
            if (expanded) {
                ContentSection(Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp), contentShow = content, title)
            } else {
                // Placeholder shown instead of the content
                LockedContent(Modifier.fillMaxWidth())
            }
        }
    }
}
