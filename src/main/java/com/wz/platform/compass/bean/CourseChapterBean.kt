package com.wz.platform.compass.bean

import java.io.Serializable

/** 罗盘课程：各章节 */
class CourseBean(
    val data: List<CourseChapterBean> = emptyList(),
) : Serializable

/** 课程的一章：标题与章节链接 */
class CourseChapterBean(
    val title: String = "",
    val url: String = "",
) : Serializable
