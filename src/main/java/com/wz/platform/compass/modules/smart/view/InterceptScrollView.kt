package com.wz.platform.compass.modules.smart.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * The smart compass page's scrolling container; while [setDisallowInterceptTouch] is on it leaves
 * drags to its children (the compass turned or moved by hand).
 */
class InterceptScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    private var disallowIntercept = false

    fun setDisallowInterceptTouch(disallow: Boolean) {
        disallowIntercept = disallow
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        if (disallowIntercept) false else super.onInterceptTouchEvent(ev)
}
