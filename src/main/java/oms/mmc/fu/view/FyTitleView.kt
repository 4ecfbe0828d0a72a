/*
 * Builds a top bar in code with three parts. A 44dp back image sits in a wrapper layout at the
 * start, a white 18sp title is centred, and a 44dp menu image sits at the end. The setup methods
 * change the title text, replace it with a background image, or change, shrink or hide the end
 * image. The back and menu views are public and carry fixed ids, so callers can attach their own
 * clicks.
 */
package oms.mmc.fu.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import oms.mmc.fu.R

/** The amulet detail's top bar: back on the left, the amulet's name, the introduction on the right. */
class FyTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val topLeftLayout = LinearLayout(context)
    val topLeftView = ImageView(context).apply {
        id = R.id.fy_top_back_image
        setImageResource(R.drawable.fast_top_bar_back)
    }
    val topRightView = ImageView(context).apply {
        id = R.id.fy_top_menu_image
        setImageResource(R.drawable.fy_top_menu)
    }
    private val title = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 18f
    }

    init {
        // Converts 44dp to pixels, for example 132px at density 3. The result sizes both square
        // images and the height of the left wrapper.
        val size = (44 * resources.displayMetrics.density).toInt()
        topLeftLayout.addView(topLeftView, LinearLayout.LayoutParams(size, size))
        addView(topLeftLayout, LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(topRightView, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setupTopTitleText(text: String?) {
        title.text = text
    }

    fun setupTopRightView(resId: Int) = topRightView.setImageResource(resId)

    fun setupTopRightView(resId: Int, visible: Boolean) {
        topRightView.setImageResource(resId)
        topRightView.visibility = if (visible) VISIBLE else GONE
    }

    /** A small title image on the right. */
    fun setupTopRightViewWithSmall(resId: Int) {
        // Replaces the 44dp square params with a strip 24dp high and three times as wide, for
        // example 72x24px at density 3. The other setup methods never restore the square size.
        val size = (24 * resources.displayMetrics.density).toInt()
        topRightView.setImageResource(resId)
        topRightView.layoutParams = LayoutParams(size * 3, size, Gravity.END or Gravity.CENTER_VERTICAL)
    }

    /** A title image in place of the text. */
    fun setupTopTitleImage(resId: Int) {
        // Clears the text and any compound drawables so only the background picture shows. The
        // view stays WRAP_CONTENT, so the picture's own size decides its size.
        title.text = null
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        title.setBackgroundResource(resId)
    }
}
