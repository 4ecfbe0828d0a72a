package rg

import app.config4.ApiHosts

/** The VIP server's calls that VIPManager makes once a VIP order is paid (its host is the fslp API's). */
object ApiUrls : ApiHosts() {
    /** POST user_id: hands the user the coupons that come with VIP. */
    val GET_COUPON = "$fslpApiUrl/vip/coupon"

    /** POST order_id, user_id: ties a paid VIP order to the signed-in account. */
    val BIND_VIP_ORDER = "$fslpApiUrl/vip/bind_order"
}
