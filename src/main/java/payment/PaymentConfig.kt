/*
 * Supplies fixed app identity, channel, platform and payment settings through the AppConfig
 * contract. Each property is a getter that returns the same constant on every read, so nothing
 * here can change at runtime.
 */
package payment

import app.config3.AppConfig
import com.wz.platform.base.pay.WzCommonPayActivity

class PaymentConfig : AppConfig {
    override val packageName: String
        get() = "oms.mmc.fortunetelling.gmpay.lingdongziweiv4"
    override val appCode: String
        get() = "app_az_10215"
    /**
     * Both versionCode and versionName are exposed as strings, and versionCode repeats the numeric
     * part of appCode.
     */
    override val versionCode: String
        get() = "10215"
    override val versionName: String
        get() = "G11"
    override val platformCode: String
        get() = "weldano_platform_gm"
    override val productName: String
        get() = "ziweidoushu"
    override val channel: String
        get() = "cn_ziweidoushu_cbg"
    override val platformName: String
        get() = "weldano_platform_gm"
    /**
     * Always false in this configuration.
     */
    override val isDebug: Boolean
        get() = false
    override val encryptionKey: String
        get() = "YOUR_ENCRYPTION_KEY"
    override val appId: String
        get() = "YOUR_APP_ID"
    override val buildId: String
        get() = "YOUR_BUILD_ID"
    override val clientKey: String
        get() = "YOUR_CLIENT_KEY"
    override val secretCode: String
        get() = "YOUR_SECRET_CODE"
    override val merchantId: String
        get() = "YOUR_MERCHANT_ID"
    override val appKey: String
        get() = "YOUR_APP_KEY"
    /**
     * Gives callers the Class of the common pay activity rather than an instance, for launching
     * the payment screen.
     */
    override val payActivityClass: Class<*>
        get() = WzCommonPayActivity::class.java
}
