/*
 * Sticky-header grid manager for adapters that are also StickyHeaderAdapter, with smooth scrolling
 * sent to SmoothScroller.
 */
package oms.mmc.android.fast.framwork.widget.rv.manager.sticky;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import oms.mmc.android.fast.framwork.widget.rv.sticky.StickyHeadersGridLayoutManager;
import oms.mmc.android.fast.framwork.widget.rv.sticky.StickyHeaderAdapter;
import se.SmoothScroller;

/**
 * The bound on T requires the adapter to extend RecyclerView.Adapter and implement
 * StickyHeaderAdapter.
 */
public class FastScrollStickyHeadersGridLayoutManager<T extends RecyclerView.Adapter & StickyHeaderAdapter> extends StickyHeadersGridLayoutManager<T> {

    public FastScrollStickyHeadersGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Creates a new SmoothScroller on each call and does not pass state on; header handling
        // stays with the superclass.
        new SmoothScroller().smoothScrollToPosition(recyclerView, this, position);
    }
}
