/*
 * Adapts the vlayout delegate adapter to simpler hooks over an item list. The framework callbacks,
 * marked deprecated here, forward to resolveViewType, createItemViewHolder, bindItem and
 * bindPayload. The layout helper comes from buildLayoutHelper, which defaults to a linear helper.
 * getItemCount follows the size of items.
 */
package com.talvavan.elrevan.lib.system.ui.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVLayoutAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    public List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    /**
     * Returns the view type of the item at the given position.
     */
    public abstract int resolveViewType(int position);

    @Deprecated
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Deprecated
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, position);
    }

    @Deprecated
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; otherwise only bindPayload runs. Its default
        // does nothing, so a partial update on a subclass that doesn't override it leaves the
        // holder as it was.
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            bindPayload(holder, position, payloads);
        }
    }

    // create your ViewHolder here
    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    // bind viewHolder and data here
    public abstract void bindItem(VH holder, int position);

    public void bindPayload(VH holder, final int position, @NonNull List<Object> payloads) {
        //override it
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * A non-null list is kept by reference, not copied, so later changes the caller makes show up
     * on the next refresh. Null clears the current list in place, which also empties any list a
     * caller handed in earlier.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        } else {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Override to custom layoutHelper, like {@link GridLayoutHelper}
     *
     * @return a LayoutHelper
     */
    public LayoutHelper buildLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Deprecated
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return buildLayoutHelper();
    }
}
