/*
 * Turns an untyped producer into a ViewModelStoreOwner producer; a result of any other type makes
 * invoke throw ClassCastException.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
