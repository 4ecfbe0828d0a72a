/*
 * Returns the fragment it was built with, so that fragment itself acts as the view model store
 * owner.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.fragment.app.Fragment

/**
 * 返回自身 Fragment 作为 ViewModelStoreOwner。
 */
class ViewModelOwnerFragmentProducer(private val fragmentSelf: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragmentSelf
}
