/*
 * Base RecyclerView holder that finds child views by id and keeps them in a SparseArray, so
 * findCachedView, findView and getView all share one cache per holder.
 */
package com.velviria.chatroom.code.item.base

import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class RViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val context: Context = itemView.context
    private val rootView: View = itemView
    private val viewCache = SparseArray<View>()

    fun getContext(): Context {
        return itemView.context
    }

    // Looks the view up once and keeps it for later calls with the same id
    fun <T : View> findCachedView(id: Int): T {
        var view = viewCache.get(id)
        // A miss goes to findViewById and the result is stored under that id.
        if (view == null) {
            view = rootView.findViewById(id)
            viewCache.put(id, view)
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    fun <T : View> findView(id: Int): T = findCachedView(id)

    fun <T : View> getView(id: Int): T = findCachedView(id)

    companion object

}
