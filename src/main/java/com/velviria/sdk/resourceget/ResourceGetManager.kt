package com.velviria.sdk.resourceget

import com.velviria.sdk.resourceget.work.CacheManager
import com.velviria.sdk.resourceget.work.ResourceListManager

/**
 * The resource downloader's entry: the cache of downloaded files, which also loads their bitmaps
 * ([CacheManager]), and the download of single resources ([ResourceListManager]).
 */
object ResourceGetManager {

    @JvmStatic
    fun getCacheManager(): CacheManager = CacheManager.instance

    @JvmStatic
    fun getBitmapManager(): CacheManager = CacheManager.instance

    @JvmStatic
    fun getDownloadManager(): ResourceListManager = ResourceListManager.instance

    @JvmStatic
    fun getResourceListManager(): ResourceListManager = ResourceListManager.instance
}
