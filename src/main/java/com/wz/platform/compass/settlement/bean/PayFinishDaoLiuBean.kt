/*
 * Serializable wrapper holding the list of PayFinishDaoLiu entries.
 */
package com.wz.platform.compass.settlement.bean

import java.io.Serializable

data class PayFinishDaoLiuBean(
    var list:List<PayFinishDaoLiu>
):Serializable
