/*
 * Task record whose state getters all derive from the single private completed code, which
 * setCompleted overwrites in place.
 */
package com.wz.platform.home.bean

import java.io.Serializable

/**
 * 单个金豆任务：名称、标识、奖励金豆、图标与点击跳转（contentType + content）。
 * completed：0 未完成，1 已完成未领奖，2 已领奖。
 */
class SingleTaskInfo(
    var name: String = "",
    val tag: String = "",
    val beanNum: Int = 0,
    val iconImage: String? = null,
    val contentType: String? = null,
    val content: String? = null,
    private var completed: Int = 0
) : Serializable {
    /**
     * True for any positive code, so both 1 and 2 count as finished.
     */
    val isTaskFinished get() = completed > 0
    val isTaskFinishButNotReward get() = completed == 1
    val isTaskFinishedAndReward get() = completed == 2

    fun setCompleted(completed: Int) {
        this.completed = completed
    }
}
