package com.wz.platform.bazi.ui.activity

import android.os.Build
import android.view.View
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.bazi.ui.fragment.BaZiPanShiShenShenShaTotalFragment
import oms.mmc.fast.base.BaseCommonActivity

//显示神煞页面
class BaZiPanShenShaAnalysisTotalActivity : BaseCommonActivity() {
    override fun getFragmentClass(): Class<*> {
        return BaZiPanShiShenShenShaTotalFragment::class.java
    }

    override fun initWindow() {
        super.initWindow()
        // This page uses a solid white status bar colour instead of a transparent one.
        StatusBarHelper.setColor(this, com.wz.platform.base.R.color.white)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
