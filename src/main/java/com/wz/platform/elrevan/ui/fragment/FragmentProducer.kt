/*
 * Wraps a fragment as a producer function that returns that same instance.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
