/*
 * A GridLayoutManager that adds its own StickyHeaderHelper to the RecyclerView as an item
 * decoration when attached to the window and removes it on detach. The pinned row is therefore
 * drawn only while the list is attached, and repeated attach and detach cycles never leave two
 * decorations.
 */
package oms.mmc.android.fast.framwork.widget.rv.sticky;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose sticky rows (StickyHeaderAdapter.isInnerItem) stay pinned at the top as it scrolls.
 */
public class StickyHeadersGridLayoutManager<T extends RecyclerView.Adapter & StickyHeaderAdapter> extends GridLayoutManager {
    /**
     * One helper per manager, so its pinned row and adapter observer belong to this list alone.
     */
    public StickyHeaderHelper stickyHeaders = new StickyHeaderHelper();

    public StickyHeadersGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The constructor takes the XML inflation arguments, so the manager can be named in a
        // layout.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(stickyHeaders);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(stickyHeaders);
    }
}
