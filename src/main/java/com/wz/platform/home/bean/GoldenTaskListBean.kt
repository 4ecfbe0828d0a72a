/*
 * Holds two nullable TaskGroup holders, each wrapping a nullable list of SingleTaskInfo records.
 */
package com.wz.platform.home.bean

import java.io.Serializable

/** 金豆任务：新手任务与日常任务两组。 */
class GoldenTaskListBean(
    val newUserTaskList: TaskGroup? = null,
    val dailyTaskList: TaskGroup? = null
) : Serializable {
    class TaskGroup(val list: List<SingleTaskInfo>? = null) : Serializable
}
