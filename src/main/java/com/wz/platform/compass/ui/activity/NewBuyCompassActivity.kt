/*
 * Routed at /compass/new_buy_compass, this screen only hosts BuyCompassFragment and leaves the
 * base window setup unchanged.
 */
package com.wz.platform.compass.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.compass.ui.fragment.BuyCompassFragment

@Route(path = "/compass/new_buy_compass")
class NewBuyCompassActivity : BaseWzCommonActivity() {
    override fun getFragmentClass(): Class<*> {
        return BuyCompassFragment::class.java
    }
}
