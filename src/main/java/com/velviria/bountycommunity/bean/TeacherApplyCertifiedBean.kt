package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to a teacher application. */
class TeacherApplyCertifiedBean : Serializable {
    var code: Int = 0
    var msg: String = ""
    var data: ApplyData? = null
}
