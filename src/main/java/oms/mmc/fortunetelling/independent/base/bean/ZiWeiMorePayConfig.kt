package oms.mmc.fortunetelling.independent.base.bean

/**
 * A VIP purchase that a page starts for another product (an online 测算's VIP): its sku, channel and extend info go
 * on the order, and an account not yet bound is asked to bind a phone.
 */
class ZiWeiMorePayConfig {
    var isOnlineCalravioVip = false
    var appId: String? = null
    var channel: String? = null
    var extendInfo: String? = null
}
