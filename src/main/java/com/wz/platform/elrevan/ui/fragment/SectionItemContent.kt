/*
 * Renders one list item as a card built only from the first entry of its section.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.wz.platform.elrevan.bean.ElreVanLiuNianXiangPiBean

/**
 * 单个 section item content：用该 section 的第一条数据渲染。
 */
@Composable
internal fun LazyItemScope.SectionItemContent(
    index: Int,
    items: List<List<ElreVanLiuNianXiangPiBean>>,
    fragment: ElreVanFortuneYearFragment,
    isCanShowContent: Boolean,
) {
    // An empty section returns early and draws nothing for that item.
    val firstInSection = items[index].firstOrNull() ?: return
    ElreVanFortuneYearFragment.renderLiuNianCardFor(fragment, firstInSection, isCanShowContent)
}
