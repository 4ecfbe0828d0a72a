package com.wz.platform.compass.modules.house.ui

import android.os.Bundle
import android.view.View

/**
 * Shows the add-person frame and container on top of the person manager screen.
 */
abstract class HouseBaseAddPersonActivity : HouseBasePersonManagerActivity() {

    override fun getTopRightText(): String {
        return "档案管理"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.addPersonFrame.visibility = View.VISIBLE
        binding.addPersonContainer.visibility = View.VISIBLE
    }

    /**
     * Left empty, so finishing this screen delivers no result.
     */
    override fun finishWithResult() {
    }
}
