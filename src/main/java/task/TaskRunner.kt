package task

import java.util.concurrent.Executors

/** Runs start-up work off the main thread, one task after another. */
object TaskRunner {
    private val executor = Executors.newSingleThreadExecutor()

    fun post(task: Runnable) {
        executor.execute(task)
    }
}
