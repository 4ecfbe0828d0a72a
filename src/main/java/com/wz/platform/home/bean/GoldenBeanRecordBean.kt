package com.wz.platform.home.bean

import java.io.Serializable

/** A page of the user's golden-bean log (ApiUrls.getBeanLogUrl). */
class GoldenBeanRecordBean(val data: Data? = null) : Serializable {
    class Data(val list: List<GoldenBeanRecordInfo>? = null) : Serializable
}

/** One log entry: [action] "add" or "sub" of [nums] beans. */
class GoldenBeanRecordInfo(
    val title: String = "",
    val created_at: String = "",
    val action: String = "",
    val nums: Int = 0
) : Serializable
