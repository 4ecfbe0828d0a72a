// Stand-in routing for the app's own servers: every host in the code is a `*.example` placeholder. When the setting
// `wz.server` (a Java system property, e.g. http://127.0.0.1:8123) is present, requests to those hosts go to that
// address instead (LocalServer answers them); the original host travels in the X-Original-Host header.
package stub.server

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request

object LocalHosts {
    const val SETTING = "wz.server"
    const val ORIGINAL_HOST = "X-Original-Host"

    /** The address the setting names, or null when the app talks to its real hosts. */
    @JvmStatic
    fun server(): String? = System.getProperty(SETTING)?.takeIf { it.isNotBlank() }

    /** [url] pointed at the local server when it names a `*.example` host and the setting is present. */
    @JvmStatic
    fun rewrite(url: String): String {
        val target = server()?.toHttpUrlOrNull() ?: return url
        val parsed = url.toHttpUrlOrNull() ?: return url
        if (!parsed.host.endsWith(".example")) return url
        return parsed.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build().toString()
    }

    /** For any OkHttpClient of the app (addInterceptor): applies [rewrite] to each request. */
    @JvmField
    val interceptor = Interceptor { chain ->
        val request: Request = chain.request()
        val url = request.url.toString()
        val routed = rewrite(url)
        if (routed == url) chain.proceed(request)
        else chain.proceed(request.newBuilder().url(routed).header(ORIGINAL_HOST, request.url.host).build())
    }
}
