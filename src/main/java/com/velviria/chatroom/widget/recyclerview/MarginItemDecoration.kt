package com.velviria.chatroom.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resource.dpToPxInt

/**
 * Space between the chat's messages: [margin] dp above each one, and below the last.
 */
class MarginItemDecoration(private val margin: Int = 10) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = margin.dpToPxInt()
        if (position == (parent.adapter?.itemCount ?: 0) - 1) outRect.bottom = margin.dpToPxInt()
    }
}
