/*
 * Casts the result of ownerProducer to ViewModelStoreOwner, so a null result or any other type
 * makes the cast throw.
 */
package com.wz.platform.archive.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {

    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
