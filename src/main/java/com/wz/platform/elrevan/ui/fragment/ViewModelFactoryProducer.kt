/*
 * Chooses the view model factory. It uses the owner's own default factory when the owner offers
 * one, and otherwise the fragment's default factory.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 返回合适的 ViewModelFactory
 */
class ViewModelFactoryProducer(
    private val fragmentSelf: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy creates the owner on first access, and later reads reuse that owner.
        val owner: ViewModelStoreOwner = ownerDelegate.value
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to
        // fragmentSelf's factory.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragmentSelf.defaultViewModelProviderFactory
    }

}
