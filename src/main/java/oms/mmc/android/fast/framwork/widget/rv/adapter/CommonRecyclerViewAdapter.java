/*
 * Holds the page's rows in its own list and shows each row through the template that itemFactory
 * makes for the row's view type. onCreateViewHolder creates and initialises the template and
 * stores it as the row view's tag, and onBindViewHolder reads the tag back to hand the template
 * its data. A click goes, in order, to the template, the page callback, the optional click handler
 * and the registered listeners. setData and addData change the list and notify RecyclerView. The
 * adapter also serves as a StickyHeaderAdapter: rows stick when config marks their view type as
 * sticky.
 */
package oms.mmc.android.fast.framwork.widget.rv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.DataAdapter;
import adapter.ItemEventListeners;
import datasource.ListDataSource;
import handler.ItemClickHandler;
import je.ItemConfig;
import je.ItemFactory;
import jf.Environment;
import oms.mmc.android.fast.framwork.widget.rv.base.BaseItemData;
import oms.mmc.android.fast.framwork.widget.rv.base.BaseTpl;
import oms.mmc.android.fast.framwork.widget.rv.base.RecyclerViewListCallback;
import oms.mmc.android.fast.framwork.widget.rv.sticky.StickyHeaderAdapter;
import oms.mmc.helper.widget.ScrollableRecyclerView;
import sticky.StickyItemCallback;

/**
 * A list page's adapter: each row is shown by the template its view type names, and a click on a
 * row goes to the template, the page, the click handler and the listeners.
 */
public class CommonRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DataAdapter<BaseItemData>, StickyHeaderAdapter, StickyHeaderAdapter.StickyHeaderListener {
    public Activity activity;
    public ListDataSource<BaseItemData> dataSource;
    public ScrollableRecyclerView listView;
    public ItemFactory<BaseItemData> itemFactory;
    public RecyclerViewListCallback callback;
    public ItemConfig config;
    public ItemClickHandler<BaseItemData> itemClickHandler;
    public StickyItemCallback stickyCallback;
    /**
     * One Environment instance is shared by every template this adapter creates.
     */
    public Environment environment = new Environment();
    /**
     * Incoming rows are added into this list; the caller's list is not kept.
     */
    public ArrayList<BaseItemData> data = new ArrayList<>();
    public ArrayList<ItemEventListeners.OnItemClickListener> clickListeners = new ArrayList<>();
    public ArrayList<ItemEventListeners.OnItemLongClickListener> longClickListeners = new ArrayList<>();

    public CommonRecyclerViewAdapter(Activity activity, ListDataSource<BaseItemData> dataSource, ScrollableRecyclerView listView,
                                     ItemFactory<BaseItemData> itemFactory, RecyclerViewListCallback callback, ItemConfig config,
                                     ItemClickHandler<BaseItemData> itemClickHandler) {
        this.activity = activity;
        this.dataSource = dataSource;
        this.listView = listView;
        this.itemFactory = itemFactory;
        this.callback = callback;
        this.config = config;
        this.itemClickHandler = itemClickHandler;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own view type chooses the template in onCreateViewHolder.
        return data.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseTpl tpl = itemFactory.create(viewType);
        // stickyCallback must be set before the first holder is created, or the template receives
        // null. The refresh presenter is fetched from the callback again for each new holder.
        tpl.init(this, data, itemFactory, callback.getRefreshPresenter(), stickyCallback);
        tpl.attachActivity(activity, listView, callback, environment, config, itemClickHandler, viewType);
        RecyclerView.ViewHolder holder = tpl.getViewHolder();
        // The tag is the only link from a holder back to its template; onBindViewHolder depends on
        // it.
        holder.itemView.setTag(tpl);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the template at click time rather than captured here,
                // because one holder is rebound to different rows.
                int position = tpl.getPosition();
                tpl.onItemClick(view, position);
                callback.onItemClick(view, tpl, position);
                if (itemClickHandler != null) {
                    itemClickHandler.onItemClick(view, data.get(position), position);
                }
                // Iterating over a copy lets a listener add or remove listeners during the click
                // without a ConcurrentModificationException.
                for (ItemEventListeners.OnItemClickListener listener : new ArrayList<>(clickListeners)) {
                    listener.onItemClick(view, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = tpl.getPosition();
                tpl.onItemLongClick(view, position);
                for (ItemEventListeners.OnItemLongClickListener listener : new ArrayList<>(longClickListeners)) {
                    listener.onItemLongClick(view, position);
                }
                // Returning true consumes the long press, so no click is fired after it.
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseTpl tpl = (BaseTpl) holder.itemView.getTag();
        // The template receives the whole list as well as its own row and position.
        tpl.setData(data, data.get(position), position);
        tpl.bindData();
    }

    @Override
    public void setData(ArrayList<BaseItemData> data, boolean isClearData, boolean isShowNoMore) {
        // With isClearData the list is emptied first. For example, 10 rows plus 5 new rows leave 5
        // rows; without the flag they leave 15.
        if (isClearData) {
            this.data.clear();
        }
        this.data.addAll(data);
        // A full data-set change rebinds every visible row.
        notifyDataSetChanged();
    }

    @Override
    public void addData(ArrayList<BaseItemData> data, boolean isShowNoMore, boolean isClearData) {
        // A clearing add is delegated to setData, so it takes the full-refresh path.
        if (isClearData) {
            setData(data, true, isShowNoMore);
            return;
        }
        // The old size is the first new position. For example, 20 rows plus 10 more notify an
        // insert of 10 rows at 20, so only the new rows are bound.
        int start = this.data.size();
        this.data.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public void addOnItemClickListener(ItemEventListeners.OnItemClickListener onItemClickListener) {
        clickListeners.add(onItemClickListener);
    }

    @Override
    public void removeOnItemClickListener(ItemEventListeners.OnItemClickListener onItemClickListener) {
        clickListeners.remove(onItemClickListener);
    }

    @Override
    public void addOnItemLongClickListener(ItemEventListeners.OnItemLongClickListener onItemLongClickListener) {
        longClickListeners.add(onItemLongClickListener);
    }

    @Override
    public void removeOnItemLongClickListener(ItemEventListeners.OnItemLongClickListener onItemLongClickListener) {
        longClickListeners.remove(onItemLongClickListener);
    }

    @Override
    public void setItemClickHandler(ItemClickHandler<BaseItemData> itemClickHandler) {
        this.itemClickHandler = itemClickHandler;
    }

    @Override
    public void setStickyCallback(StickyItemCallback stickyCallback) {
        this.stickyCallback = stickyCallback;
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public boolean isInnerItem(int position) {
        // The view type is read from the row, so the position must be within 0 to getItemCount() -
        // 1.
        return isInnerViewType(getItemViewType(position));
    }

    @Override
    public boolean isInnerViewType(int viewType) {
        // Without a config no view type sticks, and nothing is ever pinned.
        return config != null && config.isStickyViewType(viewType);
    }

    @Override
    public void onAttachView(View view) {
        // A pinned row looks the same as in the list.
    }

    @Override
    public void onDetachView(View view) {
    }
}
