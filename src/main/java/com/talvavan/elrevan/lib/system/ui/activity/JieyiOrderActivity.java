/*
 * Order-record screen that hosts JieYiOrderRecordFragment in R.id.content, turns ads off with
 * requestAds(false) and logs a page event on creation. Leaving through the home item or through
 * the back key logs the same back event. isMmcActionBarMode is overridden to return true.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import analytics.AnalyticsEvents;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velviria.lib.jieyizhuanqu.ui.fragment.JieYiOrderRecordFragment;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;

public class JieyiOrderActivity extends ElreVanBaseActionBarActivity {

    public FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jieyi_order);
        initOrderView();
        setActionBarTitle(getString(R.string.elrevan_plug_my_jieyi));
        requestAds(false);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        JieYiOrderRecordFragment jieYiOrderRecordFragment = JieYiOrderRecordFragment.newInstance(true);
        fragmentTransaction.replace(R.id.content, jieYiOrderRecordFragment);
        fragmentTransaction.commit();
        // The page event's label is this class's fully qualified name.
        EventLogger.Companion.getInstance().onEvent(getActivity(), AnalyticsEvents.EVENT_JIEYI_ORDER_PAGE, JieyiOrderActivity.class.getName());

    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    public final void initOrderView() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the home item this method only logs the back event; handling is left to the
        // superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            EventLogger.Companion.getInstance().onEvent(getActivity(), AnalyticsEvents.EVENT_JIEYI_ORDER_BACK, AnalyticsEvents.LABEL_JIEYI_ORDER_BACK);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // The event is logged after super.onBackPressedSupport has already handled the back press.
        EventLogger.Companion.getInstance().onEvent(getActivity(), AnalyticsEvents.EVENT_JIEYI_ORDER_BACK, AnalyticsEvents.LABEL_JIEYI_ORDER_BACK);
    }
}
