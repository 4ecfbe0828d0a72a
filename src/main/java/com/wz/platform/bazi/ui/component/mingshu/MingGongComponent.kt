/*
 * Renders the life-palace analysis as one white rounded card. The first section's analysis text is
 * always shown. The next two sections each show their text when isShow is true, or a locked
 * placeholder when it is false. Because a single flag drives both sections, they lock and unlock
 * together.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.wz.platform.base.R.color
import com.wz.platform.bazi.R.string
import com.wz.platform.bazi.bean.ArchiveAnalysisMingGongXiangJieBean

/**
 * 命宫分析内容组件
 *
 * 包含三个部分：
 * 1. 命宫解析
 * 2. 宫衡 (权限内容 + 锁定内容)
 * 3. 宫位 (权限内容 + 锁定内容)
 *
 * @param modifier Modifier
 * @param bean 命宫详解数据
 * @param isShow 是否展示完整内容
 */
@Composable
fun MingGongContent(
    modifier: Modifier,
    bean: ArchiveAnalysisMingGongXiangJieBean,
    isShow: Boolean
) {
    // Background comes before padding, so the white rounded fill also covers the 10dp inset.
    // Swapping the two would leave the padding outside the fill.
    Column(
        modifier = modifier
            .background(colorResource(color.white), RoundedCornerShape(8.dp))
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 命宫标题
        SectionTitle(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(string.minggong_shishen_minggong_title)
        )

        // 命宫解析内容 - 始终显示
        ContentText(
            modifier = Modifier.fillMaxWidth(),
            content = bean.mingGongJieXi ?: ""
        )

        // 宫衡标题
        SubTitle(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(string.minggong_shishen_minggong_gongheng_title)
        )

        // 宫衡内容 - 权限内容或锁定内容
        if (isShow) {
            // A null xingYao becomes an empty string, so ContentText always receives a non-null
            // value here.
            ContentText(
                modifier = Modifier.fillMaxWidth(),
                content = bean.xingYao ?: ""
            )
        } else {
            // In the locked branch the bean text is never passed on, so only the placeholder is
            // composed.
            LockedContent(
                modifier = Modifier.fillMaxWidth()
            )
        }

        // 宫位标题
        SubTitle(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(string.minggong_shishen_minggong_gongwei_title)
        )

        // 宫位内容 - 权限内容或锁定内容
        if (isShow) {
            // gongWeiMiMi is passed as it is, with no empty-string fallback, unlike the two fields
            // above.
            ContentText(
                modifier = Modifier.fillMaxWidth(),
                content = bean.gongWeiMiMi
            )
        } else {
            // This locked branch is driven by the same isShow value as the one above.
            LockedContent(
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
