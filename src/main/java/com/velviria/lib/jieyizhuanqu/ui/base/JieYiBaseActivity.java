/*
 * Base activity for these screens: once the parent's onCreate has run, it turns off both ad
 * requests, and it gives subclasses an empty onBindView hook to override.
 */
package com.velviria.lib.jieyizhuanqu.ui.base;

import android.os.Bundle;
import android.view.View;

import oms.mmc.fortunetelling.independent.base.ui.activity.BaseMMCFragmentActivity;

public class JieYiBaseActivity extends BaseMMCFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestAds(false);
        requestAdsSize(false);
    }

    public void onBindView(View view) {

    }

}
