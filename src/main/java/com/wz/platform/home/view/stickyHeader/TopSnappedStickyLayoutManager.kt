/*
 * Sticky-header layout manager that sends programmatic scrolls to the superclass's offset scroll
 * with a zero offset.
 */
package com.wz.platform.home.view.stickyHeader

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import oms.mmc.fast.multitype.RAdapter

class TopSnappedStickyLayoutManager(context: Context, adapter: RAdapter) : StickyLayoutManager(context, adapter) {


    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
    }

    override fun scrollToPosition(position: Int) {
        // Offset 0 puts the target item flush with the top edge.
        super.scrollToPositionWithOffset(position, 0)
    }
}
