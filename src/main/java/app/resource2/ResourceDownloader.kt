/*
 * Starts, resumes or skips an OkDownload download of a resource, keyed by its URL, and reports the
 * finished file through a callback. It first checks the saved progress record. A missing or empty
 * file resets the record, while a finished record with a non-empty file calls back at once without
 * creating a task. Other cases restore an existing task or request a new one. Any task gets a
 * listener under the given tag that saves progress on start, error and finish. The task is also
 * saved right after the listener is registered.
 */
package app.resource2

import android.text.TextUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.db.DownloadManager
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.lzy.okserver.download.DownloadTask
import com.velviria.sdk.resourceget.bean.ResourceBean
import java.io.File

object ResourceDownloader {

    fun startDownload(tag: String, resourceBean: ResourceBean, function: ((File) -> Unit)?): DownloadTask? {
        var downloadTask: DownloadTask? = null
        val resourceUrl = resourceBean.resourceUrl
        // The URL is the record key, matching the tag passed to OkDownload.request below.
        var progressMode: Progress? = DownloadManager.getInstance().get(resourceUrl)
        var isTaskStart = false //任务是否已经开始

        // 如果文件已经下载，则直接使用
        progressMode?.also {
            // After this block, filePath is non-null only when its file exists and is non-empty;
            // otherwise the status is NONE.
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
                // A paused, waiting or loading record with its partial file on disk is restored so
                // the download can continue from it.
                Progress.PAUSE, Progress.WAITING, Progress.LOADING -> {
                    if (it.filePath != null) {
                        val file = File(it.filePath)
                        if (file.exists() && file.length() > 0) {
                            downloadTask = OkDownload.restore(it)
                            isTaskStart = true
                        } else {
                            downloadTask = OkDownload.request(resourceUrl, OkGo.get<java.io.File>(resourceUrl))
                            isTaskStart = true
                        }
                    } else {
                        downloadTask = OkDownload.request(resourceUrl, OkGo.get<java.io.File>(resourceUrl))
                        isTaskStart = true
                    }
                }

                else -> {
                    // Records reset to NONE above have no path, so they get a fresh request.
                    if (TextUtils.isEmpty(it.filePath)) {
                        downloadTask = OkDownload.request(resourceUrl, OkGo.get<java.io.File>(resourceUrl))
                        isTaskStart = true
                    } else if (it.filePath != null) {
                        val file = File(it.filePath)
                        // Only a FINISH record with a non-empty file skips downloading. If
                        // function is null, isTaskStart stays false and the resource is requested
                        // again below.
                        if (file.exists() && file.length() > 0 && it.status == Progress.FINISH) {
                            function?.run {
                                invoke(file)
                                isTaskStart = true
                            }
                        } else {
                            downloadTask = OkDownload.request(resourceUrl, OkGo.get<java.io.File>(resourceUrl))
                            isTaskStart = true
                        }
                    } else {
                        downloadTask = OkDownload.request(resourceUrl, OkGo.get<java.io.File>(resourceUrl))
                        isTaskStart = true
                    }
                }
            }
        }

        // This covers both a missing progress record and a finished one that had no callback.
        if (!isTaskStart) {
            downloadTask = OkDownload.request(resourceUrl, OkGo.get<java.io.File>(resourceUrl))
        }

        downloadTask?.also {
            val listener = object : DownloadListener(tag) {
                override fun onStart(progress: Progress) {
                    // save() writes the task's progress record, so a later call finds it through
                    // DownloadManager.
                    it.save()
                }

                override fun onProgress(progress: Progress) {
                }

                override fun onError(progress: Progress) {
                    it.save()
                }

                override fun onFinish(file: File?, progress: Progress) {
                    // 下载完成且文件非空时回调该文件
                    file?.run {
                        // A zero-length file is not passed to the callback, though the record is
                        // still saved.
                        function?.takeIf { length() > 0 }?.run {
                            invoke(File(absolutePath))
                        }
                    }
                    it.save()
                }
            }
            it.register(listener)
            // The task is saved once straight away, so its record exists before any listener
            // event.
            it.save()
        }
        return downloadTask
    }
}
