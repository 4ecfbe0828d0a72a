/*
 * Lazy list item content that renders the VIP page top banner for the held config bean.
 */
package com.wz.platform.home.ui.componment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.wz.platform.home.bean.ElrevanVipPageConfigBean

internal class VipPageItemContent(private val bean: ElrevanVipPageConfigBean) {
    @Composable
    fun LazyItemScope.renderItem() {
        ShowTopBanner(bean)
    }
}
