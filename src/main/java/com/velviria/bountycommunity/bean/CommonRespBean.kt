package com.velviria.bountycommunity.bean

import java.io.Serializable

/** The community server's answer: its code (a string, "200" on success), message and data. */
class CommonRespBean<T> : Serializable {
    var code: String = ""
    var msg: String = ""
    var data: T? = null
}
