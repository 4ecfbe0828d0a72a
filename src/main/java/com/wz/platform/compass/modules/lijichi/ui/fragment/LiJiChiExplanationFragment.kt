/*
 * Inflates an explanation screen's view binding and sets its title bar text from a string resource
 * during initView.
 */
package com.wz.platform.compass.modules.lijichi.ui.fragment

import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.FragmentLiJiChiExplanationBinding
import app.resource.getStringRes
import oms.mmc.fast.base.BaseFastFragment

class LiJiChiExplanationFragment :
    BaseFastFragment<FragmentLiJiChiExplanationBinding>() {
    override fun initView() {
        getViewBinding().titleBar.setTitle(
            getStringRes(
                R.string.lijichi_introduction_title
            )
        )
    }

    /**
     * Inflating without a parent container means the root view is not attached to anything here.
     */
    override fun createViewBinding(): FragmentLiJiChiExplanationBinding {
        return FragmentLiJiChiExplanationBinding.inflate(layoutInflater)
    }
}
