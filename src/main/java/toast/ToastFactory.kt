/*
 * normal() starts from the platform's text toast and, when an icon or background is asked for,
 * swaps in a horizontal row holding one TextView.
 */
package toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

/** Builds the app's toasts: the text, with an icon before it and a dark rounded background when asked. */
object ToastFactory {

    @JvmStatic
    fun normal(context: Context, text: CharSequence, duration: Int, icon: Drawable?, showBgColor: Boolean): Toast {
        val toast = Toast.makeText(context, text, duration)
        // With neither option, the platform's own toast view is kept as it is.
        if (icon == null && !showBgColor) return toast
        val density = context.resources.displayMetrics.density
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Sizes scale with density: at 2.0, 24 px across and 12 px up and down.
            val pad = (12 * density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
            if (showBgColor) background = GradientDrawable().apply {
                // Alpha 0xCC is about 80% opaque dark grey.
                setColor(Color.argb(0xCC, 0x22, 0x22, 0x22))
                cornerRadius = 8 * density
            }
        }
        row.addView(TextView(context).apply {
            this.text = text
            // White text on the dark background, black otherwise.
            setTextColor(if (showBgColor) Color.WHITE else Color.BLACK)
            icon?.let {
                // A compound drawable draws only with bounds; its intrinsic size keeps the icon
                // unscaled.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                setCompoundDrawables(it, null, null, null)
                compoundDrawablePadding = (6 * density).toInt()
            }
        })
        // Replaces the default toast view with the built row.
        @Suppress("DEPRECATION")
        toast.view = row
        return toast
    }
}
