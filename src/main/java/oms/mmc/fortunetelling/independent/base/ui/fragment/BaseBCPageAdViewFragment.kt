/*
 * Abstract fragment base whose view setup just defers to BaseBCPageFragment.
 */
package oms.mmc.fortunetelling.independent.base.ui.fragment

import android.view.View
import oms.mmc.bcpage.base.BaseBCPageFragment

abstract class BaseBCPageAdViewFragment : BaseBCPageFragment(){

    override fun initView(view: View) {
        super.initView(view)
    }
}
