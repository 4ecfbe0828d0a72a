/*
 * Configures an ad-based list page with a visible title taken from a compass string resource. Once
 * the view is created, it paints the list view with a base background color and reports a fixed
 * page id.
 */
package com.wz.platform.compass.modules.smart.ui.fragment

import android.os.Bundle
import android.view.View
import app.resource.SpanUtils
import com.wz.platform.base.R as BaseR
import com.wz.platform.compass.R
import list.view.FastListConfig
import oms.mmc.bcpage.base.BaseAdFragment

class LorneToXingGuaConfigAdFragment : BaseAdFragment() {
    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.title = SpanUtils.getStringRes(R.string.compass_xinggua_total_title)
        config.titleVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置背景色
        getFastListView()?.setBackgroundColor(SpanUtils.getColorRes(BaseR.color.base_color_f5))
    }

    override fun getPageId(): String {
        return "672"
    }
}
