/*
 * An image view that, once inflated from XML, pads itself by 2 px on every side, replacing any
 * padding set in the layout.
 */
package com.velviria.chatroom.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class LImageView : AppCompatImageView {

    private val padding = 2

    override fun onFinishInflate() {
        super.onFinishInflate()
        setPadding(padding, padding, padding, padding)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)
}
