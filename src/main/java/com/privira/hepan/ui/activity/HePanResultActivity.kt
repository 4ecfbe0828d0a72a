/*
 * Hosts HePanResultFragment as the screen content and applies StatusBarHelper setup after the base
 * activity's onCreate has run.
 */
package com.privira.hepan.ui.activity

import android.os.Bundle
import com.wz.platform.base.util.StatusBarHelper
import com.privira.hepan.ui.fragment.HePanResultFragment
import oms.mmc.fast.base.BaseCommonActivity

class HePanResultActivity : BaseCommonActivity() {
    override fun getFragmentClass(): Class<*> {
        return HePanResultFragment::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setup(this)
    }
}
