/*
 * Reuses CompassView in level mode, with scaling, the dial and the pointer all turned off at
 * construction.
 */
package com.wz.platform.compass.ui.view

import android.content.Context
import android.util.AttributeSet
import com.wz.platform.common.view.CompassView

class LevelView(context: Context?, attrs: AttributeSet?) : CompassView(context, attrs) {
    init {
        this.canScale = false
        this.showDial = false
        showPointer = false
        levelMode = true
    }
}
