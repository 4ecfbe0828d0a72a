/*
 * A vertical panel, inflated from its own layout, that sizes itself to the soft keyboard. Every
 * visibility change recomputes its height through getPanelHeight. reset hides it by posting a
 * change to GONE.
 */
package com.velviria.chatroom.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.velviria.chatroom.R
import com.velviria.chatroom.util.DisplayUtils
import com.velviria.chatroom.util.KeyboardHeightHelper
import com.velviria.chatroom.util.keyboard.PanelHeightProvider

class CExpressionPanel : LinearLayout, PanelHeightProvider {

    private val hideRunnable = Runnable { visibility = View.GONE }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.chat_room_layout_expression_panel, this, true)
        init()
    }

    private fun init() {
        orientation = VERTICAL
        initTop()
        initMiddle()
        initBottom()
    }

    private fun initTop() {}

    private fun initMiddle() {}

    private fun initBottom() {}

    override fun getPanelHeight(): Int {
        // When the helper reports 0, the fallback is two fifths of the real screen height, for
        // example 2400 / 5 * 2 = 960 px. The division runs before the multiply, and 36 dp is added
        // in both cases. The context must be an Activity or the cast throws ClassCastException.
        var height = KeyboardHeightHelper.getKeyboardHeight(rootView)
        if (height == 0) { // 获取不到键盘高度的话
            height = DisplayUtils.getRealScreenHeight(context as Activity) / 5 * 2 // 则取屏幕的2/5
        }
        return height + DisplayUtils.dpToPx(context, 36F)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // This runs on every visibility change, so the height follows the latest keyboard
        // measurement. The panel must already have layout params from a parent.
        val params = layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = getPanelHeight()
        layoutParams = params
    }

    override fun reset() {
        // A zero delay still hides the panel on a later pass of the message loop, not inside the
        // caller's current call.
        postDelayed(hideRunnable, 0L)
    }
}
