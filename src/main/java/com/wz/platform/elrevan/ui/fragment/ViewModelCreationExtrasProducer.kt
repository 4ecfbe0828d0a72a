/*
 * Builds the CreationExtras used to create a view model. A supplied producer is used first, then
 * the owner's default extras, then empty extras.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 创建用到的额外数据
 */
class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * The owner is resolved from ownerDelegate only when no custom producer is given. A plain
     * owner with no default factory support yields CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
        // 若未提供自定义 extras producer，则按照 owner 是否支持
        // HasDefaultViewModelProviderFactory 决定是否注入默认 extras。
        extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty

}
