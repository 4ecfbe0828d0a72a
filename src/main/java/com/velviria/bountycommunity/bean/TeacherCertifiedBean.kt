package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's teacher certification: state 0 none, 1 submitted (in review), 2 certified, 3 refused. */
class TeacherCertifiedBean : Serializable {
    val code: Int = 0
    val msg: String = ""
    val data: State? = null

    val isCommitCertified: Boolean
        get() = data?.state == 1

    val isGotCertified: Boolean
        get() = data?.state == 2

    class State : Serializable {
        val state: Int = 0
    }
}
