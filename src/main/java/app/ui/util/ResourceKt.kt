/*
 * Reads colours, drawables, strings and display metrics from the application context held by
 * AppContextHolder, so callers need no context argument.
 */
package app.ui.util

import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.util.AppContextHolder

fun getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(AppContextHolder.getInstance().context, id)
}

fun getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(AppContextHolder.getInstance().context, id)
}

fun getStringRes(@StringRes id: Int): String {
    return AppContextHolder.getInstance().context.getString(id)
}

fun getStringArrayRes(@ArrayRes id: Int): Array<String> {
    return AppContextHolder.getInstance().context.resources.getStringArray(id)
}

fun dpToPxInt(dpValue: Int): Int {
    val displayMetrics = AppContextHolder.getInstance().context.resources.displayMetrics
    // Adding 0.5 before toInt rounds half up for positive values: 10 dp at density 2.625 gives
    // 26.25, then 26.75, then 26.
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), displayMetrics)
        + 0.5f).toInt()
}

fun dpToPx(dpValue: Float): Float {
    val displayMetrics = AppContextHolder.getInstance().context.resources.displayMetrics
    // The 0.5 is added to the float result as well, so 10 dp at density 2 returns 20.5.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics) + 0.5f
}

fun spToPx(spValue: Float): Float {
    val displayMetrics = AppContextHolder.getInstance().context.resources.displayMetrics
    // Sp is scaled by both the density and the user's font scale before the 0.5 is added.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, displayMetrics) + 0.5f
}

fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String {
    return AppContextHolder.getInstance().context.getString(id, *formatArgs)
}
