/*
 * Returns the view model store of the lazily resolved owner. The first call creates the owner, and
 * later calls reuse the same owner.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 返回 owner 持有的 ViewModelStore（用于缓存 VM 实例）
 */
class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore

}
