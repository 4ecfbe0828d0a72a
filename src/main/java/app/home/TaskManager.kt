/*
 * Caches the logged-in user's new-user and daily tasks, keyed by tag, and reports a task as
 * completed the first time it is triggered. fetchTaskList fills both maps from the task list
 * request. onTaskTriggered looks a tag up, preferring new-user tasks, and calls completeTask. That
 * posts the tag and marks the cached entry on success. Entries are replaced by tag and removed
 * only by clearTasks.
 */
package app.home

import analytics.Analytics
import app.api.ApiUrls
import com.talvavan.pay.model.HttpBaseModel
import com.wz.platform.home.bean.GoldenTaskListBean
import com.wz.platform.home.bean.SingleTaskInfo
import http.HttpClient
import callback.JsonCallback
import net.sydalor.CallbackResult
import oms.mmc.util.TextConverter
import java.util.HashMap
import user.UserSession

/**
 * 任务管理器
 * 负责管理首页的任务列表
 */
class TaskManager private constructor() {

    companion object {
        private val INSTANCE by lazy { TaskManager() }
        
        fun getInstance(): TaskManager = INSTANCE
    }

    /** 日常任务映射表 (以 tag 作为 key) */
    private val singleTasks = HashMap<String?, SingleTaskInfo>()
    /** 新手任务映射表 (以 tag 作为 key) */
    private val newUserTasks  = HashMap<String?, SingleTaskInfo>()

    /**
     * 通过 tag 获取任务，新手任务优先
     */
    private fun getTaskByTag(tag: String?): SingleTaskInfo? {
        // A tag present in both maps resolves to the new-user entry.
        return newUserTasks[tag] ?: singleTasks[tag]
    }


    /**
     * 完成任务
     */
    private fun completeTask(taskTag: String?) {
        HttpClient.post<HttpBaseModel>(ApiUrls.getCompletedTaskUrl()).params("task_tag", taskTag)
            .execute(object : JsonCallback<HttpBaseModel?>() {
                override fun onSuccess(response: CallbackResult<HttpBaseModel?>?) {
                    // The task is looked up again when the response arrives. If clearTasks ran in
                    // between, nothing is marked.
                    getTaskByTag(taskTag)?.setCompleted(1)
                }
            })
    }


    // ==================== Public API ====================

    /**
     * 刷新任务列表
     */
    fun refreshTasks() {
        fetchTaskList()
    }

    /**
     * 清空任务列表
     */
    fun clearTasks() {
        singleTasks.clear()
        newUserTasks.clear()
    }

    /**
     * 拉取任务列表
     */
    fun fetchTaskList() {
        // When logged out, no request is made and the maps keep their current contents.
        if (!UserSession.getInstance().isLogin()) return

        HttpClient.get<GoldenTaskListBean?>(ApiUrls.getTasksUrl())
            .execute(object : JsonCallback<GoldenTaskListBean?>() {
                override fun onSuccess(response: CallbackResult<GoldenTaskListBean?>?) {
                    // A null body leaves both maps untouched.
                    val body = response?.body ?: return

                    // Map新手任务
                    body.newUserTaskList?.list?.forEach { task ->
                        task.name = TextConverter.convert(task.name)
                        // The maps are not cleared first, so a repeated tag overwrites the earlier
                        // entry and old tags remain.
                        newUserTasks[task.tag] = task
                    }

                    //Map日常任务
                    body.dailyTaskList?.list?.forEach { task ->
                        task.name = TextConverter.convert(task.name)
                        singleTasks[task.tag] = task
                    }
                }
            })
    }

    /**
     * 触发任务，未完成时上报完成
     */
    fun onTaskTriggered(taskTag: String) {
        // Triggers are dropped before any list has loaded or after clearTasks.
        if (singleTasks.isEmpty() && newUserTasks.isEmpty()) return

        val task: SingleTaskInfo? = getTaskByTag(taskTag)
        // An unknown tag does nothing, so no event is tracked and no request is sent.
        if (task != null) {
            // 如果已完成，则忽略
            if (task.isTaskFinished) return
            
            Analytics.trackEvent("V102_task_finish|任务完成")
            completeTask(taskTag)
        }
    }

}
