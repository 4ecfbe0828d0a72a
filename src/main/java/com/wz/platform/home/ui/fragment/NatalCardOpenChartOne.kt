/*
 * Zero-argument function object that calls openChart on its fragment.
 */
package com.wz.platform.home.ui.fragment

private class NatalCardOpenChartOne(private val fragment: HomeElreVanContentFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.openChart()
    }
}
