/*
 * Pins a sticky row over a RecyclerView as an item decoration. On each onDrawOver it finds the
 * lowest adapter position that still shows below the top padding, then walks back to the nearest
 * sticky position. Nothing is pinned if that row is itself fully in place. It also takes the top
 * of the next visible sticky row as a push limit. pin builds a separate view holder from the
 * adapter, and that holder is rebuilt only when the pinned position changes or the adapter reports
 * a data change. The holder is measured and laid out by hand, then drawn onto the canvas without
 * being added to the view tree.
 */
package oms.mmc.android.fast.framwork.widget.rv.sticky;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the sticky row above the first visible row pinned at the top of the list; the next sticky
 * row pushes it up. The pinned row is the adapter's own view of that row, drawn over the list.
 */
public class StickyHeaderHelper extends RecyclerView.ItemDecoration {
    public RecyclerView.ViewHolder sticky;
    /**
     * NO_POSITION (-1) means nothing is pinned; the backward walk in onDrawOver also ends at -1.
     */
    public int stickyPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter observed;
    /**
     * Set by the observer on any adapter change, so the next draw rebinds the pinned row even when
     * its position is unchanged.
     */
    private boolean stale;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            stale = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            stale = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            stale = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            stale = true;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            stale = true;
        }
    };

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The top padding line is where the pinned row sits, and what a row must reach below to
        // count as visible.
        int top = parent.getPaddingTop();
        int header = RecyclerView.NO_POSITION;
        int nextTop = Integer.MAX_VALUE;
        if (adapter instanceof StickyHeaderAdapter) {
            StickyHeaderAdapter headers = (StickyHeaderAdapter) adapter;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // Child order need not match adapter order, so the smallest position whose bottom
                // is below the top line is kept.
                if (position != RecyclerView.NO_POSITION && child.getBottom() > top && (header == RecyclerView.NO_POSITION || position < header)) {
                    header = position;
                }
            }
            // For example, if position 7 is at the top and rows 0 and 5 are sticky, header becomes
            // 5. With no sticky row at or before 7, it ends at -1.
            while (header >= 0 && !headers.isInnerItem(header)) {
                header--;
            }
            for (int i = 0; i < parent.getChildCount() && header >= 0; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // Setting header to -1 also ends this loop, so nextTop stays at Integer.MAX_VALUE.
                if (position == header && child.getTop() >= top) {
                    // The row is in place at or below the top: nothing to pin.
                    header = RecyclerView.NO_POSITION;
                } else if (position > header && headers.isInnerItem(position)) {
                    // Only sticky rows after the pinned one can push it, and the nearest one
                    // limits it.
                    nextTop = Math.min(nextTop, child.getTop());
                }
            }
        }
        // When the list gets a different adapter, the observer moves to the new adapter, and stale
        // forces a holder to be built from it.
        if (adapter != observed) {
            if (observed != null) {
                observed.unregisterAdapterDataObserver(observer);
            }
            if (adapter != null) {
                adapter.registerAdapterDataObserver(observer);
            }
            observed = adapter;
            stale = true;
        }
        // Rebuilding only on a change avoids creating and binding a new holder on every frame.
        if (header != stickyPosition || stale) {
            stale = false;
            pin(parent, adapter, header);
        }
        if (sticky != null) {
            View view = sticky.itemView;
            canvas.save();
            // y = min(top, nextTop - height). For example, with top 0, height 48 and the next
            // sticky row's top at 30, the row is drawn at -18, pushed up by the incoming row. With
            // no next row, nextTop - height is huge and the row stays at top.
            canvas.translate(parent.getPaddingLeft(), Math.min(top, nextTop - view.getHeight()));
            view.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The old pinned view is reported detached before it is dropped, and a negative position
     * leaves nothing pinned.
     */
    public void pin(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (sticky != null && adapter instanceof StickyHeaderAdapter.StickyHeaderListener) {
            ((StickyHeaderAdapter.StickyHeaderListener) adapter).onDetachView(sticky.itemView);
        }
        sticky = null;
        stickyPosition = position;
        if (position < 0) {
            return;
        }
        // This creates a fresh holder outside the list's recycling, so for
        // CommonRecyclerViewAdapter a new template is built for each pin.
        sticky = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(sticky, position);
        View view = sticky.itemView;
        // The width is fixed to the list's inner width and the height left unspecified, so the row
        // takes its natural height.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // It is laid out at the origin; onDrawOver moves it into place with a canvas translation.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        if (adapter instanceof StickyHeaderAdapter.StickyHeaderListener) {
            ((StickyHeaderAdapter.StickyHeaderListener) adapter).onAttachView(view);
        }
    }
}
