package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A configuration entry of the community server, by its identifier. */
class ConfigModel<T> : Serializable {
    var code: Int = 0
    var msg: String = ""
    var data: Data<T>? = null

    class Data<T> : Serializable {
        var identifier: String = ""
        var config: T? = null
    }
}
