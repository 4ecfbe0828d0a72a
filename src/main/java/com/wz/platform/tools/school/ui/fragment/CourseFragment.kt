package com.wz.platform.tools.school.ui.fragment

import com.wz.platform.tools.R
import list.view.FastListConfig
import oms.mmc.bcpage.base.BaseAdFragment

class CourseFragment : BaseAdFragment() {

    override fun setupConfig(config: FastListConfig) {
        super.setupConfig(config)
        config.setLayoutRes(R.layout.school_fragment_course_layout)
        // Automatic loading is off, so the list stays empty until a load is triggered explicitly.
        config.setAutoLoad(false)
    }

    override fun getModuleId(): String {
        return "678"
    }


}
