/*
 * Shows the user's order records in a pull-to-refresh list, one row per order whose import type is
 * dadefuyun. The list data source drives paging: each load calls loadOrders repeatedly, and each
 * loadOrders call sends one request for pageIndex, keeps the matching orders, advances pageIndex
 * and sets hasMore once the server reports its last page. A refresh resets both fields first.
 * Loaded orders are wrapped as view type 0, which getItemTplClasses maps to DadeOrderTpl, and
 * pending requests are cancelled when the fragment is destroyed.
 */
package com.talvavan.elrevan.lib.system.ui.fragment;

import account.AccountHelper;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.elrevan.lib.system.bean.ElrevanOrderBean;
import com.talvavan.elrevan.lib.system.repository.network.NetworkClient;
import com.talvavan.elrevan.lib.system.repository.network.ResponseParser;
import com.talvavan.elrevan.lib.system.ui.adapter.DadeOrderTpl;
import com.lzy.okgo.model.HttpParams;


import datasource.BaseListDataSource;
import datasource.ListDataSource;

import emptyview.EmptyLoadViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import loadview.LoadViewFactory;

import okhttp3.Response;

import oms.mmc.android.fast.framwork.base.BaseFastRecyclerViewListFragment;
import oms.mmc.android.fast.framwork.widget.pull.SwipePullRefreshLayout;
import oms.mmc.android.fast.framwork.widget.rv.base.BaseItemData;
import oms.mmc.android.fast.framwork.widget.rv.base.ItemDataWrapper;
import oms.mmc.helper.widget.ScrollableRecyclerView;
import oms.mmc.util.DeviceIdHelper;

/**
 * 大德订单记录页面
 */
public class DadeOrderListFragment extends BaseFastRecyclerViewListFragment<SwipePullRefreshLayout, ScrollableRecyclerView> {

    /**
     * Next server page that loadOrders will request; starts at 1, goes back to 1 on refresh, and
     * advances after every request whether it succeeded or not.
     */
    public int pageIndex = 1;

    /**
     * Set true once the server reports its current page is at or past the total; loadData stops
     * fetching when it is true and reports the opposite to the base class as hasMoreData.
     */
    public boolean hasMore = false;

    public static DadeOrderListFragment newInstance() {
        Bundle args = new Bundle();
        DadeOrderListFragment fragment = new DadeOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public ListDataSource<BaseItemData> createListDataSource() {
        return new BaseListDataSource<BaseItemData>(getActivity()) {
            @Override
            public ArrayList<BaseItemData> loadData(int page, boolean isRefresh) throws Exception {
                ArrayList<BaseItemData> itemData = new ArrayList<>();
                // A refresh starts again from server page 1 and clears the last-page flag so
                // fetching can resume.
                if (isRefresh) {
                    pageIndex = 1;
                    hasMore = false;
                }

                List<ElrevanOrderBean.ContentBean.ListsBean> orderList = new ArrayList<>();
                // 连续请求，直到超过 10 条或已到最后一页
                do {
                    // Each pass fetches one server page, and filtering can leave fewer orders than
                    // the page held; for example, pages yielding 4, 3 and 5 matches reach 4, then
                    // 7, then 12, and only the third total ends the loop.
                    orderList.addAll(loadOrders());
                } while (orderList.size() <= 10 && !hasMore);
                for (ElrevanOrderBean.ContentBean.ListsBean o : orderList) {
                    itemData.add(new ItemDataWrapper(0, o));
                }
                // The base class's page counter follows the page it asked for, while pageIndex
                // counts server pages separately, since one list page can span several server
                // pages.
                currentPage = page;
                // hasMoreData stays true until the server's last page has been read.
                hasMoreData = !hasMore;
                return itemData;
            }
        };
    }

    public final List<ElrevanOrderBean.ContentBean.ListsBean> loadOrders() throws Exception {
        List<ElrevanOrderBean.ContentBean.ListsBean> orderList = new ArrayList<>();
        HttpParams params = new HttpParams();
        params.put("appkey", NetworkClient.getInstance().getAppKey());
        // User fields are sent only for a logged-in account with a non-empty user ID, and both
        // userId and userName carry that ID.
        if (AccountHelper.getInstance().isLogin() && !TextUtils.isEmpty(AccountHelper.getInstance().getUserInfo().getUserId())) {
            params.put("userId", AccountHelper.getInstance().getUserInfo().getUserId());
            params.put("userName", AccountHelper.getInstance().getUserInfo().getUserId());
        }
        params.put("devicesn", DeviceIdHelper.getDeviceSn(getActivity()));
        params.put("page", pageIndex);
        params.put("type", "1");
        params.put("terminaltype", 1);
        params.put("productid", "111116");
        params.put("importtype", "dadefuyun");

        // The request is issued with this fragment as its tag, which onDestroy uses to cancel it.
        Response response = NetworkClient.getInstance().fetchOrders(this, params);
        try {
            ElrevanOrderBean orderBean = ResponseParser.getInstance().parse(response.body().string(), ElrevanOrderBean.class);
            if (orderBean != null) {
                // Orders are kept only when status is 1, and then only those whose import type
                // matches the one requested; the paging check below runs whatever the status.
                if (orderBean.getStatus() == 1) {
                    for (ElrevanOrderBean.ContentBean.ListsBean item : orderBean.getContent().getLists()
                    ) {
                        if ("dadefuyun".equals(item.getImporttype())) {
                            orderList.add(item);
                        }
                    }
                }
                ElrevanOrderBean.ContentBean content = orderBean.getContent();
                // For example, current page 3 of total 3 sets hasMore, which ends loadData's loop.
                if (content.getCurrent_page() >= content.getTotal_page()) {
                    hasMore = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse failures are printed and rethrown so the data source sees the load as failed.
            throw e;
        } finally {
            // Runs on success and on failure: the response is closed and pageIndex moves on, so a
            // retry asks for the following page.
            response.close();
            pageIndex++;
        }
        return orderList;
    }

    @Override
    public LoadViewFactory createLoadViewFactory() {
        return new EmptyLoadViewFactory(new EmptyLoadViewFactory.OnEmptyActionListener() {
            @Override
            public void onActionClick() {

            }

            @Override
            public String getActionText() {
                // With no action text and an empty click handler, the empty view offers no action
                // here.
                return null;
            }
        });
    }

    @Override
    public HashMap<Integer, Class> getItemTplClasses() {
        HashMap<Integer, Class> tplMap = new HashMap<>();
        // Key 0 matches the view type given to each ItemDataWrapper in loadData.
        tplMap.put(0, DadeOrderTpl.class);
        return tplMap;
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests tagged with this fragment before the base teardown.
        NetworkClient.getInstance().cancelRequests(this);
        super.onDestroy();
    }
}
