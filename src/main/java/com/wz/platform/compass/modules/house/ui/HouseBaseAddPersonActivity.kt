/*
 * Shared base for add-person screens. After the parent's onCreate it shows the add-person frame
 * and container. It supplies a fixed top-right label, and its empty finishWithResult override
 * makes that call do nothing.
 */
package com.wz.platform.compass.modules.house.ui

import android.os.Bundle
import android.view.View

abstract class HouseBaseAddPersonActivity : HouseBasePersonManagerActivity() {

    override fun getTopRightText(): String {
        return "档案管理"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinder.addPersonFrame.visibility = View.VISIBLE
        viewBinder.addPersonContainer.visibility = View.VISIBLE
    }

    override fun finishWithResult() {
    }
}
