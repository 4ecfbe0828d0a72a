/*
 * Shows the config-ad list for page id 671 on a transparent background, with a top bar that
 * reserves status-bar height. The empty state is configured with emptyRes set to View.GONE and the
 * paid-service string as its text.
 */
package com.wz.platform.home.ui.fragment

import android.graphics.Color
import android.view.View
import com.wz.platform.home.R
import list.view.FastListConfig
import app.resource.getStringRes

class HomePaidServiceFragment : CommonConfigAdFragment() {

    override fun initView() {
        super.initView()
        // A transparent background lets whatever is behind the list show through.
        getFastListView()?.setBackgroundColor(Color.TRANSPARENT)
        getFastListView()?.vTopBarView?.needStatusBarHeight = true
    }

    override fun getPageId(): String = "671"
    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.emptyRes = View.GONE
        config.emptyText = getStringRes(R.string.home_tabs_paid_service)
    }

}
