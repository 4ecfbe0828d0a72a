/*
 * Returns the viewModelStore of the lazily resolved owner; the first call forces the Lazy to
 * compute that owner.
 */
package com.wz.platform.home.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomePaidMessageFragmentViewModels3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
