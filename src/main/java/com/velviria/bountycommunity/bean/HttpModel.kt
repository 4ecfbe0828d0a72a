package com.velviria.bountycommunity.bean

import java.io.Serializable

/** The community server's answer: a code, its message and the data asked for. */
class HttpModel<T> : Serializable {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
