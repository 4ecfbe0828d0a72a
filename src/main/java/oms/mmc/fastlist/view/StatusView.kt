package oms.mmc.fastlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import oms.mmc.fastlist.R

/**
 * Covers a list while it has nothing to show: the loading, empty or network-error layout, the
 * last with a retry on click. Gone while there is content.
 */
class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var loadingLayout: Int = R.layout.fast_list_loading_status_view
    var emptyLayout: Int = R.layout.fast_list_empty_status_view
    var errorLayout: Int = R.layout.fast_list_network_error_status_view

    /** The layout now shown, 0 when the view is gone. */
    var shownLayout: Int = 0
        private set

    fun showLoading() = show(loadingLayout)

    fun showEmpty(text: CharSequence? = null) {
        show(emptyLayout)
        if (!text.isNullOrEmpty()) findViewById<TextView>(R.id.vStatusText)?.text = text
    }

    /** The empty state's action button: [text], doing [action]. */
    fun setActionButton(text: CharSequence, action: () -> Unit) {
        if (shownLayout != emptyLayout) return
        findViewById<TextView>(R.id.vStatusViewBtn)?.let {
            it.text = text
            it.visibility = View.VISIBLE
            it.setOnClickListener { action() }
        }
    }

    fun showError(retry: () -> Unit) {
        show(errorLayout)
        setOnClickListener { retry() }
    }

    fun showContent() {
        removeAllViews()
        setOnClickListener(null)
        isClickable = false
        shownLayout = 0
        visibility = View.GONE
    }

    private fun show(layout: Int) {
        removeAllViews()
        setOnClickListener(null)
        LayoutInflater.from(context).inflate(layout, this, true)
        shownLayout = layout
        visibility = View.VISIBLE
    }
}
