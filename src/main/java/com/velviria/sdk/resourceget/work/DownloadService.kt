/*
 * Background work that reads every registered resource, splits the resources by type, and fetches
 * each one so it ends up recorded in the cache manager. Images are downloaded as files with Glide,
 * skipping beans that already have a path and the success flag. FILE resources are queued with
 * ResourceDownloader and then started together through OkDownload. Each success goes through
 * cacheFile to markDownloaded. Types other than IMAGE and FILE are not fetched.
 */
package com.velviria.sdk.resourceget.work

import android.content.Intent
import android.text.TextUtils
import androidx.core.app.JobIntentService
import app.resource2.ResourceDownloader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velviria.sdk.resourceget.ResourceGetManager
import com.velviria.sdk.resourceget.bean.ResourceBean
import com.velviria.sdk.resourceget.constant.ResourceType
import java.io.File
import com.lzy.okserver.OkDownload

/**
 * 异步下载
 */
class DownloadService : JobIntentService() {
    
    companion object {
        private const val JOB_ID = 1000
    }

    /**
     * 缓存下载的文件
     */
    private fun cacheFile(resourceBean: ResourceBean, cachePath: String) {
        // markDownloaded ignores a bean that is already marked, so a repeated download does not
        // change the stored path.
        ResourceGetManager.getCacheManager().markDownloaded(resourceBean, cachePath)
    }

    /**
     * 缓存下载的其他文件
     */
    private fun downloadFiles(files: List<ResourceBean>?) {
        // 1.下载文件
        files?.forEach { file ->
            ResourceDownloader.startDownload(javaClass.simpleName, file) { targetFile ->
                targetFile?.let { cacheFile(file, it.absolutePath) }
            }
        }

        // 2.下载任务执行
        OkDownload.getInstance().startAll()
    }

    /**
     * 缓存下载的图片
     */
    private fun downloadImages(images: List<ResourceBean>?) {
        // A type with no resources gives null from the grouped map, which stops here.
        if (images == null || images.isEmpty()) {
            return
        }

        // 下载图片
        images.forEach { resource ->
            if (!resource.isDownloadSuccess || TextUtils.isEmpty(resource.cachePath)) {
                // Glide uses the service as its context, and submit() starts the request without a
                // view target.
                Glide.with(this)
                    .asFile()
                    .load(resource.resourceUrl)
                    .listener(object : RequestListener<File> {
                        override fun onResourceReady(resource_UNUSED: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // resource_UNUSED is the downloaded File; resource is the bean from
                            // the loop, and that bean is the one recorded.
                            resource_UNUSED.let { cacheFile(resource, it.absolutePath) }
                            // Returning false leaves Glide to finish the request in its normal
                            // way.
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                            e?.printStackTrace()
                            // Failures are only logged, and the bean stays unmarked, so a later
                            // run tries it again.
                            return false
                        }
                    })
                    .submit()
            }
        }
    }

    /**
     * For example, beans of type IMAGE, IMAGE and FILE group into IMAGE with two beans and FILE
     * with one.
     */
    override fun onHandleWork(intent: Intent) {
        try {
            // 获取资源映射
            val resourceMap = ResourceGetManager.getResourceListManager().getAllResources()
                .groupBy { it.resourceType }
            
            val imageFiles = resourceMap[ResourceType.IMAGE]
            val otherFiles = resourceMap[ResourceType.FILE]
            
            // Images are handled first, but both kinds of download complete asynchronously, after
            // this method returns.
            downloadImages(imageFiles)
            downloadFiles(otherFiles)
        } catch (e: Exception) {
            // Any exception is logged and the work ends without a retry.
            e.printStackTrace()
        }
    }
}
