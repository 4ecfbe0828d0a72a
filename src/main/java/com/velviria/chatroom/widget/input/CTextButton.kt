/*
 * A text view that acts like a button by changing its text color for pressed, released and
 * disabled states, while clicks are left to an ordinary click listener. The colors come from
 * styled attributes and fall back to gray resources. A touch listener switches to the pressed
 * color on down and back on up or cancel. setEnabled switches between the normal and disabled
 * colors.
 */
package com.velviria.chatroom.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.velviria.chatroom.R

/**
 * 自定义的TextView，实现按钮同样的效果
 * 必须用onClickListener监听
 */
class CTextButton : AppCompatTextView {
    private var normalTextColor = 0//正常状态的颜色
    private var pressedTextColor = 0//按压状态的颜色
    private var disabledTextColor = 0//禁用状态的颜色

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defAttr: Int) : super(
            context,
            attr,
            defAttr
    ) {
        // Each missing attribute falls back to its own resource color, and the array is recycled
        // before initView runs.
        val typedArray = context.obtainStyledAttributes(
                attr, R.styleable.CTextButton, defAttr, 0
        )
        normalTextColor = typedArray.getColor(
                R.styleable.CTextButton_ctb_normal_text_color,
                ContextCompat.getColor(context, R.color.c_333333)
        )
        pressedTextColor = typedArray.getColor(
                R.styleable.CTextButton_ctb_pressed_text_color,
                ContextCompat.getColor(context, R.color.c_666666)
        )
        disabledTextColor = typedArray.getColor(
                R.styleable.CTextButton_ctb_disabled_text_color,
                ContextCompat.getColor(context, R.color.c_999999)
        )
        typedArray.recycle()
        initView()
    }

    private fun initView() {
        isClickable = true
        setTextColor(normalTextColor)
        setOnTouchListener(onTouchListener)
    }

    /**
     * Property initializers run before a secondary constructor's body, so this listener is already
     * set when initView registers it.
     */
    private val onTouchListener = OnTouchListener { v, event -> handleTouch(v, event) }//不需要实现点击事件，让点击事件穿透

    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false//不拦截
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> setTextColor(pressedTextColor)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setTextColor(normalTextColor)
        }
        // Returning false lets the event reach onTouchEvent, which performs the click. While the
        // view is disabled, the colors are left unchanged.
        return false//不拦截
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            setTextColor(normalTextColor)
        } else {
            setTextColor(disabledTextColor)
        }
        super.setEnabled(enabled)
    }
}
