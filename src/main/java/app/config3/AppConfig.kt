package app.config3

/**
 * The build's identity and keys (PaymentConfig supplies them); AppHolder hands them to the SDK set-up, the pay,
 * login and web calls. The members after the first group have no value of their own and reuse the one they stand for.
 */
interface AppConfig {
    val packageName: String
    val appCode: String
    val versionCode: String
    val versionName: String
    val platformCode: String
    val productName: String
    val channel: String
    val platformName: String
    val isDebug: Boolean
    val encryptionKey: String
    val appId: String
    val buildId: String
    val clientKey: String
    val secretCode: String
    val merchantId: String
    val appKey: String

    val appSecret: String get() = secretCode
    val appName: String get() = productName
    val appChannel: String get() = channel
    val productId: String get() = appCode
    val productKey: String get() = appKey
    val marketId: String get() = merchantId
    val loginAppKey: String get() = appKey
    val loginAppSecret: String get() = secretCode
    val v3AppId: String get() = appId
    val mmcAppId: String get() = appId
    val commonAppId: String get() = appId
    val payAppId: String get() = appId
    val objectId: String get() = appId
    val adjustToken: String get() = appKey
    val webAppKey: String get() = appKey
    val webProductId: String get() = productId
    val webChannel: String get() = channel
    /** The web pay pages' hidden-price flag; nothing sets it, so prices show. */
    val webOption: Boolean get() = false
    /** Whether mini program links open in WeChat; this Google Play build sends them to the middle platform's web page. */
    val isSupportMiniProgram: Boolean get() = false
    /** The VIP groups' signs: the platform's VIP (weldano) and this app's own. */
    val weldaNoSign: String get() = platformCode
    val appSign: String get() = appCode
    /** The market the app serves: the device's region. */
    val country: String get() = java.util.Locale.getDefault().country
    /** Tags the app's users for statistics (the old main screen's ad-tracking tag): reported to the app's analytics. */
    fun addTag(tag: String) = analytics.Analytics.onEvent("app_tag", tag)
    /** Tags go out as they are added; nothing waits to be sent. */
    fun flush() {}
    /** The pay page that PayParams' orders open. */
    val payActivityClass: Class<*>

    /** The running app's key, and the keys of the two sister apps whose own settings pages "mobile_my_setting" opens; nothing gives those, and this build is neither. */
    fun currentKey(): String = appKey
    fun xunlongKey(): String = ""
    fun lornetoKey(): String = ""
}
