/*
 * Supplies creation extras for a view model lookup, preferring the caller's producer and otherwise
 * falling back to the owner's defaults.
 */
package com.wz.platform.home.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * ViewModels Extras Provider Lambda 类
 */
class ViewModelsExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.let {
            // A null producer and a null result both fall through to the owner.
            val value = it.invoke()
            if (value != null) return value
        }
        val owner = ownerDelegate.value
        // Owners without a default factory yield CreationExtras.Empty. The lazy owner is resolved
        // only on this path.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
