/*
 * Lazy list item content that renders ShowPriceCard with false as its first argument and the held
 * bean, view model and click callback.
 */
package com.wz.platform.home.ui.componment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.wz.platform.home.bean.ElrevanVipPageConfigBean
import com.wz.platform.home.viewmodel.VipViewModel

internal class VipPageItemContentWithClick(
    private val bean: ElrevanVipPageConfigBean,
    private val viewModel: VipViewModel,
    private val onClick: () -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem() {
        ShowPriceCard(false, bean, viewModel, onClick)
    }
}
