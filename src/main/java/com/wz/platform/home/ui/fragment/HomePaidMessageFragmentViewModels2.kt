/*
 * Calls the owner producer and casts its result to ViewModelStoreOwner; a result that is not an
 * owner throws ClassCastException.
 */
package com.wz.platform.home.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class HomePaidMessageFragmentViewModels2(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
