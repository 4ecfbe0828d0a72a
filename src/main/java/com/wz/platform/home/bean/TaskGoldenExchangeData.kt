/*
 * Serializable list of exchange items; name is mutable, tag fixed at construction.
 */
package com.wz.platform.home.bean

import java.io.Serializable

/** 金豆兑换列表：每项的名称与兑换时提交的 tag。 */
class TaskGoldenExchangeData(
    val data: List<Item>? = null
) : Serializable {
    class Item(
        var name: String = "",
        val tag: String = ""
    ) : Serializable
}
