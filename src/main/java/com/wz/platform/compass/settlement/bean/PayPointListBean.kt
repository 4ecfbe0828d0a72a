/*
 * Serializable wrapper holding a list of pay point strings.
 */
package com.wz.platform.compass.settlement.bean

import java.io.Serializable

data class PayPointListBean(
    var payPointList:List<String>
):Serializable
