/*
 * Shows order records as a swipeable tab pager. onCreate turns off ads, sets the layout and title,
 * then setupTabs builds a TabFragmentPagerAdapter holding three JieYiOrderRecordFragment pages,
 * each created with false. The adapter is bound to the ViewPager, and the TabLayout is linked to
 * that pager for its tab headers. The remaining lifecycle overrides only delegate to the base
 * activity.
 */
package com.velviria.lib.jieyizhuanqu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import helper.TabIndicatorHelper;

import com.google.android.material.tabs.TabLayout;
import com.velviria.lib.jieyizhuanqu.Adapter.TabFragmentPagerAdapter;
import com.velviria.lib.jieyizhuanqu.R;
import com.velviria.lib.jieyizhuanqu.bean.OrderRecordData;
import com.velviria.lib.jieyizhuanqu.ui.fragment.JieYiOrderRecordFragment;
import com.velviria.lib.jieyizhuanqu.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.base.ui.activity.BaseMMCFragmentActivity;

public class OrderRecordActivity extends BaseMMCFragmentActivity {

    public TabFragmentPagerAdapter tabAdapter;
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public List<OrderRecordData> records = new ArrayList<>();
    public int pageIndex = 1;
    public int pageSize = 10;
    public boolean loaded = false;
    public int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestAds(false);
        requestAdsSize(false);
        setContentView(R.layout.jieyi_activity_order_record);
        setTitle(getString(R.string.bazi_jieyi_order_record_title));
        // initViews is empty; setupTabs must follow setContentView because it looks up the pager
        // and tab views by id.
        initViews();
        setupTabs();
    }

    public final void initViews() {

    }

    public final void setupTabs() {
        tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        String[] titles = {"解疑专区订单", "解疑专区订单", "解疑专区订单"};
        // One title per fragment added below; keep the title array and the fragment list the same
        // length when changing tabs.
        tabAdapter.setTitles(titles);
        tabAdapter.addFragment(JieYiOrderRecordFragment.newInstance(false));
        tabAdapter.addFragment(JieYiOrderRecordFragment.newInstance(false));
        tabAdapter.addFragment(JieYiOrderRecordFragment.newInstance(false));
        viewPager = findViewById(R.id.baZiPersonAnalyzeViewPager);
        tabLayout = findViewById(R.id.baZiPersonAnalyzeTabLayout);
        viewPager.setAdapter(tabAdapter);
        // ViewPager's limit counts pages kept on each side of the current one, so 3 keeps all
        // three pages alive instead of recreating them on swipe.
        viewPager.setOffscreenPageLimit(3);
        // Every callback is empty; page changes trigger no extra work.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after setAdapter so the TabLayout builds one tab per adapter page and takes its
        // text from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        // Passes 18 as both the left and the right indicator margin.
        TabIndicatorHelper.setIndicatorMargin(tabLayout, 18, 18);
    }

    /**
     * Empty, so the right button is left as the base activity sets it.
     */
    @Override
    public void setupTopRightBottom(Button topRightBtn) {

    }

    @Override
    public void setupTopLeftBottom(Button topLeftBtn) {
        // The listener set after super replaces any listener the base class attached, so the left
        // button always just finishes.
        super.setupTopLeftBottom(topLeftBtn);
        topLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * These overrides only delegate to super and add no behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
