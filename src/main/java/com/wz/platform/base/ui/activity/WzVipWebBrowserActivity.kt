package com.wz.platform.base.ui.activity

import app.config3.AppHolder
import com.velviria.bountycommunity.base.CommunityWebBrowserActivity
import oms.mmc.web.PayActivityProvider

/**
 * The VIP pages' web screen: its page's pay calls open the app's pay page.
 */
open class WzVipWebBrowserActivity : CommunityWebBrowserActivity(), PayActivityProvider {
    override fun getPayActClass(): Class<*> = AppHolder.getInstance().appConfig.payActivityClass
}
