/*
 * Returns the view model store of a lazily resolved owner, which is created on the first invoke.
 */
package com.wz.platform.home.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModels Store Provider Lambda 类
 */
class ViewModelsStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
