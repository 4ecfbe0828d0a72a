package oms.mmc.bcpage.config

import android.app.Activity
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdClickModel
import oms.mmc.repository.dto.model.AdContentModel

/**
 * Settings of the server-configured pages: the parameters sent with a page request, and the
 * app-wide block style and hooks (who the user is, what a tapped entry opens, the login check).
 */
open class BCPageConfig {
    private var params: Map<String, String> = emptyMap()
    val adParams: Map<String, String> get() = params

    fun setAdParams(params: Map<String, String>) {
        this.params = params
    }

    /** The configured page a tab shows (its id at the config service). */
    var pageId: String = ""
        private set

    fun setPageId(pageId: String) {
        this.pageId = pageId
    }

    /** The released pages (true) or the ones under test. */
    var releaseMode = true
        private set

    fun setReleaseMode(release: Boolean) {
        releaseMode = release
    }

    /** The signed-in user's id, sent with the page request. */
    var pageUserIdProvider: (() -> String?)? = null
        private set

    fun setUserIdProvider(provider: () -> String?) {
        pageUserIdProvider = provider
    }

    /** A tap on an entry (its block, its index, the entry): the page's own handling in place of [adClickHandler]. */
    var itemClickListener: ((AdBlockModel, Int, AdContentModel?) -> Unit)? = null
        private set

    fun setOnItemClickListener(listener: (AdBlockModel, Int, AdContentModel?) -> Unit) {
        itemClickListener = listener
    }

    /** Who the user is, for the configured blocks (the host's callback). */
    var userCallback: app.ads.AdBlockCallback? = null
        private set

    fun setUserInfo(userInfo: app.ads.AdBlockCallback?) {
        userCallback = userInfo
    }

    /** The look of every configured block. */
    class Style {
        var radius = 0f
            private set
        var backgroundColor = 0
            private set
        var titleColor = 0xFF333333.toInt()
            private set

        fun setRadius(radius: Float) { this.radius = radius }
        fun setBackgroundColor(color: Int) { backgroundColor = color }
        fun setTitleColor(color: Int) { titleColor = color }
    }

    companion object {
        const val DOMAIN = "bc.platform-one.example"

        @JvmField
        val instance = BCPageConfig()

        @JvmField
        val style = Style()

        @JvmField
        var isDebug = false

        @JvmField
        var userIdProvider: (() -> String)? = null

        /** Opens what a tapped entry points at. */
        @JvmField
        var adClickHandler: ((Activity?, AdClickModel?) -> Unit)? = null

        /** Runs the given action once the user is signed in. */
        @JvmField
        var loginInterceptor: ((() -> Unit) -> Unit)? = null

        /** Opens a page that a configured dialog points at. */
        @JvmField
        var globalPageHook: ((Activity?, AdClickModel?) -> Unit)? = null
    }
}
