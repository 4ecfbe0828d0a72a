/*
 * Tracks activities in the order they are added so the newest one can be fetched; AdManager fills
 * and prunes the list from lifecycle callbacks, and one shared instance comes from the companion.
 */
package oms.mmc.gmad

import android.app.Activity

/**
 * Activity的记录管理器，用于管理所有activity生命周期中的状态
 */
class ActivityRecordManager private constructor() {

    // 存放每一个activity
    private val activityList: ArrayList<Activity> = ArrayList(1)

    /**
     * 保存activity
     */
    fun addActivity(activity: Activity) {
        activityList.add(activity)
    }

    /**
     * 取出当前的activity
     */
    fun getCurrentActivity(): Activity? {
        if (activityList.size > 0) {
            // The last element is the most recently added activity that has not yet been removed.
            return activityList[activityList.size - 1]
        }
        return null
    }

    /**
     * 删除activity
     */
    fun removeActivity(activity: Activity) {
        activityList.remove(activity)
    }

    companion object {
        val instance: ActivityRecordManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityRecordManager()
        }
    }
}
