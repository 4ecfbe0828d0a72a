/*
 * Hosts HePanStartFragment for the start screen, applies StatusBarHelper after base creation, and
 * clears CacheHelper whenever this activity is destroyed.
 */
package com.privira.hepan.ui.activity

import android.os.Bundle
import com.wz.platform.base.util.StatusBarHelper
import com.privira.hepan.ui.fragment.HePanStartFragment
import cache.CacheHelper
import oms.mmc.fast.base.BaseCommonActivity

class HePanStartActivity : BaseCommonActivity() {
    override fun getFragmentClass(): Class<*> {
        return HePanStartFragment::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setup(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy on every destroy of this screen.
        CacheHelper.clear()
    }

}
