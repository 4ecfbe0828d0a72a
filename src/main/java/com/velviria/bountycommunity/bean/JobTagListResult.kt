package com.velviria.bountycommunity.bean

import java.io.Serializable

/** A teacher's tag: its text and its kind ("job_title" for a title, else another tag). */
class JobTagListResult : Serializable {
    var title: String? = null
    var type: String? = null
}
