/*
 * Process-wide mutable switches held as static fields that Java reads and writes directly, each
 * starting at a fixed default; nothing in this object saves changes.
 */
package app.config

object FeatureFlags {

    @JvmField
    var splashEnabled = false
    /**
     * The only non-boolean field; it starts at -1.
     */
    @JvmField
    var currentIndex = -1
    @JvmField
    var guideEnabled = false
    @JvmField
    var adEnabled = true
    @JvmField
    var pushEnabled = true
    @JvmField
    var updateEnabled = false
    @JvmField
    var vipEnabled = true
    @JvmField
    var shareEnabled = true
    @JvmField
    var analyticsEnabled = true
    @JvmField
    var locationEnabled = true
    @JvmField
    var darkModeEnabled = true
    @JvmField
    var notifyEnabled = false
    @JvmField
    var loggingEnabled = true
    @JvmField
    var offlineEnabled = true
    @JvmField
    var cacheEnabled = false
    @JvmField
    var trialEnabled = true
}
