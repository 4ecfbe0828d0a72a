/*
 * Lists the saved date items from CollectStore, newest first, in the pull-to-refresh list.
 * CollectLoadTask reads the store off the main thread and wraps each item in a CollectItemBean. On
 * completion it fills the adapter, ends the refresh and toggles the empty view. It runs when the
 * activity is created, on each pull, and after a batch delete. Edit mode shows a checkbox on each
 * row, and leaving edit mode deletes every checked item from the store and reloads. Each row can
 * also be deleted on its own through its ZeriItemMenu.
 */
package com.wz.platform.belnetor.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import almanac.data.CollectStore;

import app.belnetor.ZeriItemMenu;

import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.bean.CollectItemBean;
import com.wz.platform.belnetor.bean.ResultData;
import com.wz.platform.belnetor.bean.ZeriType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述: 择日收藏页面
 */

public class ZeriCollectFragment extends AlcBasePTRListFragment<CollectItemBean> {

    /**
     * As an inner class, the task reads getActivity and the adapter from the enclosing fragment.
     */
    class CollectLoadTask extends AsyncTask<Void, Integer, List<CollectItemBean>> {

        @Override
        protected List<CollectItemBean> doInBackground(Void... voids) {
            CollectStore store = CollectStore.getInstance(getActivity());

            final List<ResultData.Item> collectList = store.getAll();

            final List<CollectItemBean> retData = new ArrayList<>();
            for (ResultData.Item item: collectList) {
                CollectItemBean tmpData = new CollectItemBean();
                tmpData.datas = item;
                retData.add(tmpData);
            }
            // 最新的数据放在前面显式
            Collections.reverse(retData);
            return retData;
        }

        @Override
        protected void onPostExecute(List<CollectItemBean> collectItemBeans) {
            adapter.setItems(collectItemBeans);
            refreshAdapter();
            // finishRefresh(1, 1) marks the only page as the last one, which hides the "more"
            // footer so scrolling never calls loadMore.
            finishRefresh(1, 1);

            if (adapter.getCount() == 0) { // 没有收藏数据
                setEmptyState(true);
            } else {
                setEmptyState(false);
            }
        }
    }

    private boolean editMode = false;

    public void setEditMode(boolean is) {
        editMode = is;
        // Only leaving edit mode commits deletions; entering edit mode just redraws the rows to
        // show the checkboxes.
        final boolean needUpdateStorePos = !editMode;
        if (needUpdateStorePos) {
            boolean hasSelectedItem = false;
            CollectStore store;
            for (CollectItemBean itemBean: adapter.getItems()) {
                if (itemBean.isSelect) {
                    hasSelectedItem = true;
                    store = CollectStore.getInstance(getActivity());
                    // Deletion here touches only the store. The list is rebuilt from the store by
                    // a new CollectLoadTask, so the adapter's items are not modified while they
                    // are being iterated.
                    store.deleteItem(itemBean.datas);
                }
            }
            // With nothing checked, no reload is needed, and refreshAdapter just hides the
            // checkboxes.
            if (hasSelectedItem) {
                new CollectLoadTask().execute();
                return;
            }
        }
        refreshAdapter();
    }

    @Override
    protected void loadMore(AbsListView view, int page) {

    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, CollectItemBean item) {
        View itemView = inflater.inflate(R.layout.alc_zeri_collect_item_layout, null);
        ViewGroup view = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The inflated item is wrapped with 17 dp left and right margins, converted to pixels
        // through the display metrics; at density 2.0 each margin is 34 px.
        final int hm = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, getResources().getDisplayMetrics());
        params.leftMargin = params.rightMargin = hm;
        view.addView(itemView, params);
        return view;
    }

    @Override
    public void onItemViewClick(View view, CollectItemBean item) {

    }

    @Override
    public void bindItemView(View item, int position, final CollectItemBean itemData) {
        final CheckBox cb = (CheckBox) item.findViewById(R.id.alc_zeri_collect_item_select_cb);
        if (editMode) {
            cb.setVisibility(View.VISIBLE);
            // The checkbox mirrors the bean's isSelect, so a selection survives redraws and row
            // view reuse.
            cb.setChecked(itemData.isSelect);
        } else {
            cb.setVisibility(View.GONE);
        }
        showItemMenu(item, position, itemData, itemData.datas.zeriType);
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is toggled on the bean rather than only on the checkbox, because
                // setEditMode reads isSelect to decide what to delete.
                itemData.isSelect = !itemData.isSelect;
                refreshAdapter();
            }
        });
    }

    private void showItemMenu(View anchor, int pos, CollectItemBean item, ZeriType zeriType) {
        // A new menu is built on every bind, using the row item's own zeriType.
        final ZeriItemMenu menuHelper = new ZeriItemMenu(getActivity(), zeriType, true);
        menuHelper.show(anchor, pos, item.datas, new ZeriItemMenu.ZeriMenuListener() {
            @Override
            public void onDelete(int pos) {
                // Removes the item at pos from both the store and the adapter and then redraws, so
                // the list updates without a reload.
                final CollectStore store = CollectStore.getInstance(getActivity());
                final CollectItemBean itemData = adapter.getItem(pos);
                store.deleteItem(itemData.datas);
                adapter.removeItem(pos);
                adapter.notifyDataSetChanged();
            }
        }, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CollectLoadTask loadTask = new CollectLoadTask();
        loadTask.execute();
    }

    @Override
    public void onRefresh() {
        // A pull reloads the whole list from the store.
        CollectLoadTask loadTask = new CollectLoadTask();
        loadTask.execute();
    }
}
