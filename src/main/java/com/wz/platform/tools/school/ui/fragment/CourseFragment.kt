/*
 * Shows an ad-backed list page with its own layout. Automatic loading is turned off in the config,
 * so the list fills only when the page is first shown and calls refresh itself.
 */
package com.wz.platform.tools.school.ui.fragment

import android.os.Bundle
import com.wz.platform.tools.R
import list.view.FastListConfig
import oms.mmc.bcpage.base.BaseAdFragment

class CourseFragment : BaseAdFragment() {

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.layoutRes = R.layout.school_fragment_course_layout
        // This must stay paired with the explicit refresh in onLazyInitView, because without that
        // call nothing here would start loading the list.
        config.autoLoad = false
    }

    override fun getPageId(): String {
        return "678"
    }

    /** Loaded when first shown (the list does not load by itself). */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        getFastListView()?.refresh()
    }


}
