/*
 * Routed entry screen for "/huangdaxian/start" that hosts YaoQianMainFragment through the base
 * activity's fragment hook and registers itself with the shared UserSession after base setup.
 */
package oms.mmc.ziwei.huangdaxian.ui.activity

import android.os.Bundle
import user.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import oms.mmc.fast.base.BaseCommonActivity
import oms.mmc.ziwei.huangdaxian.ui.fragment.YaoQianMainFragment

@Route(path = "/huangdaxian/start")
class YaoQianMainActivity : BaseCommonActivity() {
    override fun getFragmentClass(): Class<*> = YaoQianMainFragment::class.java
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the saved session only after super.onCreate has run.
        UserSession.getInstance().register(this)

    }
}
