/*
 * Supplies the agreement page URL, the same fixed address for any argument.
 */
package com.wz.platform.home.util

object AgreementLinks {
    @JvmStatic
    fun getAgreementUrl(whichAgreement: Int) : String {
        return "https://protocol.example/gm/gm.html"
    }
}
