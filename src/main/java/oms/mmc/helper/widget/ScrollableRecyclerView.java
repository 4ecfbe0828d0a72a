/*
 * Adapts a RecyclerView to the ItemViewFinder interface by mapping its lookups onto the
 * RecyclerView itself. Position lookup goes through the view holder, and getting or setting the
 * list adapter maps onto the RecyclerView's own adapter, so callers work through ScrollListAdapter
 * instead.
 */
package oms.mmc.helper.widget;

import scrollable.ItemViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ScrollListAdapter;
import check.NullCheckUtil;

public class ScrollableRecyclerView extends RecyclerView implements ItemViewFinder {

    public ScrollableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public View findItemView(int position) {
        // Only holders that are currently laid out are found, so an off-screen or unbound position
        // yields null rather than a view.
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null) return holder.itemView;
        return null;
    }

    @Override
    public ScrollListAdapter getListAdapter() {
        // The cast throws ClassCastException if setAdapter was called directly with an adapter
        // that does not implement ScrollListAdapter.
        return (ScrollListAdapter) super.getAdapter();
    }

    @Override
    public void setListAdapter(ScrollListAdapter adapter) {
        NullCheckUtil.checkNotNull(adapter);
        // The passed object must also be a RecyclerView.Adapter, or this cast throws
        // ClassCastException.
        super.setAdapter((RecyclerView.Adapter) adapter);
    }
}
