/*
 * Shows the pay-way subtitle only when the isShowPayWaySubTitle feature flag is on; the flag
 * defaults to off.
 */
package app.home.paytabs

import app.pay.PayViewConfig
import com.wz.platform.base.ext.isFeatureEnabled

class PayWaySubTitleFlag : PayViewConfig() {
    override fun isShowPayWaySubTitle(): Boolean {
        return isFeatureEnabled("isShowPayWaySubTitle", default = false)
    }
}
