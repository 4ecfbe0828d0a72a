/*
 * Lists the users returned by UserManager that carry an order ID, in a pull-to-refresh list built
 * on the fast-framework base. Each load queries the UserManager twice, for type 0 then type 1, and
 * wraps every user with a non-empty order ID as view type 0, which OnlineOrderTpl draws. When the
 * list is empty, the empty view's action opens a web page chosen by whether the application
 * reports a GM version, using a URL from ApiClient config with a built-in fallback. Item clicks
 * and empty-view clicks also send stat events.
 */
package com.talvavan.elrevan.lib.system.ui.fragment;

import analytics.AnalyticsEvents;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.elrevan.lib.system.ui.adapter.OnlineOrderTpl;

import com.wz.platform.base.util.WebJumpHelper;

import config.ApiClient;

import datasource.BaseListDataSource;
import datasource.ListDataSource;

import emptyview.EmptyLoadViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import loadview.LoadViewFactory;

import oms.mmc.android.fast.framwork.base.BaseFastRecyclerViewListFragment;
import oms.mmc.android.fast.framwork.widget.pull.SwipePullRefreshLayout;
import oms.mmc.android.fast.framwork.widget.rv.base.BaseItemData;
import oms.mmc.android.fast.framwork.widget.rv.base.BaseTpl;
import oms.mmc.android.fast.framwork.widget.rv.base.ItemDataWrapper;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity;
import oms.mmc.fortunetelling.independent.elrevan.commpent.ChannelProvider;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams;
import oms.mmc.helper.widget.ScrollableRecyclerView;
import oms.mmc.web.WebIntentParams;
import oms.mmc.web.model.UserManager;
import oms.mmc.web.model.UserModel;

/**
 * 线上订单记录页面
 */

public class OnlineOrderListFragment extends BaseFastRecyclerViewListFragment<SwipePullRefreshLayout, ScrollableRecyclerView> {

    /**
     * Source of the order records; assigned in onInit and read on every load.
     */
    public UserManager orderService;

    @Override
    public void onInit() {
        // Assigned before super.onInit() so the field is already set for anything that call
        // starts.
        orderService = UserManager.getInstance(getActivity());
        super.onInit();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Public hook that reloads the list through the base class's list helper.
     */
    public void refreshList() {
        getListHelper().refresh();
    }

    @Override
    public ListDataSource<BaseItemData> createListDataSource() {
        return new BaseListDataSource<BaseItemData>(getActivity()) {
            @Override
            public ArrayList<BaseItemData> loadData(int page, boolean isRefresh) throws Exception {
                ArrayList<BaseItemData> itemData = new ArrayList<>();
                // Both queries run on every call regardless of page or refresh, so each load
                // returns all matching users with type 0 entries first.
                List<UserModel> orderList = orderService.queryUsers(0, null, null);
                if (orderList != null && !orderList.isEmpty()) {
                    for (UserModel o : orderList) {
                        // Users without an order ID are skipped, and null or empty query results
                        // add nothing.
                        if (!TextUtils.isEmpty(o.getOrderId())) {
                            itemData.add(new ItemDataWrapper(0, o));
                        }
                    }
                }
                orderList = orderService.queryUsers(1, null, null);
                if (orderList != null && !orderList.isEmpty()) {
                    for (UserModel o : orderList) {
                        if (!TextUtils.isEmpty(o.getOrderId())) {
                            itemData.add(new ItemDataWrapper(0, o));
                        }
                    }
                }
                return itemData;
            }
        };
    }

    @Override
    public LoadViewFactory createLoadViewFactory() {
        return new EmptyLoadViewFactory(new EmptyLoadViewFactory.OnEmptyActionListener() {
            @Override
            public void onActionClick() {
                // The application must implement ChannelProvider or this cast throws.
                ChannelProvider application = (ChannelProvider) getActivity().getApplication();
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), AnalyticsEvents.ORDER_EMPTY_CLICK_EVENT, AnalyticsEvents.ORDER_EMPTY_CLICK_LABEL);
                // GM builds open the configured order page; other builds open the online page,
                // which also logs a stat event.
                if (application.isGmVersion()) {
                    openCalravioPage();

                } else {
                    openOnlinePage();
                }
            }

            @Override
            public String getActionText() {
                // Falls back to a fixed label when the fragment is detached and its resources
                // cannot be reached.
                if (getActivity() != null) {
                    return getActivity().getResources().getString(R.string.elrevan_plug_ceyunshi);
                }
                return "測運勢";
            }
        });
    }

    public final void openOnlinePage() {
        // The configured URL is used when present; an empty or missing value falls back to the
        // built-in address.
        String url = ApiClient.getInstance().getValue(getActivity(), "V486_online_url", "");
        if (TextUtils.isEmpty(url)) {
            url = "https://touch.fortune.example/collect?channel=appzxcs_az_111116_cbl";
        }
        WebIntentParams params = WebJumpHelper.INSTANCE.buildWebParams(false);
        params.setUrl(url);
        params.setTitle(getString(R.string.elrevan_plug_setting_zaixian));
        WebBrowserActivity.goBrowser(getActivity(), params);
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatParams.ONLINE_PAGE_EVENT, StatParams.ONLINE_PAGE_LABEL);
    }

    public final void openCalravioPage() {
        WebIntentParams params = WebJumpHelper.INSTANCE.buildWebParams(true);
        // The URL comes from config with the built-in address as the default; unlike
        // openOnlinePage, no stat event is sent.
        String url = ApiClient
                .getInstance().getString(getActivity(), "GM530_ZAIXIAN_CALRAVIO_ORDER_URL",
                        "https://cs.shop.example/cesuandaquan/shopsite?channel=app_gm_20600000570833_jieyi");
        params.setUrl(url);
        params.setTitle(getString(R.string.elrevan_plug_setting_zaixian));
        WebBrowserActivity.goBrowser(getActivity(), params);
    }

    @Override
    public void onItemClick(View view, BaseTpl tpl, int position) {
        // The base click handling runs first, then the item click is logged.
        super.onItemClick(view, tpl, position);
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), AnalyticsEvents.ORDER_ITEM_CLICK_EVENT, AnalyticsEvents.ORDER_ITEM_CLICK_LABEL);
    }

    @Override
    public HashMap<Integer, Class> getItemTplClasses() {
        HashMap<Integer, Class> tplMap = new HashMap<>();
        // Key 0 matches the view type of every ItemDataWrapper created in loadData.
        tplMap.put(0, OnlineOrderTpl.class);
        return tplMap;
    }

}
