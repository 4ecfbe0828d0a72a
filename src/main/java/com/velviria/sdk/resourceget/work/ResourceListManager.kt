/*
 * Holds one shared list of ResourceBean records in its own ResourceCache and lets callers register
 * a URL and fetch it. loadResource creates and stores a bean, downloads the URL as a file with
 * Glide, and on success records the path through CacheManager before calling success.
 * DownloadService reads getAllResources to decide what to fetch.
 */
package com.velviria.sdk.resourceget.work

import android.content.Context
import app.resource2.ResourceCache
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velviria.sdk.resourceget.ResourceGetManager
import com.velviria.sdk.resourceget.bean.ResourceBean
import java.io.File
import kotlin.LazyThreadSafetyMode

/**
 * 独立资源管理
 */
class ResourceListManager private constructor() {

    companion object {
        /**
         * SYNCHRONIZED ensures only one instance is created across threads.
         */
        private val instanceLazy: Lazy<ResourceListManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResourceListManager()
        }

        val instance: ResourceListManager
            get() = instanceLazy.value
    }

    // 资源存储
    private val store = ResourceCache()

    /**
     * 创建ResourceBean实体
     */
    fun createResource(resourceUrl: String?): ResourceBean {
        // Each call builds a new bean and saves it, even for a URL given before.
        val resource = ResourceBean(resourceUrl)
        store.saveResource(resource)
        return resource
    }

    /**
     * 读取一个资源
     */
    fun loadResource(context: Context, resourceUrl: String, success: () -> Unit) {
        // The bean is stored before the download starts, so it is listed by getAllResources even
        // if the load fails.
        val resource = createResource(resourceUrl)
        val requestBuilder = Glide.with(context)
            .asFile()
            .load(resourceUrl)
        requestBuilder.listener(object : RequestListener<File> {
            override fun onResourceReady(resource_UNUSED: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                resource_UNUSED.let { resourceFile ->
                    ResourceGetManager.getCacheManager().markDownloaded(resource, resourceFile.absolutePath)
                    // success runs only after the path is recorded, and it is never called on
                    // failure.
                    success()
                }
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                e?.printStackTrace()
                // Failure is only logged; the stored bean stays without a path.
                return false
            }
        }).submit()
    }

    /**
     * 获取所有资源
     */
    fun getAllResources(): List<ResourceBean> {
        // DownloadService fetches whatever this list holds.
        return store.getCachedResources()
    }
}
