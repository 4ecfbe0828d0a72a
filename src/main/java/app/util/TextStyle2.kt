package app.util

import android.graphics.Typeface

/**
 * Shared mutable values: zero, 0f or null until some caller sets them.
 */
object TextStyle2 {
    var textSize: Int = 0
    var textColor: Int = 0
    var typeface: Typeface? = null
    var lineSpacing: Float = 0f
    var maxLines: Int = 0

    /** The fast pages' top bar style that TopBarView.applyStyle reads (0 or null keeps the layout's). */
    var backIconRes: Int = 0
    var backgroundColorRes: Int = 0
    var titleColor: Int = 0
    var titleSize: Float = 0f
    var titleTypeface: Typeface? = null
}
