/*
 * Routed screen that hands CaiShenMainFragment to the base activity as the fragment it hosts.
 */
package com.lorneto.caishen.ui

import com.alibaba.android.arouter.facade.annotation.Route

import oms.mmc.fast.base.BaseCommonActivity

@Route(path = "/caishen/mainPage")
class CaiShenMainActivity : BaseCommonActivity() {

    override fun getFragmentClass(): Class<*>? = CaiShenMainFragment::class.java

}
