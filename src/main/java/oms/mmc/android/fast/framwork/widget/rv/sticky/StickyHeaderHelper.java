package oms.mmc.android.fast.framwork.widget.rv.sticky;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the sticky row above the first visible row at the top of a layout manager's list; the next
 * sticky row pushes it up. The pinned view is taken out before each layout or scroll pass and put
 * back after it, so the layout manager never sees it as one of its rows.
 */
public class StickyHeaderHelper {
    public RecyclerView.Adapter adapter;
    public View stickyView;

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter instanceof StickyHeaderAdapter ? adapter : null;
    }

    public void detach(RecyclerView.LayoutManager manager, RecyclerView.Recycler recycler) {
        if (stickyView == null) {
            return;
        }
        if (adapter instanceof StickyHeaderAdapter.StickyHeaderListener) {
            ((StickyHeaderAdapter.StickyHeaderListener) adapter).onDetachView(stickyView);
        }
        manager.removeAndRecycleView(stickyView, recycler);
        stickyView = null;
    }

    public void attach(RecyclerView.LayoutManager manager, RecyclerView.Recycler recycler) {
        if (adapter == null || manager.getChildCount() == 0) {
            return;
        }
        StickyHeaderAdapter headers = (StickyHeaderAdapter) adapter;
        int top = manager.getPaddingTop();
        int first = RecyclerView.NO_POSITION;
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            int position = manager.getPosition(child);
            if (manager.getDecoratedBottom(child) > top && (first == RecyclerView.NO_POSITION || position < first)) {
                first = position;
            }
        }
        int header = first;
        while (header >= 0 && !headers.isInnerItem(header)) {
            header--;
        }
        if (header < 0) {
            return;
        }
        int nextTop = Integer.MAX_VALUE;
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            int position = manager.getPosition(child);
            if (position == header && manager.getDecoratedTop(child) >= top) {
                // The row is in place at or below the top: nothing to pin.
                return;
            }
            if (position > header && headers.isInnerItem(position)) {
                nextTop = Math.min(nextTop, manager.getDecoratedTop(child));
            }
        }
        stickyView = recycler.getViewForPosition(header);
        manager.addView(stickyView);
        manager.measureChildWithMargins(stickyView, 0, 0);
        int height = manager.getDecoratedMeasuredHeight(stickyView);
        int stickyTop = Math.min(top, nextTop - height);
        manager.layoutDecoratedWithMargins(stickyView, manager.getPaddingLeft(), stickyTop,
                manager.getPaddingLeft() + manager.getDecoratedMeasuredWidth(stickyView), stickyTop + height);
        if (adapter instanceof StickyHeaderAdapter.StickyHeaderListener) {
            ((StickyHeaderAdapter.StickyHeaderListener) adapter).onAttachView(stickyView);
        }
    }
}
