/*
 * A LinearLayoutManager that adds its own StickyHeaderHelper as an item decoration when attached
 * to the window and removes it on detach. The pinned row is drawn only while attached, and
 * reattaching never stacks a second decoration.
 */
package oms.mmc.android.fast.framwork.widget.rv.sticky;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear list whose sticky rows (StickyHeaderAdapter.isInnerItem) stay pinned at the top as it scrolls.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaderAdapter> extends LinearLayoutManager {
    /**
     * One helper per manager, holding this list's pinned row and adapter observer.
     */
    public StickyHeaderHelper stickyHeaders = new StickyHeaderHelper();

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Added after the superclass call, so the decoration lives exactly as long as the
        // attachment.
        view.addItemDecoration(stickyHeaders);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(stickyHeaders);
    }
}
