package com.wz.platform.compass.modules.lubanruler.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.compass.modules.lubanruler.ui.fragment.FslpLuBanChiFragment

/**
 * The route that Home's «compass_lubanchi» opens after its landscape tip: it hosts FslpLuBanChiFragment.
 */
@Route(path = "/compass/lubanchi")
class LuBanChiActivity : BaseWzCommonActivity() {

    override fun getFragmentClass(): Class<*> = FslpLuBanChiFragment::class.java
}
