package com.velviria.lib.jieyizhuanqu.ui.base;

import android.os.Bundle;
import android.view.View;

import oms.mmc.app.fragment.BaseMMCFragmentActivity;

import user.UserManager;

public class JieYiBaseActivity extends BaseMMCFragmentActivity implements UserManager {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ads are switched off for every activity built on this base, right after super.onCreate.
        requestAds(false);
        requestAdsSize(false);
    }

    @Override
    public void onBindView(View view) {

    }

}
