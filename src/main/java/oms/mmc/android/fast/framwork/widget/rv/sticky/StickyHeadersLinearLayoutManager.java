package oms.mmc.android.fast.framwork.widget.rv.sticky;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear list whose sticky rows (StickyHeaderAdapter.isInnerItem) stay pinned at the top.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaderAdapter> extends LinearLayoutManager {
    public StickyHeaderHelper stickyHeaders = new StickyHeaderHelper();

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        stickyHeaders.setAdapter(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        stickyHeaders.setAdapter(newAdapter);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        stickyHeaders.detach(this, recycler);
        super.onLayoutChildren(recycler, state);
        if (!state.isPreLayout()) {
            stickyHeaders.attach(this, recycler);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        stickyHeaders.detach(this, recycler);
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        stickyHeaders.attach(this, recycler);
        return scrolled;
    }
}
