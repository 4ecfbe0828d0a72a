package com.wz.platform.belnetor.ui.activity;

import androidx.annotation.NonNull;

import com.wz.platform.belnetor.ui.fragment.ZeriShareFragment;

import oms.mmc.fast.base.BaseCommonActivity;

import com.wz.platform.base.util.StatusBarHelper;

/**
 * 描述: 择日分享页面
 */

public class ZeriShareActivity extends BaseCommonActivity {

    @NonNull
    @Override
    public Class<?> getFragmentClass() {
        return ZeriShareFragment.class;
    }

    /**
     * Hosts ZeriShareFragment. The status bar is made transparent with dark icons after the base
     * view setup.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this);
    }
}
