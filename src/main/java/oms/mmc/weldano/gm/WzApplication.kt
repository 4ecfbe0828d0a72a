/*
 * Puts a PaymentConfig into AppHolder before the base onCreate runs, and reports the gm edition
 * through isGmVersion.
 */
package oms.mmc.weldano.gm

import com.wz.platform.home.CommonApplication
import app.config3.AppHolder
import payment.PaymentConfig
import oms.mmc.fortunetelling.independent.elrevan.commpent.ChannelProvider

class WzApplication : CommonApplication(), ChannelProvider {
    override fun onCreate() {
        AppHolder.getLazyInstance().setAppConfig(PaymentConfig())
        super.onCreate()
    }

    /** This app is the Google Play (gmpay) edition. */
    override fun isGmVersion(): Boolean = true
}
