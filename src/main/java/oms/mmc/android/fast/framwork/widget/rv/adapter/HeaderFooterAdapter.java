/*
 * Wraps an inner RecyclerView adapter and places its items between lists of header and footer
 * views, shifting every inner position by the header count. getItemViewType hands headers and
 * footers reserved negative types near Integer.MIN_VALUE and records them, and onCreateViewHolder
 * uses those records to map a type back to a view index; all other types go to the inner adapter.
 * A registered observer relays the inner adapter's change notifications with the same offset.
 * Sticky-header queries and attach or detach callbacks are cast to the sticky interfaces and
 * passed to the inner adapter, so it must implement them.
 */
package oms.mmc.android.fast.framwork.widget.rv.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import oms.mmc.android.fast.framwork.widget.rv.sticky.StickyHeaderAdapter;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderAdapter, StickyHeaderAdapter.StickyHeaderListener {

    public ArrayList<View> headerViews = new ArrayList<>();

    public ArrayList<View> footerViews = new ArrayList<>();

    public RecyclerView.Adapter innerAdapter;

    public RecyclerView.LayoutManager layoutManager;

    public int headerViewType;

    /**
     * Each header and footer type returned by getItemViewType is appended here on every call, so
     * onCreateViewHolder can tell reserved types from inner ones.
     */
    public ArrayList<Integer> headerTypes = new ArrayList<>();
    public ArrayList<Integer> footerTypes = new ArrayList<>();

    public HeaderFooterAdapter() {
    }

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        setInnerAdapter(adapter);
    }

    /**
     * False for an empty list and for header or footer positions; any other position is judged by
     * the inner adapter from its view type.
     */
    @Override
    public boolean isInnerItem(int position) {
        if (isEmpty()) {
            return false;
        }
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return false;
        } else {
            return isInnerViewType(getItemViewType(position));
        }
    }

    @Override
    public boolean isInnerViewType(int viewType) {
        StickyHeaderAdapter headerAdapter = (StickyHeaderAdapter) getInnerAdapter();
        return headerAdapter.isInnerViewType(viewType);
    }

    /**
     * 为空时不处理，否则转发给内部Adapter
     *
     * @param view
     */
    @Override
    public void onAttachView(View view) {
        if (isEmpty()) {
            return;
        }
        // The inner adapter must also implement StickyHeaderListener, or this cast throws
        // ClassCastException.
        StickyHeaderListener headerListener = (StickyHeaderListener) getInnerAdapter();
        headerListener.onAttachView(view);
    }

    @Override
    public int getItemCount() {
        if (innerAdapter != null) {
            return getHeaderCount() + getFooterCount() + innerAdapter.getItemCount();
        } else {
            return getHeaderCount() + getFooterCount();
        }
    }

    /**
     * Positions inside the inner range return the inner adapter's id for the shifted position, and
     * headers and footers get NO_ID; e.g. with 2 headers, position 3 returns the id of inner item
     * 1.
     */
    @Override
    public long getItemId(int position) {
        int headerCount = getHeaderCount();
        if (footerViews != null && position >= headerCount) {
            int adjPosition = position - headerCount;
            int adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return innerAdapter.getItemId(adjPosition);
            }
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (innerAdapter != null) {
            int adapterCount = innerAdapter.getItemCount();
            // The header at position p gets type MIN_VALUE + p, so 2 headers use MIN_VALUE and
            // MIN_VALUE + 1.
            if (position < headerCount) {
                headerViewType = position + Integer.MIN_VALUE;
                headerTypes.add(headerViewType);
                return headerViewType;
            } else if (position >= headerCount && position < headerCount + adapterCount) {
                int itemType = innerAdapter.getItemViewType(position - headerCount);

                // Inner types at or below MIN_VALUE + headerCount are rejected so they cannot
                // match a reserved header type.
                if (itemType <= Integer.MIN_VALUE + headerCount) {
                    throw new IllegalArgumentException(
                            "your adapter's return value of getItemViewType() must > (Integer.MinValue + your headersCount)");
                } else {
                    return itemType;
                }

            } else {
                // The footer type equals headerCount + footerIndex - MAX_VALUE; e.g. with 2
                // headers and 3 items, position 5 is footer 0 and gets 2 - MAX_VALUE.
                int footerViewType = position - Integer.MAX_VALUE - adapterCount;
                footerTypes.add(footerViewType);
                return footerViewType;
            }
        } else {
            // Without an inner adapter every position reports -2, and onCreateViewHolder returns
            // null.
            return -2;
        }
    }

    /**
     * 为空时不处理，否则转发给内部Adapter
     *
     * @param view
     */
    @Override
    public void onDetachView(View view) {
        if (isEmpty()) {
            return;
        }
        StickyHeaderAdapter.StickyHeaderListener headerListener = (StickyHeaderAdapter.StickyHeaderListener) getInnerAdapter();
        headerListener.onDetachView(view);
    }

    /**
     * Counts headers and footers too, so a list holding only headers is not empty here.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public interface OnItemClickListener {
    }

    public interface OnItemLongClickListener {
    }


    /**
     * Null is ignored; a header already present is removed and appended again, which moves it to
     * the end.
     */
    public void addHeaderView(View header) {
        if (header == null) {
            return;
        }
        if (headerViews.contains(header)) {
            removeHeaderView(header);
        }
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public Integer getFooterCount() {
        if (footerViews != null) {
            return footerViews.size();
        }
        return 0;
    }

    public Integer getHeaderCount() {
        if (headerViews != null) {
            return headerViews.size();
        }
        return 0;
    }

    /**
     * Footers occupy the last footerCount positions; e.g. 1 header, 3 items and 2 footers give 6
     * items, so positions 4 and 5 are footers.
     */
    public boolean isFooterPosition(int position) {
        int footerPosition = getItemCount() - getFooterCount();
        return getFooterCount() > 0 && position >= footerPosition;
    }

    public boolean isHeaderPosition(int position) {
        return (getHeaderCount() > 0 && position <= (getHeaderCount() - 1));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Inner positions are bound by the inner adapter after subtracting the header count;
        // header and footer holders already hold their views, and in a staggered grid they get
        // full-span params, MATCH_PARENT wide and 150 pixels high.
        if (innerAdapter != null) {
            if (position >= getHeaderCount() && position < getHeaderCount() + innerAdapter.getItemCount()) {
                innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
            } else {
                if (layoutManager != null) {
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 150);
                        params.setFullSpan(true);
                        holder.itemView.setLayoutParams(params);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (innerAdapter != null) {
            // A header type decodes to its header index as viewType - MIN_VALUE.
            if (headerTypes.contains(viewType)) {
                return new RecyclerHeaderViewHolder(headerViews.get(viewType - Integer.MIN_VALUE));
            } else if (footerTypes.contains(viewType)) {
                // Subtracting headerCount and adding MAX_VALUE undoes the footer encoding; in the
                // 2-header, 3-item example, 2 - MAX_VALUE gives footer index 0.
                return new RecyclerHeaderViewHolder(footerViews.get(viewType - getHeaderCount() - -2147483647));
            } else {
                return innerAdapter.onCreateViewHolder(parent, viewType);
            }
        } else {
            return null;
        }
    }


    //handle header view
    public boolean removeHeaderView(View header) {
        if (headerViews.contains(header)) {
            headerViews.remove(header);
            notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Null is ignored. A previous inner adapter has its range reported as removed at the header
     * offset and its observer detached; the new adapter is then registered and its items reported
     * as inserted after the headers.
     */
    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            if (!(adapter instanceof RecyclerView.Adapter)) {
                throw new RuntimeException("A RecyclerView.Adapter is Need");
            }
            if (this.innerAdapter != null) {
                notifyItemRangeRemoved(getHeaderCount(), this.innerAdapter.getItemCount());
                this.innerAdapter.unregisterAdapterDataObserver(dataObserver);
            }

            this.innerAdapter = adapter;
            this.innerAdapter.registerAdapterDataObserver(dataObserver);
            notifyItemRangeInserted(getHeaderCount(), innerAdapter.getItemCount());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {

    }

    /**
     * Relays the inner adapter's notifications to this adapter's observers, shifting each start
     * position by the current header count; e.g. with 2 headers, an insert at inner position 0 is
     * reported at position 2.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // A range move is reported as one item move from the shifted start to the shifted
            // target.
            notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

    };

    public class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {

        public RecyclerHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
