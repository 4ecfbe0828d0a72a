/*
 * Tracks which resource URLs have a usable downloaded file, keeping ResourceBean records in a
 * ResourceCache and sharing one instance through a synchronized lazy. markDownloaded records a
 * path and sets the success flag. isCached looks a URL up, checks the file on disk, and resets the
 * record when the file is missing or empty. loadBitmap uses that record to load from the file or
 * from the URL. FileFromNetCallback wraps a file callback so a received file is recorded before
 * the caller is told.
 */
package com.velviria.sdk.resourceget.work

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import app.resource2.ImageLoader
import app.resource2.ResourceCache
import com.velviria.sdk.resourceget.bean.ResourceBean
import java.io.File
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import com.lzy.okgo.db.CacheManager as CacheCleaner

class CacheManager private constructor() {

    // 缓存存储（基于 ResourceCache）
    private val store = ResourceCache()

    /**
     * 缓存资源
     */
    fun markDownloaded(resourceBean: ResourceBean, cachePath: String) {
        // 如果已经下载成功且缓存路径不为空，则不需要再缓存
        if (resourceBean.isDownloadSuccess && !TextUtils.isEmpty(resourceBean.cachePath)) {
            // The first recorded path wins; a later call with a different path is ignored while
            // the bean still has a path and the success flag.
            return
        }
        
        resourceBean.cachePath = cachePath
        resourceBean.isDownloadSuccess = true
        // The bean is changed in place and then written back, so the store holds the new path and
        // flag.
        store.replaceResource(resourceBean)
    }

    /**
     * 检测是否有缓存
     */
    fun isCached(url: String?): Boolean {
        var isCached = false

        if (url != null) {
            val cachedBean = store.findResourceByUrl(url)
            if (cachedBean != null && cachedBean.isDownloadSuccess) {
                // 检查缓存文件
                var filePath = cachedBean.cachePath
                // A null or empty path counts as not cached, even when the success flag is set.
                var isFileCached = !TextUtils.isEmpty(filePath)
                if (isFileCached) {
                    val file = try {
                        filePath?.let { File(it) }
                    } catch (e: IOException) {
                        null
                    }
                    // 检查文件是否存在且有效
                    isFileCached = file != null && file.exists() && file.length() > 0
                }
                
                // For example, a bean flagged successful whose file has length 0 gives false here
                // and is reset below.
                isCached = isFileCached
                if (!isFileCached) {
                    // 文件不存在或无效，清理缓存
                    cachedBean.cachePath = null
                    cachedBean.isDownloadSuccess = false
                    store.replaceResource(cachedBean)
                    // The OkGo cache entry is removed under the same URL, so neither store claims
                    // a file that is gone.
                    CacheCleaner.getInstance().remove(url)
                }
            }
        }
        // A null URL, or one with no stored bean or no success flag, gives false and changes
        // nothing.
        return isCached
    }

    /**
     * 动态加载
     */
    fun loadBitmap(context: Context, url: String?, callback: (Bitmap?) -> Unit) {
        // With a null URL the callback is never called.
        if (url != null) {
            val cachedBean = store.findResourceByUrl(url)
            var loaded = cachedBean?.let { bean ->
                if (bean.isDownloadSuccess && !TextUtils.isEmpty(bean.cachePath)) {
                    ImageLoader.loadBitmapFromFile(context, bean.cachePath!!, callback)
                } else {
                    // 未缓存，从网络加载
                    ImageLoader.loadBitmapFromUrl(context, url, callback)
                }
            }
            
            // A null here covers a URL with no stored bean, which falls back to the network.
            if (loaded == null) {
                // 没有找到缓存，从网络加载
                ImageLoader.loadBitmapFromUrl(context, url, callback)
            }
        }
    }

    /**
     * 从网络中获取文件并缓存 - 内部回调类
     */
    private class FileFromNetCallback(
        private val callback: ((File?) -> Unit)?,
        private val manager: CacheManager,
        private val bean: ResourceBean
    ) : (File?) -> Unit {
        override fun invoke(file: File?) {
            // The file is recorded before the caller's callback runs; a null file is only passed
            // on.
            file?.let { manager.markDownloaded(bean, it.absolutePath) }
            callback?.invoke(file)
        }
    }

    companion object {
        /**
         * SYNCHRONIZED keeps two threads from each creating an instance.
         */
        private val instanceLazy: Lazy<CacheManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CacheManager()
        }

        val instance: CacheManager
            get() = instanceLazy.value
    }
}
