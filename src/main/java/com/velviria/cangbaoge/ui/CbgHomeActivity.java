package com.velviria.cangbaoge.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velviria.cangbaoge.R;

import cbg.CbgHelper;
import oms.mmc.fortunetelling.independent.base.ui.activity.BaseMMCFragmentActivity;

/**
 * The treasure shop's home (CbgHelper.openIndex, the home's "cbg_plug" key): {@link CbgHomeFragment} with its own top
 * bar and back button; the intent's "ext_data_8" says what the shop was opened for.
 */
@Route(path = CbgHelper.PATH_INDEX)
public class CbgHomeActivity extends BaseMMCFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTopView(false);
        setContentView(R.layout.com_velviria_frame_layout);
        requestAds(false);
        requestBottomView(false);
        if (savedInstanceState == null) {
            CbgHomeFragment fragment = new CbgHomeFragment();
            Bundle args = new Bundle();
            args.putBoolean("isHideBackBtn", false);
            args.putInt("ext_data_8", getIntent().getIntExtra("ext_data_8", 0));
            fragment.setArguments(args);
            loadFragment(R.id.com_velviria_frame_container, fragment);
        }
    }
}
