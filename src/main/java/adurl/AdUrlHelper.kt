package adurl

/** Where the server-configured (BC) dialogs are served from. */
object AdUrlHelper {
    /** The host of the BC dialog service at [domain]. */
    @JvmStatic
    fun getHost(domain: String): String = "https://$domain"
}
