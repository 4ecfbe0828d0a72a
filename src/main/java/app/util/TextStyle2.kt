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
}
