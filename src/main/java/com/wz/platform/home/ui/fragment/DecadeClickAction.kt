/*
 * Records the chosen decade's index in the fragment's view model and then logs a click event;
 * invoking the object runs selectDecade.
 */
package com.wz.platform.home.ui.fragment

import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

internal class DecadeClickAction(
    private val fragment: HomeElreVanContentFragment,
    private val bean: SanHeDaYunBean,
) : () -> Unit {
    fun selectDecade() {
        HomeElreVanContentFragment.viewModelOf(fragment).setSelectedDecade(bean.index)
        fragment.trackEvent("decade_click")
    }

    override fun invoke() = selectDecade()
}
