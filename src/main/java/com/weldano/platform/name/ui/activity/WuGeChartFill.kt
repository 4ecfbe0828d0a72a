/*
 * Builds three lists from a SanCaiData response and writes them into the given states. The first
 * holds the name's characters, the second a left column of two grid items and the third a right
 * column of three. Each grid item comes from activity.buildWuGeItem, using a label and the same
 * wuGe data. The states are assigned only after all three lists are complete.
 */
package com.weldano.platform.name.ui.activity

import androidx.compose.runtime.MutableState
import com.weldano.platform.name.bean.NameWordInfo
import com.weldano.platform.name.bean.SanCaiData
import com.weldano.platform.name.bean.WuGeItem

/**
 * 把接口返回的姓名字、五格数据装配到 Compose State 上。
 */
internal fun fillWuGeChart(
    sanCaiData: SanCaiData,
    activity: LorveRoNameAnalysisActivity,
    fullWordList: MutableState<List<NameWordInfo?>>,
    leftGeList: MutableState<List<WuGeItem>>,
    rightGeList: MutableState<List<WuGeItem>>,
) {
    // Family-name characters come first, then given-name characters. A null commonInfo or a null
    // list adds nothing.
    val fullWordInfo = mutableListOf<NameWordInfo?>().apply {
        addAll(sanCaiData.commonInfo?.familyname ?: emptyList())
        addAll(sanCaiData.commonInfo?.givenname ?: emptyList())
    }

    val leftList = mutableListOf<WuGeItem>().apply {
        add(activity.buildWuGeItem("外格", sanCaiData.data?.wuGe))
        add(activity.buildWuGeItem("总格", sanCaiData.data?.wuGe))
    }

    val rightList = mutableListOf<WuGeItem>().apply {
        add(activity.buildWuGeItem("天格", sanCaiData.data?.wuGe))
        add(activity.buildWuGeItem("人格", sanCaiData.data?.wuGe))
        add(activity.buildWuGeItem("地格", sanCaiData.data?.wuGe))
    }

    // 两字名或三字名用 null 补位
    when (fullWordInfo.size) {
        // For example, [A, B] becomes [null, A, B, null].
        2 -> {
            fullWordInfo.add(0, null)
            fullWordInfo.add(null)
        } // 两字名

        // For example, [A, B, C] becomes [null, A, B, C]. Sizes other than 2 or 3 are left
        // unchanged.
        3 -> fullWordInfo.add(0, null) // 三字名
    }

    fullWordList.value = fullWordInfo
    leftGeList.value = leftList
    rightGeList.value = rightList
}
