package com.wz.platform.belnetor.ui.activity;

import androidx.annotation.NonNull;

import com.wz.platform.belnetor.ui.fragment.ZeriDetailFragment;

import oms.mmc.fast.base.BaseCommonActivity;

import com.wz.platform.base.util.StatusBarHelper;

/**
 * Hosts ZeriDetailFragment. The status bar is made transparent with dark icons after the base view
 * setup.
 */
public class ZeriDetailActivity extends BaseCommonActivity {
    @NonNull
    @Override
    public Class<?> getFragmentClass() {
        return ZeriDetailFragment.class;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this);
    }
}
