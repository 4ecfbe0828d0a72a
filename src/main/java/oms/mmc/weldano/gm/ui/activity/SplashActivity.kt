/*
 * Splash screen that gives the base class a PaymentBaseConfig tab provider, then in setupSplash
 * inflates activity_splash and hands over its BCSplashView.
 */
package oms.mmc.weldano.gm.ui.activity

import com.wz.platform.home.ui.activity.BaseSplashActivity
import app.home.paytabs.HomeTabs
import oms.mmc.bcview.splash.BCSplashView
import oms.mmc.fortunetelling.gmpay.lingdongziwei2.R
import payment.PaymentBaseConfig

class SplashActivity : BaseSplashActivity() {
    override fun getSplashConfig(): HomeTabs.TabProvider = PaymentBaseConfig()

    override fun setupSplash() {
        setContentView(R.layout.activity_splash)
        setSplashView(findViewById<BCSplashView>(R.id.bcSplashView))
    }
}
