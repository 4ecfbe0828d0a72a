/*
 * Shows the saved-dates list inside a ZeriCollectFragment and drives its edit mode from two
 * top-bar buttons. The delete button turns edit mode on, and the save button turns it off, which
 * makes the fragment delete the checked items. The two buttons swap visibility with each click,
 * and every click also sets RESULT_OK for the caller.
 */
package com.wz.platform.belnetor.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.ui.fragment.ZeriCollectFragment;

import oms.mmc.fastlist.view.TopBarView;

import com.wz.platform.base.util.StatusBarHelper;

/**
 * 描述:择日收藏
 */

public class ZeriCollectActivity extends AlcBaseActivity implements View.OnClickListener {

    private View deleteView, saveView;

    private ZeriCollectFragment collectFragment;

    private boolean editing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this);

        setContentView(R.layout.alc_activity_collect);

        collectFragment = new ZeriCollectFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved.
        ft.replace(R.id.container, collectFragment);
        ft.commitAllowingStateLoss();

        TopBarView topBarView = (TopBarView) findViewById(R.id.ZeriCollectTopBar);

        deleteView = topBarView.findViewById(R.id.alc_menu_zeri_collect_del);
        saveView = topBarView.findViewById(R.id.alc_menu_zeri_collect_save);

        deleteView.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The editing flag, the visible button and the fragment's mode always change together, so
        // only one of the two buttons shows at a time.
        if (v == deleteView) {
            editing = true;
            deleteView.setVisibility(View.GONE);
            saveView.setVisibility(View.VISIBLE);
            collectFragment.setEditMode(editing);
        } else if (v == saveView) {
            editing = false;
            deleteView.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.GONE);
            collectFragment.setEditMode(editing);
        }
        setResult(RESULT_OK);
    }
}
