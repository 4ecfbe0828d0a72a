/*
 * Shows toasts that ToastFactory builds from the Context held in AppContextHolder. Every entry
 * point ends in showTextWithIcon, which drops null or blank text and then hands the toast to
 * showSafety. showSafety posts the show to the main thread 100 ms later. The ToastUtils object
 * only forwards to these top-level functions.
 */
package app.util

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import app.resource.SpanUtils
import toast.ToastFactory

fun Toast.showSafety() {
    // A new main-looper Handler is created per call, so show always runs on the main thread, 100
    // ms after the call.
    Handler(Looper.getMainLooper())
        .postDelayed({ showNow(this) }, 100)
}

private fun showNow(toast: Toast) {
    toast.show()
}

fun showResource(
    @StringRes resId: Int,
    duration: Int = Toast.LENGTH_SHORT,
    icon: Drawable? = null,
    showBgColor: Boolean = false,
) {
    showTextWithIcon(
        text = SpanUtils.getStringRes(resId),
        duration = duration,
        icon = icon,
        showBgColor = showBgColor,
    )
}

fun showText(text: CharSequence?) {
    showTextWithIcon(text)
}

fun showTextWithIcon(
    text: CharSequence?,
    duration: Int = Toast.LENGTH_SHORT,
    icon: Drawable? = null,
    showBgColor: Boolean = false,
) {
    // The context is read before the blank check, so it must already be set even when the text
    // turns out to be empty.
    val ctx = AppContextHolder.getInstance().context

    if (text.isNullOrBlank()) {
        // do not create the empty toast.
        return
    }

    val toast = ToastFactory.normal(
        ctx,
        text,
        duration,
        icon,
        showBgColor,
    )

    toast.showSafety()
}

/** The functions above, as their callers name them: ToastUtils.x(...). */
object ToastUtils {
    fun showTextWithIcon(
        text: CharSequence?,
        duration: Int = Toast.LENGTH_SHORT,
        icon: Drawable? = null,
        showBgColor: Boolean = false,
    ) = app.util.showTextWithIcon(text, duration, icon, showBgColor)

    @JvmStatic
    fun showText(text: CharSequence?) = app.util.showText(text)
    /**
     * showToast and showRes are aliases of showText and showResource.
     */
    fun showToast(text: CharSequence?) = app.util.showText(text)
    /**
     * Only the resource id is forwarded, so these calls use the short duration with no icon and no
     * background colour.
     */
    fun showResource(@StringRes resId: Int) = app.util.showResource(resId)
    fun showRes(@StringRes resId: Int) = app.util.showResource(resId)
}
