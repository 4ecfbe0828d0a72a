/*
 * Hosts the compass screen as tab 0, with a second tab at index 1, and swaps fragments inside one
 * container. onCreate reads the starting tab from "ext_data_1". selectTab and updateTabStyle keep
 * the shown fragment, the highlighted tab and the correction menu icon in step, with currentTab
 * recording what is shown. The compass fragment is created lazily into slot 0 and is afterwards
 * only hidden or shown, so it keeps its state across tab switches. When opened with the paySuccess
 * extra, as BuyDorroRelActivity does, the activity sends a broadcast named after the package.
 */
package com.velviria.ziweidoushu.caiweiluopan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velviria.ziweidoushu.caiweiluopan.R;
import com.wz.platform.belnetor.ui.fragment.AlcBaseFragment;
import com.velviria.ziweidoushu.caiweiluopan.fragment.CaiWeiCompassFragment;

import java.util.ArrayList;
import java.util.List;

import app.resource.SpanUtils;

import com.wz.platform.compass.ui.dialog.DorroRelCorrectDialog;

/**
 * 罗飞班罗盘
 * 1. 飞星
 * 2. 罗盘
 */
@Route(path = "/belnetor/caiwei_compass")
public class LuoFeiActivity extends AlcBaseActivity implements View.OnClickListener {

    public TextView yiTab;//罗盘
    public TextView jiTab;//飞星
    /**
     * Indexed by tab number; a null slot means no fragment has been added for that tab yet.
     */
    public List<AlcBaseFragment> fragments;
    /**
     * Starts at -1 so the first selectTab call never matches and always goes on to show a
     * fragment.
     */
    public int currentTab = -1;
    public CaiWeiCompassFragment caiWeiCompassFragment;
    public MenuItem correctBtnItem = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alc_activity_luofei_main);
        initTabs();
        fragments = new ArrayList<>(1);

        // Two null slots are needed because showFragment calls get and set by index, which would
        // throw on an empty list.
        fragments.add(null);
        fragments.add(null);

        // Defaults to the compass tab when the extra is absent; values other than 0 or 1 make
        // showFragment return without showing anything.
        int initTab = getIntent().getIntExtra("ext_data_1", 0);

        selectTab(initTab);

        updateTabStyle(initTab == 0);

        toolbar.setVisibility(View.GONE);
        requestTopView(true);
        // This broadcast announces a completed purchase once BuyDorroRelActivity has handed over
        // with the paySuccess flag.
        if (getIntent() != null && getIntent().getBooleanExtra("paySuccess", false)) {
            Intent intent = new Intent();
            intent.setAction(getPackageName() + ".paySuccessBro");
            sendBroadcast(intent);
        }
    }

    public void initTabs() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        jiTab = toolbar.findViewById(R.id.alc_zeri_lly_ji);
        yiTab = toolbar.findViewById(R.id.alc_zeri_lly_yi);
        jiTab.setText(R.string.alc_card_title_feixing);
        yiTab.setText(R.string.alc_title_luoapan);

        if (jiTab != null && yiTab != null) {
            jiTab.setOnClickListener(LuoFeiActivity.this);
            yiTab.setOnClickListener(LuoFeiActivity.this);
        }
    }

    /**
     * Exactly one tab gets the highlighted background and primary text color; the other is cleared
     * to transparent with white text.
     */
    public final void updateTabStyle(boolean isYiTab) {
        if (isYiTab) {
            yiTab.setBackgroundResource(R.drawable.almanac_zeri_tab_title_bg);
            yiTab.setTextColor(SpanUtils.INSTANCE.getColor(R.color.alc_base_colorPrimary));
            jiTab.setBackgroundColor(Color.TRANSPARENT);
            jiTab.setTextColor(SpanUtils.INSTANCE.getColor(R.color.oms_mmc_white));
        } else {
            jiTab.setBackgroundResource(R.drawable.almanac_zeri_tab_title_bg);
            jiTab.setTextColor(SpanUtils.INSTANCE.getColor(R.color.alc_base_colorPrimary));
            yiTab.setBackgroundColor(Color.TRANSPARENT);
            yiTab.setTextColor(SpanUtils.INSTANCE.getColor(R.color.oms_mmc_white));
        }
    }

    /**
     * Hiding every non-null fragment first leaves only the one shown or added afterwards visible.
     */
    public final void hideAllFragments(FragmentTransaction ft) {
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
    }

    /**
     * A tab that already holds a fragment has it shown again rather than recreated. Otherwise a
     * new fragment is added to the container, which only tab 0 creates, and RESULT_OK is set. All
     * steps go into one transaction that is committed once.
     */
    public final void showFragment(int tab) {
        if (tab != 0 && tab != 1) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        hideAllFragments(ft);

        if (fragments.get(tab) == null) {

            if (tab == 0) { //罗盘
                caiWeiCompassFragment = new CaiWeiCompassFragment();
                fragments.set(tab, caiWeiCompassFragment);
            }


            if (fragments.get(tab) != null) {
                ft.add(R.id.alc_zeri_main_content, fragments.get(tab));
            }
            setResult(Activity.RESULT_OK);
        } else {
            ft.show(fragments.get(tab));
        }

        ft.commit();
    }

    /**
     * Repeat selections of the current tab are ignored. The icon step is skipped until
     * onCreateOptionsMenu has stored the menu item.
     */
    public final void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        if (correctBtnItem != null) {
            if (tab == 0) { //罗盘
                correctBtnItem.setIcon(R.drawable.alc_dorrorel_correct_icon);
            } else if (tab == 1) {
                correctBtnItem.setIcon(R.drawable.transparent);//透明切图
            }
        }
        showFragment(tab);
        currentTab = tab;

    }

    /**
     * The menu can be created after onCreate has already selected the first tab, so the icon is
     * also set here from currentTab.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.alc_dorrorel, menu);
        correctBtnItem = menu.findItem(R.id.alc_menu_dorrorel_correct);
        if (currentTab == 0) {//罗盘
            correctBtnItem.setIcon(R.drawable.alc_dorrorel_correct_icon);
        } else if (currentTab == 1) {//飞星
            correctBtnItem.setIcon(R.drawable.transparent);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setupTopTitle(TextView tv) {
        super.setupTopTitle(tv);
        tv.setText(getResources().getString(R.string.dorrorel_name));
        tv.setTextColor(getResources().getColor(R.color.oms_mmc_white));
    }

    @Override
    public void setupTopRightBottom(Button btn) {
        super.setupTopRightBottom(btn);
        btn.setBackgroundResource(R.drawable.alc_dorrorel_correct_icon);
        btn.setOnClickListener(this::showCorrectDialog);
    }

    private void showCorrectDialog(final View v) {
        DorroRelCorrectDialog cmpCorrect = new DorroRelCorrectDialog(this);
        cmpCorrect.show();
    }

    /**
     * The menu's correction item opens the dialog only while the compass tab is current.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (currentTab == 0 && item.getItemId() == R.id.alc_menu_dorrorel_correct) {
            DorroRelCorrectDialog cmpCorrect = new DorroRelCorrectDialog(this);
            cmpCorrect.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the compass fragment.
        caiWeiCompassFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alc_zeri_lly_yi) {//罗盘
            updateTabStyle(true);
            selectTab(0);
        } else if (v.getId() == R.id.alc_zeri_lly_ji) {//飞星
            updateTabStyle(false);
            selectTab(1);
        }
    }
}
