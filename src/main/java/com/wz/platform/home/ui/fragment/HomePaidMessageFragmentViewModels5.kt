/*
 * Uses the owner's default view-model factory when the owner provides one and otherwise falls back
 * to the fragment's own default factory; reading the owner forces its Lazy.
 */
package com.wz.platform.home.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class HomePaidMessageFragmentViewModels5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<Any>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
