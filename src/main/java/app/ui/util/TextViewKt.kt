/*
 * Sets a left or right compound drawable on a TextView, which clears the other sides, and shows
 * short toasts using the application context.
 */
package app.ui.util

import android.graphics.drawable.Drawable
import android.widget.TextView
import android.widget.Toast
import app.util.AppContextHolder

fun TextView.setLeftDrawable(drawable: Drawable?) {
    setCompoundDrawables(drawable, null, null, null)
}

fun TextView.setRightDrawable(drawable: Drawable?) {
    setCompoundDrawables(null, null, drawable, null)
}

fun showToast(content: String) {
    Toast.makeText(AppContextHolder.getInstance().context, content, Toast.LENGTH_SHORT).show()
}
