package oms.mmc.android.fast.framwork.widget.rv.sticky;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose sticky rows (StickyHeaderAdapter.isInnerItem) stay pinned at the top.
 */
public class StickyHeadersGridLayoutManager<T extends RecyclerView.Adapter & StickyHeaderAdapter> extends GridLayoutManager {
    public StickyHeaderHelper stickyHeaders = new StickyHeaderHelper();

    public StickyHeadersGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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
