/*
 * Joins the inherited ApiHosts hosts with fixed paths. Only the VIP page address is public.
 */
package app.lorneto

import app.config4.ApiHosts

object LorneToUrls : ApiHosts() {

    private val VIP_URL: String = hdUrl + "/fengshuiluopan/gm/gongju/vip?qzq=1"
    private val MAKE_URL: String = apiUrl + "/vip/make"

    val vipUrl: String
        get() = VIP_URL
}
