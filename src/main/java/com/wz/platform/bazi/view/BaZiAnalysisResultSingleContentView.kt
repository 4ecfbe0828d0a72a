/*
 * Builds one section by hand. setData clears the layout and appends TextViews, or a caller's view,
 * through addText, which both creates and attaches each text. The unlock callback is stored
 * separately and read at click time, so it can be set before or after setData.
 */
package com.wz.platform.bazi.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.BaZiAnalysisCommonDataBean

/**
 * One 合婚 analysis section: its title, then each entry's sub-title and content (a text or a view); a locked entry
 * shows its pay tip and an unlock button, whose tap goes to the unlock callback.
 */
class BaZiAnalysisResultSingleContentView(context: Context) : LinearLayout(context) {
    private var clickUnlockCallback: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        setPadding(30, 30, 30, 30)
    }

    fun setClickUnlockCallback(callback: () -> Unit) {
        clickUnlockCallback = callback
    }

    fun setData(title: String, items: List<BaZiAnalysisCommonDataBean>) {
        // Clearing first lets setData be called again with new items without stacking the old
        // rows.
        removeAllViews()
        addText(title, 17f, "#333333", true)
        items.forEach { item ->
            if (!item.subTitle.isNullOrEmpty()) addText(item.subTitle, 15f, "#C9A063", true)
            if (item.isUnlock) {
                // contentText is either a ready view, added as it is, or text; any other type, or
                // empty text, adds nothing.
                when (val content = item.contentText) {
                    is View -> addView(content)
                    is CharSequence -> if (content.isNotEmpty()) addText(content, 14f, "#666666", false)
                }
            } else {
                if (item.tipText.isNotEmpty()) addText(item.tipText, 14f, "#999999", false)
                // Each locked item gets its own unlock button, and all of them call the same
                // stored callback; if none is set, the tap does nothing.
                addText(context.getString(R.string.telsatra_unlock_button), 15f, "#E5484D", true).setOnClickListener { clickUnlockCallback?.invoke() }
            }
        }
    }

    /**
     * Returns the view it has already added, so callers can attach listeners. The padding is in
     * raw pixels and the text size in sp.
     */
    private fun addText(text: CharSequence, size: Float, color: String, bold: Boolean): TextView =
        TextView(context).apply {
            this.text = text
            textSize = size
            setTextColor(Color.parseColor(color))
            if (bold) setTypeface(null, Typeface.BOLD)
            setPadding(0, 12, 0, 0)
            this@BaZiAnalysisResultSingleContentView.addView(this)
        }
}
