/*
 * Renders diagnosis data from MingPanZhenDuanBean as white rounded cards under the bean's title.
 * DiagnosisList walks every entry in data.dec and shows each entry's optional subtitle. Below it
 * comes either the entry's joined text or a locked placeholder, chosen by isShow.
 * FirstDiagnosisSection shows only the entry at index 0 and has no lock state. Both join an
 * entry's dec with listToText and skip the text block when the result is empty.
 */
package com.wz.platform.bazi.ui.component.mingshu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.wz.platform.base.R.color
import com.wz.platform.base.ext.listToText
import com.wz.platform.bazi.bean.MingPanZhenDuanBean

/**
 * 命盘诊断内容列表组件
 *
 * 展示数据源中的所有条目
 * 只分为两部分：权限内容 + 锁定内容
 *
 * @param modifier Modifier
 * @param data 命盘诊断数据
 * @param isShow 是否展示完整内容
 */
@Composable
fun DiagnosisList(
    modifier: Modifier,
    data: MingPanZhenDuanBean,
    isShow: Boolean
) {
    // Uses the same card styling and background-then-padding order as MingGongContent.
    Column(
        modifier = modifier
            .background(
                color = colorResource(color.white),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        SectionTitle(
            modifier = Modifier.fillMaxWidth(),
            title = data.title
        )


        // 内容列表 - 数据源中的所有条目
        data.dec.forEach { item ->
            // 标题 - 直接使用数据源中的标题
            val title = item.title
            // An entry with a null title gets no subtitle, yet its content or lock placeholder
            // still renders.
            if (title != null) {
                // Reading item.title into a local val lets the null check smart-cast it to a
                // non-null String for SubTitle.
                SubTitle(
                    modifier = Modifier.fillMaxWidth(),
                    title = title
                )
            }

            // 内容 - 权限内容或锁定内容
            if (isShow) {
                // listToText turns the entry's dec value into one string for display.
                val decContent = listToText(item.dec)
                // When the joined text is empty, nothing is drawn below the subtitle, so the entry
                // shows at most a heading.
                if (decContent.isNotEmpty()) {
                    // itemTitle receives the original, possibly null, title rather than the
                    // smart-cast local.
                    ContentText(
                        modifier = Modifier.fillMaxWidth(),
                        content = decContent,
                        itemTitle = item.title
                    )
                }
            } else {
                // 锁定内容
                LockedContent(
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * 命盘诊断第一部分展示组件
 *
 * 只展示数据源中index=0的第一条内容
 *
 * @param modifier Modifier
 * @param data 命盘诊断数据
 */
@Composable
fun FirstDiagnosisSection(
    modifier: Modifier,
    data: MingPanZhenDuanBean
) {
    // With no isShow parameter, this card always shows its entry unlocked. If data.dec is empty,
    // only the section title appears.
    Column(
        modifier = modifier
            .background(
                color = colorResource(color.white),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 大标题
        SectionTitle(
            modifier = Modifier.fillMaxWidth(),
            title = data.title
        )

        // 内容 - 获取第一条内容
        data.dec.forEachIndexed { index, item ->
            if (index < 1) {
                // 展示标题
                item.title?.let { title ->
                    SubTitle(
                        modifier = Modifier.fillMaxWidth(),
                        title = title
                    )
                }

                // 展示内容
                val decContent = listToText(item.dec)
                // Only index 0 reaches this check, because the loop skips every later entry. For a
                // three-entry list, just the first entry's subtitle and text render.
                if (decContent.isNotEmpty()) {
                    // Like DiagnosisList, this passes the entry's nullable title through as
                    // itemTitle.
                    ContentText(
                        modifier = Modifier.fillMaxWidth(),
                        content = decContent,
                        itemTitle = item.title
                    )
                }
            }
        }
    }
}
