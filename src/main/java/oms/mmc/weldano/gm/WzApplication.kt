package oms.mmc.weldano.gm

import com.wz.platform.home.CommonApplication
import app.config3.AppHolder
import payment.PaymentConfig

class WzApplication : CommonApplication() {
    override fun onCreate() {
        AppHolder.getLazyInstance().setAppConfig(PaymentConfig())
        super.onCreate()
    }
}
