/*
 * Serializable response wrapper: nullable data, with numbers defaulting to zero.
 */
package com.wz.platform.home.bean

import java.io.Serializable

/** 用户金豆：data.numbers 为金豆数。 */
class GoldenBeanUserBean(val data: Data? = null) : Serializable {
    class Data(val numbers: Int = 0) : Serializable
}
