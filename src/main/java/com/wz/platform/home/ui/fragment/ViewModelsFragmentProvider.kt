package com.wz.platform.home.ui.fragment

import androidx.fragment.app.Fragment

/**
 * ViewModels Fragment Provider Lambda 类
 */
class ViewModelsFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke(): Fragment = fragment
}
