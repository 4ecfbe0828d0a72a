package com.velviria.bountycommunity.bean

import java.io.Serializable

/** A teacher that users praise: who, a short intro and the tags shown under the name. */
class PraiseTeaInfo : Serializable {
    var userId: String? = null
    var name: String? = null
    var avatar: String? = null
    var intro: String = ""
    var jobTags: List<JobTagListResult> = emptyList()
}
