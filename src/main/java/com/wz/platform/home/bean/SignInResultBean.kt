/*
 * Serializable wrapper; data may be null, total_series_count defaults to zero.
 */
package com.wz.platform.home.bean

import java.io.Serializable

/** 签到结果：data.total_series_count 为连续签到天数。 */
class SignInResultBean(val data: Data? = null) : Serializable {
    class Data(val total_series_count: Int = 0) : Serializable
}
