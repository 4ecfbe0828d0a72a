/*
 * Holds reusable composable lambdas for the VIP page list: a ShowPolicyTips row, a 65dp gap and a
 * function grid cell.
 */
package com.wz.platform.home.ui.componment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.wz.platform.home.bean.VipPageFunctionItemBean

internal object VipComposables {
    /**
     * Renders ShowPolicyTips with a 0.dp argument rather than a Spacer.
     */
    val zeroSpacer: @Composable LazyItemScope.() -> Unit = { ShowPolicyTips(0.dp) }

    val fixedSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(65.dp))
    }

    /**
     * Forwards both arguments unchanged to ShowFunctionGridItem.
     */
    val functionItem: @Composable (VipPageFunctionItemBean, () -> Unit) -> Unit = { item, onClick ->
        ShowFunctionGridItem(item, onClick)
    }
}
