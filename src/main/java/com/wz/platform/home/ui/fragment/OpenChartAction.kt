/*
 * A no-argument action that opens the full chart from the given fragment.
 */
package com.wz.platform.home.ui.fragment

internal class OpenChartAction(private val fragment: HomeElreVanContentFragment) : () -> Unit {
    override fun invoke() = HomeElreVanContentFragment.openFullChartFrom(fragment)
}
