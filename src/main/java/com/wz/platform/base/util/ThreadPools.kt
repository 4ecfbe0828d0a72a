/*
 * Shares one fixed pool of four threads through a lazily created singleton. Tasks beyond four wait
 * in the pool's queue.
 */
package com.wz.platform.base.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's shared background thread pool. */
class ThreadPools private constructor() {

    val executor: ExecutorService = Executors.newFixedThreadPool(4)

    companion object {
        @JvmStatic
        val instance: ThreadPools by lazy { ThreadPools() }
    }
}
