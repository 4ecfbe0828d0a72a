/*
 * Lists the current contact's payment times in a vertical RecyclerView. The data source asks
 * PayRecordManager for the contact's pay times and wraps each string as a view-type-0 item, which
 * getItemTplClasses maps to PayRecordItem. Pull-to-refresh is turned off once the list is ready.
 * After each refresh load, the list height is set to one measured row height times the item count,
 * up to a fixed cap.
 */
package com.talvavan.elrevan.lib.system.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.elrevan.lib.system.ui.adapter.PayRecordItem;

import user.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

import datasource.BaseListDataSource;
import datasource.ListDataSource;

import adapter.DataAdapter;

import oms.mmc.android.fast.framwork.base.BaseFastRecyclerViewListFragment;
import oms.mmc.android.fast.framwork.widget.pull.SwipePullRefreshLayout;
import oms.mmc.android.fast.framwork.widget.rv.base.BaseItemData;
import oms.mmc.android.fast.framwork.widget.rv.base.ItemDataWrapper;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.helper.widget.ScrollableRecyclerView;

import payrecord.PayRecordManager;

public class ElrevanPayRecordFragment extends BaseFastRecyclerViewListFragment<SwipePullRefreshLayout, ScrollableRecyclerView> {


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public ListDataSource<BaseItemData> createListDataSource() {
        return new BaseListDataSource<BaseItemData>(getActivity()) {
            @Override
            public ArrayList<BaseItemData> loadData(int page, boolean isRefresh) throws Exception {
                ArrayList<BaseItemData> items = new ArrayList<>();
                if (UserManager.getInstance().getCurrentContact() != null) {
                    ArrayList<String> times = PayRecordManager.getInstance().getPayTimes(UserManager.getInstance().getCurrentContact().getId());
                    for (String s :times) {
                        // View type 0 must match the key registered in getItemTplClasses.
                        items.add(new ItemDataWrapper(0, s));
                    }
                }
                return items;
            }
        };
    }

    @Override
    public HashMap<Integer, Class> getItemTplClasses() {
        HashMap<Integer, Class> classes = new HashMap<>();
        // Key 0 is the only view type and must match the type given to each ItemDataWrapper in
        // loadData.
        classes.put(0, PayRecordItem.class);
        return classes;
    }

    @Override
    public void onListReady() {
        super.onListReady();
        // Pull gesture is disabled so the user cannot trigger reloads by swiping.
        getRefreshPresenter().disablePull();
    }

    @Override
    public void onDataLoaded(DataAdapter<BaseItemData> adapter, ArrayList<BaseItemData> entities, boolean isRefresh, boolean hasData) {
        super.onDataLoaded(adapter, entities, isRefresh, hasData);
        // Measuring an unattached row with UNSPECIFIED specs gives its natural height, e.g. 120px
        // rows × 8 entries = 960, which is cut to 772.875 and truncated to 772; 3 entries give
        // 360, and an empty list gives height 0.
        if (isRefresh) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.elrevan_layout_item_pay_record,null);
            item.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measureHeight = item.getMeasuredHeight();
            float height = measureHeight * entities.size();
            // list height grows with the items but is capped
            if (height > 772.875F) {
                height = 772.875F;
            }
            ViewGroup.LayoutParams layoutParams = getListView().getLayoutParams();
            layoutParams.height = ((int) height);
            getListView().setLayoutParams(layoutParams);
        }
    }

}
