package oms.mmc.fu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Work of the amulet screens off the main thread (saving pictures), and its results back on it. */
public final class ThreadHelper {
    private static final ThreadHelper INSTANCE = new ThreadHelper();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadHelper() {
    }

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /** Runs [task] on a worker thread at the given thread priority (1 lowest .. 10 highest). */
    public void execute(int priority, Runnable task) {
        executor.execute(() -> {
            Thread thread = Thread.currentThread();
            int normal = thread.getPriority();
            thread.setPriority(priority);
            try {
                task.run();
            } finally {
                thread.setPriority(normal);
            }
        });
    }

    /** Runs [task] on the main thread, unless [context] is a screen that has gone. */
    public static void runOnUiThread(Context context, Runnable task) {
        MAIN.post(() -> {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            task.run();
        });
    }
}
