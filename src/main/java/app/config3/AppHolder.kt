/*
 * Process-wide singleton, created lazily, holding the current AppConfig.
 */
package app.config3

/**
 * The JVM-named accessors and the Kotlin ones all return the same instance and config.
 */
class AppHolder private constructor() {
    /**
     * Must be assigned via setAppConfig before any read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentAppConfig: AppConfig

    @get:JvmName("appConfig")
    val appConfig: AppConfig
        get() = currentAppConfig

    fun getAppConfig(): AppConfig = currentAppConfig

    fun setAppConfig(config: AppConfig) {
        currentAppConfig = config
    }

    fun isTargetChannel(): Boolean {
        // True only for an exact string match on the config's channel.
        return currentAppConfig.channel == "10215"
    }

    companion object {
        @JvmStatic
        val instance: AppHolder by lazy { AppHolder() }

        @get:JvmName("lazyInstance")
        val lazyInstance: AppHolder
            get() = instance

        @JvmStatic
        fun getLazyInstance(): AppHolder = instance

        @JvmName("instance")
        fun getInstance(): AppHolder = instance

        val appConfig: AppConfig
            get() = instance.currentAppConfig
    }
}
