/*
 * A chat input field that sets its own look when it is built: a send action on the keyboard, plain
 * text input, 10dp padding on every side, black 14sp text, and text that wraps onto up to three
 * visible lines instead of scrolling sideways.
 */
package com.velviria.chatroom.widget.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.velviria.chatroom.R
import com.velviria.chatroom.util.DisplayUtils

class CEditText : AppCompatEditText {
    constructor(context: Context, attrs: AttributeSet?) : this(
            context,
            attrs,
            android.R.attr.editTextStyle
    )

    /**
     * Only this constructor applies the style. The two-argument constructor reaches it through
     * editTextStyle, so every inflation path gets the same setup.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        applyDefaultStyle()
    }

    private fun applyDefaultStyle() {
        imeOptions = EditorInfo.IME_ACTION_SEND
        setTextInputType()
        gravity = Gravity.CENTER_VERTICAL
        setPadding(
                DisplayUtils.dpToPx(context, 10f),
                DisplayUtils.dpToPx(context, 10f),
                DisplayUtils.dpToPx(context, 10f),
                DisplayUtils.dpToPx(context, 10f)
        )
        setTextColor(ContextCompat.getColor(context, R.color.c_000000))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        //设置是否横向滚动
        setHorizontallyScrolling(false)
        //设置最大行数
        maxLines = 3
    }

    /**
     * 根据需要修改inputType
     */
    fun setTextInputType() {
        // This runs from the constructor, so any inputType given in XML is replaced with the plain
        // text class.
        inputType = InputType.TYPE_CLASS_TEXT
    }
}
