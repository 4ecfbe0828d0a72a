package com.wz.platform.compass.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.compass.ui.fragment.CaiWeiDorroRelFragment

/**
 * Router entry for this screen; it only hosts CaiWeiDorroRelFragment and sets the status bar colour.
 */
@Route(path = "/compass/caiweiluopan")
class CaiWeiDorroRelActivity : BaseWzCommonActivity() {

    override fun initWindow() {
        super.initWindow()
        StatusBarHelper.applyStatusBarColor(this)
    }

    override fun getFragmentClass(): Class<*> {
        return CaiWeiDorroRelFragment::class.java
    }
}
