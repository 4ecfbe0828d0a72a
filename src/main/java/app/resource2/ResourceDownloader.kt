package app.resource2

import android.text.TextUtils
import com.lzy.okgo.model.Progress
import com.velviria.sdk.resourceget.bean.ResourceBean
import java.io.File

object ResourceDownloader {

    /**
     * function may run before this returns, for a finished cached file, or later when a task
     * completes.
     */
    fun startDownload(tag: String, resourceBean: ResourceBean, function: ((File) -> Unit)?): r8.b_2? {
        var downloadTask: r8.b_2? = null
        val resourceUrl = resourceBean.resourceUrl
        var progressMode: Progress? = n8.h_2.r().o(resourceUrl)
        var isTaskStart = false //任务是否已经开始

        // 如果文件已经下载，则直接使用
        progressMode?.also {
            // A record whose file is unset, missing or empty is reset to NONE, so it is downloaded
            // again.
            if (it.filePath != null) {
                val file = File(it.filePath)
                if (!file.exists() || file.length() <= 0) {
                    it.filePath = null
                    it.status = Progress.NONE
                }
            } else {
                it.status = Progress.NONE
                it.filePath = null
            }

            when (it.status) {
                Progress.PAUSE, Progress.WAITING, Progress.LOADING -> {
                    if (it.filePath != null) {
                        val file = File(it.filePath)
                        if (file.exists() && file.length() > 0) {
                            downloadTask = q8.a_2.h(it)
                            isTaskStart = true
                        } else {
                            downloadTask = q8.a_2.g(resourceUrl, g8.a_2.g(resourceUrl))
                            isTaskStart = true
                        }
                    } else {
                        downloadTask = q8.a_2.g(resourceUrl, g8.a_2.g(resourceUrl))
                        isTaskStart = true
                    }
                }

                else -> {
                    if (TextUtils.isEmpty(it.filePath)) {
                        downloadTask = q8.a_2.g(resourceUrl, g8.a_2.g(resourceUrl))
                        isTaskStart = true
                    } else if (it.filePath != null) {
                        val file = File(it.filePath)
                        // A finished non-empty file is handed over directly; no task is created
                        // and null is returned.
                        if (file.exists() && file.length() > 0 && it.status == Progress.FINISH) {
                            // If function is null, isTaskStart stays false and a new download is
                            // created below.
                            function?.run {
                                invoke(file)
                                isTaskStart = true
                            }
                        } else {
                            downloadTask = q8.a_2.g(resourceUrl, g8.a_2.g(resourceUrl))
                            isTaskStart = true
                        }
                    } else {
                        downloadTask = q8.a_2.g(resourceUrl, g8.a_2.g(resourceUrl))
                        isTaskStart = true
                    }
                }
            }
        }

        // Reached with no record, or with a finished file but no callback.
        if (!isTaskStart) {
            downloadTask = q8.a_2.g(resourceUrl, g8.a_2.g(resourceUrl))
        }

        downloadTask?.also {
            val listener = object : r8.a_2(tag) {
                override fun a(progress: Progress) {
                    it.k()
                }

                override fun b(progress: Progress) {
                }

                override fun d(progress: Progress) {
                    it.k()
                }

                override fun c(file: File?, progress: Progress) {
                    // 下载完成且文件非空时回调该文件
                    file?.run {
                        function?.takeIf { length() > 0 }?.run {
                            invoke(File(absolutePath))
                        }
                    }
                    it.k()
                }
            }
            it.j(listener)
            it.k()
        }
        return downloadTask
    }
}
