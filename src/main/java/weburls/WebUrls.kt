package weburls

import app.config4.ApiHosts

/** The old edition's own web pages. */
object WebUrls : ApiHosts() {
    /** The VIP page (the remote setting `vip_link` may name another). */
    @JvmStatic
    fun getVipUrl() = "$hdUrl/fslp/vip"
}
