package com.velviria.bountycommunity.bean

/** The teachers' ids as the invite call takes them: comma-separated; "" for none. */
fun List<TeacherInviteBean>?.toTeacherIds(): String = this.orEmpty().joinToString(",") { it.teacherId }
