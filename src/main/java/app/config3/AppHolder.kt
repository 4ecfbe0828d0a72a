package app.config3

class AppHolder private constructor() {
    lateinit var currentAppConfig: AppConfig

    fun isTargetChannel(): Boolean {
        return currentAppConfig.channel == "10215"
    }

    companion object {
        @JvmStatic
        val instance: AppHolder by lazy { AppHolder() }

        /**
         * Throws UninitializedPropertyAccessException until currentAppConfig has been assigned on
         * instance.
         */
        val appConfig: AppConfig
            get() = instance.currentAppConfig
    }
}
