/*
 * Chooses creation extras in this order: the explicit producer's result, then the owner's default
 * extras when the owner has a default factory, then CreationExtras.Empty, so the result is never
 * null.
 */
package com.wz.platform.home.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class HomePaidMessageFragmentViewModels4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<Any>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
