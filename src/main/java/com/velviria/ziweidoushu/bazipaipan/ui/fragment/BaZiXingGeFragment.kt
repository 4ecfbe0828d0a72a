/*
 * Inflates FragmentBaziXinggeBinding from the fragment's own layoutInflater. It does nothing in
 * initView, so it shows that layout as inflated.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.fragment

import com.velviria.ziweidoushu.bazipaipan.databinding.FragmentBaziXinggeBinding

import oms.mmc.fast.base.BaseFastFragment

class BaZiXingGeFragment : BaseFastFragment<FragmentBaziXinggeBinding>() {
    override fun createViewBinding(): FragmentBaziXinggeBinding {
        return FragmentBaziXinggeBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

}
