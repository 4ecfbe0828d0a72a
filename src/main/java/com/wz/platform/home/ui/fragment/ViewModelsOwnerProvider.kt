/*
 * Casts whatever the producer returns to ViewModelStoreOwner, and any other type throws
 * ClassCastException on invoke.
 */
package com.wz.platform.home.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModels Owner Provider Lambda 类
 */
class ViewModelsOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
