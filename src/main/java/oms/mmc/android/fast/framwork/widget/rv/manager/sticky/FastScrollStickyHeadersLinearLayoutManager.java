/*
 * Sticky-header linear manager, built from a Context alone, that sends smooth scrolling to
 * SmoothScroller.
 */
package oms.mmc.android.fast.framwork.widget.rv.manager.sticky;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import oms.mmc.android.fast.framwork.widget.rv.sticky.StickyHeadersLinearLayoutManager;
import oms.mmc.android.fast.framwork.widget.rv.sticky.StickyHeaderAdapter;
import se.SmoothScroller;

public class FastScrollStickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaderAdapter> extends StickyHeadersLinearLayoutManager<T> {

    /**
     * This is the only constructor, so instances are made in code rather than from XML attributes.
     */
    public FastScrollStickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh SmoothScroller handles each request, and the state argument is unused.
        new SmoothScroller().smoothScrollToPosition(recyclerView, this, position);
    }
}
