/*
 * Returns the captured fragment each time it is called, as an owner producer.
 */
package com.wz.platform.home.ui.fragment

import androidx.fragment.app.Fragment

class HomePaidMessageFragmentViewModels1(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
