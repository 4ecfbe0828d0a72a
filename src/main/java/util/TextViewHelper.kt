package util

import android.graphics.Color
import android.widget.TextView

object TextViewHelper {
    /** The style of a text action in a top bar: dark 14sp text. */
    fun applyTextStyle(textView: TextView?) {
        textView ?: return
        textView.setTextColor(Color.parseColor("#373A40"))
        textView.textSize = 14f
    }
}
