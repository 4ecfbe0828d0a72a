/*
 * Hosts a two-tab screen in which each tab holds a ZeriMainFragment in one shared content
 * container, plus a top-bar text action that opens ZeriCollectActivity. initData first looks up
 * fragments the fragment manager already holds under their "zeri_tab_N" tags. It then selects the
 * tab named by the "tabIndex" intent extra, which is 0 when absent. A click on either tab header
 * restyles both headers through updateTabStyle and then calls selectTab. selectTab skips the tab
 * already shown; otherwise showTab hides every existing fragment and shows or creates the chosen
 * one in a single transaction.
 */
package com.wz.platform.belnetor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import almanac.AlmanacResources;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.databinding.AlcActivityZeriMainBinding;
import com.wz.platform.belnetor.ui.fragment.ZeriMainFragment;
import com.wz.platform.service.modules.HomeService;

import java.util.ArrayList;
import java.util.Collections;

import oms.mmc.fast.base.BaseFastActivity;

import service.hub.ServiceHub;

import com.wz.platform.base.util.StatusBarHelper;

/**
 * Registered with ARouter under this path, so it can be opened by route as well as by class.
 */
@Route(path = "/belnetor/zeri")
public class ZeRiMainActivity extends BaseFastActivity<AlcActivityZeriMainBinding> implements View.OnClickListener {

    // 当前的tab位置
    private int currentTab = -1;

    private boolean firstShow = true;

    private ArrayList<ZeriMainFragment> fragments;

    @Override
    public void initView() {
        // The collect text in the top bar opens the collection screen through onCollectClick.
        viewBinding.topBar.addRightText(getResources().getString(R.string.alc_menu_zeri_collect_text),
                view -> onCollectClick(view));

        viewBinding.firstTab.setOnClickListener(this);
        viewBinding.secondTab.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // One slot per tab, holding any fragment restored by the fragment manager. Each tab's
        // fragment is created on its first selection and kept afterwards, so its state survives
        // tab switches.
        fragments = new ArrayList<>(2);
        fragments.add((ZeriMainFragment) getSupportFragmentManager().findFragmentByTag("zeri_tab_0"));
        fragments.add((ZeriMainFragment) getSupportFragmentManager().findFragmentByTag("zeri_tab_1"));

        if (getIntent() != null) {
            // Only index 1 restyles the headers here; index 0 leaves them as inflated. Any other
            // index still reaches selectTab, where showTab returns without showing a fragment, but
            // currentTab is set to that index anyway.
            int tabIndex = getIntent().getIntExtra("tabIndex", 0);
            if (tabIndex == 1) {
                updateTabStyle(false);
            }
            selectTab(tabIndex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this);

        // The hub may return no HomeService, and in that case the title update is skipped.
        final HomeService homeService = ServiceHub.getInstance().getHomeService();
        if (homeService != null) {
            homeService.updateTitle("first_zeri");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.firstTab) {
            updateTabStyle(true);
            selectTab(0);
        } else if (v == viewBinding.secondTab) {
            updateTabStyle(false);
            selectTab(1);
        }
    }


    @NonNull
    @Override
    protected AlcActivityZeriMainBinding createViewBinding() {
        return AlcActivityZeriMainBinding.inflate(getLayoutInflater());
    }

    /**
     * The index is recorded only after showTab has run, so a repeated click on the tab already
     * shown returns early and builds no transaction.
     */
    private void selectTab(int tabIndex) {
        if (tabIndex == currentTab) {
            return;
        }
        showTab(tabIndex);
        this.currentTab = tabIndex;
    }

    /**
     * Passing true highlights the first header with the drawable and white text, and clears the
     * second header to a transparent background (colour 0) with the prefix text colour. Passing
     * false mirrors this, so after any call exactly one header is highlighted.
     */
    private void updateTabStyle(boolean isYiTab) {
        if (isYiTab) {
            viewBinding.firstTab.setBackgroundResource(R.drawable.almanac_zeri_tab_title_bg);
            viewBinding.firstTab.setTextColor(AlmanacResources.getColor(com.wz.platform.base.R.color.white));

            viewBinding.secondTab.setBackgroundColor(0);
            viewBinding.secondTab.setTextColor(AlmanacResources.getColor(R.color.almanac_belnetor_zeri_text_prefix_color));

        } else {
            viewBinding.secondTab.setBackgroundResource(R.drawable.almanac_zeri_tab_title_bg);
            viewBinding.secondTab.setTextColor(AlmanacResources.getColor(com.wz.platform.base.R.color.white));

            viewBinding.firstTab.setBackgroundColor(0);
            viewBinding.firstTab.setTextColor(AlmanacResources.getColor(R.color.almanac_belnetor_zeri_text_prefix_color));
        }
    }

    private void showTab(int tabIndex) {
        // Only 0 and 1 get through, because fragments has exactly two slots and get would throw
        // for any other index.
        switch (tabIndex) {
            case 0:
            case 1:
                break;
            default:
                return;
        }

        if (firstShow) {
            firstShow = false;
        }
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        // Every existing fragment is hidden first, so after the commit only the chosen one is
        // visible.
        hideFragments(ft);

        if (fragments.get(tabIndex) == null) {
            // A new fragment receives the activity's intent extras plus its tab index. It is added
            // under "zeri_tab_N", the same tag initData looks up, so it can be found again after
            // the activity is recreated.
            fragments.set(tabIndex, ZeriMainFragment.newInstance(getIntent().getExtras(), tabIndex));
            ft.add(R.id.alc_zeri_main_content, fragments.get(tabIndex), "zeri_tab_" + tabIndex);
        } else {
            ft.show(fragments.get(tabIndex));
        }

        ft.commit();
    }

    private void hideFragments(FragmentTransaction ft) {
        for (ZeriMainFragment frag: fragments) {
            if (frag != null) {
                ft.hide(frag);
            }
        }
    }

    private void onCollectClick(View view) {
        startActivity(new Intent(this, ZeriCollectActivity.class));
    }
}
