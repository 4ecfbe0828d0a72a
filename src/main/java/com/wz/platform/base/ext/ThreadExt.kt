/*
 * Threading helpers that run a block with an argument on the Android main thread, either directly
 * or through a lazily created Handler on the main looper.
 */
package com.wz.platform.base.ext

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * One more than the number of CPU cores, e.g. 9 on an 8-core device.
 */
private val poolSize by lazy { Runtime.getRuntime().availableProcessors() + 1 }

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private fun isMainThread() = Looper.getMainLooper().thread == Thread.currentThread()

/**
 * Runs synchronously when called on the main thread and is posted otherwise, so callers cannot
 * assume the block has finished when this returns.
 */
fun <T> runOnMainThread(arg: T, block: (t: T) -> Unit) {
    if (isMainThread()) {
        block(arg)
    } else {
        mainHandler.post { block(arg) }
    }
}

/**
 * Always posts, even from the main thread, so the block runs no sooner than delayMillis later.
 */
fun <T> runOnMainThreadDelayed(arg: T, delayMillis: Long, block: (t: T) -> Unit) {
    mainHandler.postDelayed({ block(arg) }, delayMillis)
}

/** Fixed thread pool. */
private val fixedPool: ExecutorService by lazy { Executors.newFixedThreadPool(poolSize) }

/** Cached thread pool. */
private val cachedPool: ExecutorService by lazy { Executors.newCachedThreadPool() }

/** Single thread pool. */
private val singlePool: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

/** Scheduled thread pool. */
private val scheduledPool: ScheduledExecutorService by lazy { Executors.newScheduledThreadPool(poolSize) }
