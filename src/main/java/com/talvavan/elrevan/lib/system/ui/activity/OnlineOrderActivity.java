/*
 * Online-order screen that hosts an OnlineOrderListFragment in R.id.fly_content and logs a page
 * event on creation. It then reads setting 111116 asynchronously from ApiClient, with an empty
 * string as the second argument, and may refresh the list from the callback. The home item logs a
 * back event and finishes the activity.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import analytics.AnalyticsEvents;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvavan.elrevan.lib.system.ui.fragment.OnlineOrderListFragment;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;

import config.ApiClient;

public class OnlineOrderActivity extends ElreVanBaseActionBarActivity {

    public FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elrevan_activity_order_online);
        setActionBarTitle(getString(R.string.elrevan_online_order));
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The local variable is captured by the config callback, so refreshList is called on this
        // same fragment instance.
        OnlineOrderListFragment listFragment = new OnlineOrderListFragment();
        fragmentTransaction.replace(R.id.fly_content, listFragment);
        fragmentTransaction.commit();
        // The page event's label is this class's fully qualified name.
        EventLogger.Companion.getInstance().onEvent(getActivity(), AnalyticsEvents.EVENT_ONLINE_ORDER_PAGE, OnlineOrderActivity.class.getName());

        // 根据配置决定是否刷新列表
        ApiClient.getInstance().getKeyAsync("111116", "", new ApiClient.ConfigCallback() {
            @Override
            public void onResult(String value) {
                // The list is refreshed only when the setting "111116" holds a value;
                // otherwise it stays as first loaded.
                if (!TextUtils.isEmpty(value)) {
                    listFragment.refreshList();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            EventLogger.Companion.getInstance().onEvent(getActivity(), AnalyticsEvents.EVENT_ONLINE_ORDER_BACK, AnalyticsEvents.LABEL_ONLINE_ORDER_BACK);
            finish();
            // Returning true keeps the superclass from also handling the home item.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
