/*
 * Adds the DataAdapter operations to HeaderFooterAdapter by forwarding each one to the wrapped
 * inner adapter, which must be both a RecyclerView.Adapter and a DataAdapter. Position mapping and
 * headers stay in the superclass, while data, listeners and click handling stay in the inner
 * adapter.
 */
package oms.mmc.android.fast.framwork.widget.rv.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.ItemEventListeners;
import adapter.DataAdapter;
import handler.ItemClickHandler;
import sticky.StickyItemCallback;

import oms.mmc.android.fast.framwork.widget.rv.base.BaseItemData;

public class HeaderFooterDataAdapter<T extends BaseItemData> extends HeaderFooterAdapter implements DataAdapter<T> {

    public DataAdapter<T> dataAdapter;


    public HeaderFooterDataAdapter(DataAdapter<T> adapter) {
        super((RecyclerView.Adapter) adapter);
        // The overridden setInnerAdapter has already set this during super(); this assignment
        // stores the same object again.
        this.dataAdapter = adapter;

    }

    @Override
    public void setData(ArrayList<T> data, boolean isClearData, boolean isShowNoMore) {
        dataAdapter.setData(data, isClearData, isShowNoMore);
    }

    @Override
    public void addOnItemClickListener(final ItemEventListeners.OnItemClickListener onItemClickListener) {
        dataAdapter.addOnItemClickListener(onItemClickListener);
    }

    @Override
    public void addOnItemLongClickListener(ItemEventListeners.OnItemLongClickListener onItemLongClickListener) {
        dataAdapter.addOnItemLongClickListener(onItemLongClickListener);
    }

    @Override
    public void addData(ArrayList<T> data, boolean isShowNoMore, boolean isClearData) {
        dataAdapter.addData(data, isShowNoMore, isClearData);
    }

    @Override
    public void setItemClickHandler(ItemClickHandler<T> itemClickHandler) {
        dataAdapter.setItemClickHandler(itemClickHandler);
    }

    @Override
    public void setStickyCallback(StickyItemCallback stickyCallback) {
        dataAdapter.setStickyCallback(stickyCallback);
    }

    @Override
    public int getDataCount() {
        return this.dataAdapter.getDataCount();
    }

    /**
     * Emptiness comes from the inner data alone, so the superclass's isInnerItem, onAttachView and
     * onDetachView treat a list with headers but no data as empty.
     */
    @Override
    public boolean isEmpty() {
        return dataAdapter.isEmpty();
    }

    /**
     * Keeps dataAdapter in step with the inner adapter; an adapter that is not a DataAdapter
     * throws ClassCastException here, after the superclass has already switched to it.
     */
    @Override
    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        super.setInnerAdapter(adapter);
        dataAdapter = (DataAdapter<T>) adapter;
    }

    @Override
    public void removeOnItemClickListener(ItemEventListeners.OnItemClickListener onItemClickListener) {
        dataAdapter.removeOnItemClickListener(onItemClickListener);
    }

    @Override
    public void removeOnItemLongClickListener(ItemEventListeners.OnItemLongClickListener onItemLongClickListener) {
        dataAdapter.removeOnItemLongClickListener(onItemLongClickListener);
    }
}
