/*
 * Supplies a fixed VIP protocol URL whose path segment is chosen once, at first access, by the
 * AppHolder channel check.
 */
package app.config4

import app.config3.AppHolder

object OverseasProtocol {
    private val protocolUrl = "https://hd.fortune-app.example/appone/overseas/${if(AppHolder.getLazyInstance().isTargetChannel()) "elrevan" else "bazi"}/vip/protocol"

    fun getProtocolUrl(): String {
        return protocolUrl
    }
}
