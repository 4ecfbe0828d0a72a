/*
 * Forwards every call to ownerProducer, so the owner is obtained again on each invocation rather
 * than cached here.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 调用 ownerProducer 取得 ViewModelStoreOwner。
 */
class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()

}
