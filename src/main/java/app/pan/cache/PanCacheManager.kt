/*
 * Holds a pending list, a keyed cache map and a base key for an Application; setCallback returns
 * the same manager so calls can be chained.
 */
package app.pan.cache

import android.app.Application
import app.pan.callback.CacheCallback

class PanCacheManager(private val application: Application) {

    /**
     * Neither method in this class reads or changes these fields.
     */
    private val pendingList = mutableListOf<Any>()
    private val cacheMap = LinkedHashMap<String, MutableList<Any>>()
    private var baseKey = ""

    fun setCallback(callback: CacheCallback): PanCacheManager = apply {
        // The callback is accepted but not kept.
    }

    fun clearCache() {
    }
}
