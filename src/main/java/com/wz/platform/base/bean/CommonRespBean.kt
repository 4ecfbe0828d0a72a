/*
 * Generic serializable response wrapper holding a status code, an optional message and a typed
 * payload.
 */
package com.wz.platform.base.bean

import java.io.Serializable

open class CommonRespBean<T> : Serializable {

    var code: String = ""
    var msg: String? = null
    var data: T? = null
}
