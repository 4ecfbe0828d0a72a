/*
 * Serializable data for the pay-success header item: a title plus order-type flags.
 */
package com.wz.platform.pay.bean

import java.io.Serializable

class PaySuccessBean(
    val title: String,
    val isFirstOrder: Boolean = false,
    val isVipOrder: Boolean = false
) : Serializable {
}
