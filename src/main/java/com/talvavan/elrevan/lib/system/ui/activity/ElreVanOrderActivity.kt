/*
 * Order list screen whose content is ElreVanOrderListFragment; it registers itself with the shared
 * UserSession right after the base onCreate has run.
 */
package com.talvavan.elrevan.lib.system.ui.activity

import android.os.Bundle
import user.UserSession
import com.talvavan.elrevan.lib.system.ui.fragment.ElreVanOrderListFragment
import oms.mmc.fast.base.BaseCommonActivity

/**
 * description ：订单
 */
class ElreVanOrderActivity : BaseCommonActivity() {
    override fun getFragmentClass(): Class<*> {
        return ElreVanOrderListFragment::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserSession.getInstance().register(this)
    }
}
