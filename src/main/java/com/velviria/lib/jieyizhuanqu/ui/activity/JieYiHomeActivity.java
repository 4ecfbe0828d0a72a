/*
 * Shows the home screen by inflating the home layout and loading
 * JieYiHomeFragment.newInstance(true) into its container.
 */
package com.velviria.lib.jieyizhuanqu.ui.activity;

import android.os.Bundle;

import com.velviria.lib.jieyizhuanqu.R;
import com.velviria.lib.jieyizhuanqu.ui.base.JieYiBaseActivity;
import com.velviria.lib.jieyizhuanqu.ui.fragment.JieYiHomeFragment;

public class JieYiHomeActivity extends JieYiBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jieyi_activity_home);
        loadFragment(R.id.jieyi_home_container, JieYiHomeFragment.newInstance(true));
    }

}
