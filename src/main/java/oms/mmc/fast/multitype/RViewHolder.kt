/*
 * Caches a list row's child views by id, so repeated binds skip findViewById, and offers chainable
 * setters for text and visibility.
 */
package oms.mmc.fast.multitype

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that finds its child views once and keeps them.
 */
open class RViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    val context: Context
        get() = itemView.context

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes id: Int): T {
        // The first lookup for an id searches the row and stores the result; an id not found
        // stores null and is searched again next time.
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        return view as T
    }

    fun setText(@IdRes id: Int, text: CharSequence?): RViewHolder {
        getView<TextView>(id).text = text
        return this
    }

    fun setVisible(@IdRes id: Int, visible: Boolean): RViewHolder {
        // Hidden views use GONE, so they also give up their space.
        getView<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }
}
