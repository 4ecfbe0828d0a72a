/*
 * Hosts MahJongFragment; the BaseWzCommonActivity base takes the fragment class from
 * getFragmentClass.
 */
package com.wz.platform.tools.caishen.ui

import com.wz.platform.base.ui.activity.BaseWzCommonActivity

/**
 * 麻将方位：MahJongFragment with its title bar
 */
class MahJongActivity : BaseWzCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return MahJongFragment::class.java
    }
}
