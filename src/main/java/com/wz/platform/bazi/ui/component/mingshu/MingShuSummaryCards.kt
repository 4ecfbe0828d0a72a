/*
 * Draws two text-only sections of the 命书 as cards: both public entries pass straight to one
 * private card, which lists each titled item of a CommonZongJieTitleDecBeanListBean under the
 * section title and shows its text or a lock depending on a single flag.
 */
package com.wz.platform.bazi.ui.component.mingshu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.wz.platform.base.R.color
import com.wz.platform.base.ext.formatText
import com.wz.platform.bazi.bean.CommonZongJieTitleDecBeanListBean

/** 十年流年预测 of the 命书: each year's text, locked until [streamVisible]. */
@Composable
fun liuNianCard(modifier: Modifier, bean: CommonZongJieTitleDecBeanListBean, streamVisible: Boolean) =
    TitledTextsCard(modifier, bean, streamVisible)

/** 健康危机亲批 of the 命书: each part's text, locked until [streamVisible]. */
@Composable
fun jianKangQinPiCard(modifier: Modifier, bean: CommonZongJieTitleDecBeanListBean, streamVisible: Boolean) =
    TitledTextsCard(modifier, bean, streamVisible)

/**
 * The flag is checked per item, so when it is false every item keeps its subtitle and gets its own
 * lock block; an empty dec list leaves only the section title.
 */
@Composable
private fun TitledTextsCard(modifier: Modifier, bean: CommonZongJieTitleDecBeanListBean, streamVisible: Boolean) {
    Column(modifier.background(colorResource(color.white), RoundedCornerShape(8.dp)).padding(10.dp)) {
        SectionTitle(Modifier.fillMaxWidth(), bean.title)
        bean.dec.forEach { item ->
            SubTitle(Modifier.fillMaxWidth(), item.title)
            if (streamVisible) ContentText(Modifier.fillMaxWidth(), formatText(item.dec), item.title)
            else LockedContent(Modifier.fillMaxWidth())
        }
    }
}
