package oms.mmc.fu.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import oms.mmc.fu.bean.AmuletExtraFillParam

/**
 * One field of the wish form: its label (the view's content description, or an extra field's
 * title) and its value. A clickable field (a date) is not typed into: a tap goes to the field.
 */
class WishInputItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val label = TextView(context)
    private val input = EditText(context)

    init {
        orientation = HORIZONTAL
        label.text = contentDescription
        label.minWidth = (72 * resources.displayMetrics.density).toInt()
        addView(label)
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        if (isClickable) {
            input.isFocusable = false
            input.setOnClickListener { performClick() }
        }
    }

    val valueStr: String get() = input.text.toString().trim()

    fun setValue(value: String?) = input.setText(value.orEmpty())

    fun setImeAction(action: Int) {
        input.imeOptions = action
        input.isSingleLine = true
    }

    fun setMaxLength(length: Int) {
        input.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    /** Shows an extra field with its title and value; an absent one is hidden. */
    fun setByExtraInfoParams(params: AmuletExtraFillParam?) {
        visibility = if (params == null) GONE else VISIBLE
        params?.let {
            label.text = it.title
            setValue(it.value)
        }
    }
}
