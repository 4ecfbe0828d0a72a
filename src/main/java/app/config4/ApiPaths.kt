/*
 * Builds three endpoint URLs once, at first access, by appending fixed paths to the base URL from
 * the inherited getApiUrl.
 */
package app.config4

object ApiPaths:ApiHosts() {
    @JvmField
    val regionsPath = getApiUrl() + "/app_component/regions"

    @JvmField
    val regionChildPath = getApiUrl() + "/app_component/region/child"

    @JvmField
    val findUserPath = getApiUrl() + "/vip/user/new/find/v2"
}
