/*
 * Keeps a list of ResourceBean entries as one Gson JSON array under a single key in MMKV's default
 * store. Each read decodes the whole string again, and each write re-encodes the whole list.
 * Entries are matched by resourceUrl rather than kept in memory.
 */
package app.resource2

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velviria.sdk.resourceget.bean.ResourceBean
import com.tencent.mmkv.MMKV

/**
 * 资源缓存管理器 - 处理资源列表的持久化存储
 */
class ResourceCache {

    /**
     * defaultMMKV may return null; every read then gives an empty result, and every write does
     * nothing.
     */
    private val kv: MMKV? = MMKV.defaultMMKV()
    private val gson: Gson = Gson()
    private val cacheKey = "request_resource_list_data"

    /**
     * 获取已缓存的资源列表
     * @return 缓存的资源列表，如果没有缓存则返回空列表
     */
    fun getCachedResources(): ArrayList<ResourceBean> {
        val json = kv?.decodeString(cacheKey, "")
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }
        val type = object : TypeToken<ArrayList<ResourceBean>>() {}.type
        // Corrupt or mismatched JSON yields an empty list instead of an exception.
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            ArrayList()
        }
    }

    /**
     * 根据 URL 查找资源
     * @param url 资源 URL
     * @return 找到的资源，没有则返回 null
     */
    fun findResourceByUrl(url: String?): ResourceBean? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val resourceList = getCachedResources()
        // The URL must match exactly, and the first match wins.
        return resourceList.find { it.resourceUrl == url }
    }

    /**
     * 保存资源到缓存
     * @param resourceBean 要保存的资源
     */
    fun saveResource(resourceBean: ResourceBean) {
        val json = gson.toJson(listOf(resourceBean))
        val newJson = kv?.decodeString(cacheKey, "")?.takeIf { !TextUtils.isEmpty(it) }?.let { oldData ->
            val type = object : TypeToken<ArrayList<ResourceBean>>() {}.type
            val oldList: ArrayList<ResourceBean> = try {
                gson.fromJson(oldData, type)
            } catch (e: Exception) {
                ArrayList()
            }

            // When an entry with the same resourceUrl exists, the stored list is written back
            // unchanged, so the new bean is not saved; replaceResource is the call that updates an
            // entry.
            val udoJson = oldList.find { it.resourceUrl == resourceBean.resourceUrl }
                ?: run {
                    oldList.add(resourceBean)
                    return@let gson.toJson(oldList)
                }

            return@let gson.toJson(oldList)
        } ?: json
        kv?.encode(cacheKey, newJson)
    }

    /**
     * 替换缓存中的资源
     * @param resourceBean 要替换的资源
     */
    fun replaceResource(resourceBean: ResourceBean) {
        val list = getCachedResources()
        // Only the first match is removed, and the new bean goes to the end of the list.
        list.find { it.resourceUrl == resourceBean.resourceUrl }?.also {
            list.remove(it)
        }
        list.add(resourceBean)
        kv?.encode(cacheKey, gson.toJson(list))
    }
}
