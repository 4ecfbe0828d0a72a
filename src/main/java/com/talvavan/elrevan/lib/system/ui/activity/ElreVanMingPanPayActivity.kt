/*
 * Payment screen for 明盘, registered with ARouter under a path so other modules can open it by that
 * path; its content is ElreVanMingPanPayFragment.
 */
package com.talvavan.elrevan.lib.system.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talvavan.elrevan.lib.system.ui.fragment.ElreVanMingPanPayFragment
import oms.mmc.fast.base.BaseCommonActivity

/**
 * description ：明盘支付
 */
@Route(path = "/library_elrevan2014/mingpan_pay")
class ElreVanMingPanPayActivity : BaseCommonActivity() {
    override fun getFragmentClass(): Class<*> {
        return ElreVanMingPanPayFragment::class.java
    }
}
