/*
 * Reports the daily reading task once its lifecycle owner has existed for one minute. Destroying
 * the owner first cancels the report.
 */
package com.wz.platform.home.controler

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.home.TaskManager

/**
 *
 * 每天阅读古籍任务
 */
class WebTimerLifecycleObserver : DefaultLifecycleObserver {
    /**
     * The main looper makes the report run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val everydayTask: () -> Unit = { reportEveryday() }


    private fun runTask(task: () -> Unit) {
        task.invoke()
    }
    private fun reportEveryday() {
        TaskManager.getInstance().onTaskTriggered("everyday_read_guji")
    }
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The delay is 60 × 1000 = 60000 ms. If the owner is destroyed sooner, nothing is
        // reported.
        handler.postDelayed(
            { runTask(everydayTask) },
            60 * 1000L
        )

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // A null token clears every pending callback on this observer's own handler.
        handler.removeCallbacksAndMessages(null)
    }

}
