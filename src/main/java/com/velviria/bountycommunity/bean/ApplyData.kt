/*
 * An application's server id and numeric state, empty and 0 until filled.
 */
package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A submitted teacher application. */
class ApplyData : Serializable {
    var id: String = ""
    var state: Int = 0
}
