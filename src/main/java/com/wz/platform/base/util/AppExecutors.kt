/*
 * Holds three executors shared through one lazily created instance. A single-thread executor runs
 * disk tasks one after another in order, a three-thread pool runs network tasks, and a main-thread
 * executor posts to the main looper.
 */
package com.wz.platform.base.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Executors for disk work, network work and the main thread. */
class AppExecutors private constructor() {

    private val diskIO: Executor = Executors.newSingleThreadExecutor()
    private val networkIO: Executor = Executors.newFixedThreadPool(3)
    /**
     * Posts instead of running inline, so a command sent from the main thread still runs later,
     * after the current message.
     */
    private val mainThread: Executor = object : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    fun mainThread(): Executor = mainThread

    companion object {
        @JvmStatic
        val instance: AppExecutors by lazy { AppExecutors() }

        /** Runs block on the main thread. */
        @JvmStatic
        fun execute(block: Runnable) {
            instance.mainThread.execute(block)
        }
    }
}
