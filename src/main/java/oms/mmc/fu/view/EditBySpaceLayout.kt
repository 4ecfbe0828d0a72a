package oms.mmc.fu.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout

/** The family names, typed one after another with spaces between (stored joined by "|"). */
class EditBySpaceLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val input = EditText(context)

    init {
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOriginNameInfo(names: String?) = input.setText(names.orEmpty().replace("|", " "))

    /** The names as typed, separated by single spaces. */
    override fun toString(): String = input.text.toString().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.joinToString(" ")
}
