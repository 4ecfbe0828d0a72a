/*
 * Loads compass data over HTTP through a shared client that caches responses, and hands the
 * results to Kotlin callbacks: background images, a flat compass list, compass faces grouped by
 * category, a compass introduction, and bitmaps through Glide. Both list loaders sort entries by
 * numeric type, then by sort value. The category path also filters by category id and type, then
 * applies the CompassSorter reordering. Both list paths share one retry counter, which each public
 * load resets before its first request. The filtered categories result is kept in an instance
 * field so that matchesSecondImage can test against it later.
 */
package app.compass4

import android.graphics.Bitmap
import api.ApiUrls
import app.util.AppContextHolder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.compass.bean.CompassBackgroundImageBean
import com.wz.platform.compass.bean.CompassBackgroundListBean
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.bean.CompassChooseCategoryDto
import com.wz.platform.compass.bean.CompassIntroduceBean
import com.wz.platform.compass.bean.CompassIntroduceResBean
import com.wz.platform.compass.bean.CompassListBean
import com.lzy.okgo.db.CacheManager
import http.HttpClient
import callback.JsonCallback
import oms.mmc.util.AppInfoUtils
import net.sydalor.CallbackResult
import analytics.Analytics

/**
 * The companion holds one eagerly created instance, returned by getInstance. Its fields carry the
 * latest results and the retry state between asynchronous callbacks.
 */
class CompassRepository {
    /**
     * Last sorted, non-empty result of requestCompassList.
     */
    private var allBeans: List<CompassBean>? = null
    /**
     * Last non-empty list delivered by requestCategories after filtering and sorting;
     * matchesSecondImage reads it.
     */
    private var beans: List<CompassBean>? = null
    /**
     * Raw body of the last successful categories response. It is stored before filtering, so it is
     * null whenever that body is null.
     */
    var categoryDto: CompassChooseCategoryDto? = null
    /**
     * Shared by both list request chains. It counts retries after the first request and is reset
     * to 0 by loadCompassList and by loadCategories.
     */
    private var retryCount = 0
    val sorter: CompassSorter = DefaultSorter()

    interface CompassSorter {
        /**
         * Puts the PuTongPan compass at the position of the first type "0" entry
         * and the BaGuaDorroRel compass right after it.
         */
        fun sort(list: MutableList<CompassBean>) {
            // Example: in [A(type 0), B, P, C, G], P is PuTongPan and G is BaGuaDorroRel. index is
            // 0, so P moves to 0, giving [P, A, B, C, G]. index then becomes 1 and G moves there,
            // giving [P, G, A, B, C].
            var index = list.indexOfFirst { it.type == "0" }
            val puTongPan = list.firstOrNull { it.isPuTongPan() }
            if (puTongPan != null) {
                val position = list.indexOf(puTongPan)
                if (position != -1 && position != index) {
                    list.remove(puTongPan)
                    list.add(index, puTongPan)
                }
            }
            val baGuaDorroRel = list.firstOrNull { it.isBaGuaDorroRel() }
            if (baGuaDorroRel != null) {
                val position = list.indexOf(baGuaDorroRel)
                // ++index runs whenever BaGuaDorroRel exists, because indexOf of an element that
                // was just found is never -1. The target is therefore one past the first type "0"
                // slot, whether or not PuTongPan moved.
                if (position != -1 && position != ++index) {
                    list.remove(baGuaDorroRel)
                    list.add(index, baGuaDorroRel)
                }
            }
        }
    }

    /**
     * Uses the interface's default sort unchanged.
     */
    private class DefaultSorter : CompassSorter

    fun loadBackgroundImages(callback: (List<CompassBackgroundImageBean>) -> Unit) {
        val url = ApiUrls.bgUrl
        // The URL doubles as the cache key. The cached copy lasts 2 * 3600 * 1000 = 7,200,000 ms,
        // which is two hours.
        HttpClient.get<CompassBackgroundListBean?>(url)
            .cacheKey(url)
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(2 * 3600 * 1000L)
            .execute(object : JsonCallback<CompassBackgroundListBean?>() {
                override fun onSuccess(response: CallbackResult<CompassBackgroundListBean?>?) {
                    if (response == null) return
                    // A successful response without data calls back nothing. Only an unsuccessful
                    // response or an error yields an empty list.
                    if (response.isSuccessful) {
                        val data = response.body?.data
                        if (data != null) {
                            callback(data)
                        }
                    } else {
                        callback(emptyList())
                    }
                }

                override fun onCacheSuccess(response: CallbackResult<CompassBackgroundListBean?>?) {
                    // A cached response goes through exactly the same handling as a network one.
                    onSuccess(response)
                }

                override fun onError(response: CallbackResult<CompassBackgroundListBean?>?) {
                    super.onError(response)
                    callback(ArrayList())
                }
            })
    }

    fun loadCompassList(type: String, tag: String, channel: String, callback: (List<CompassBean>) -> Unit) {
        // Resets the shared counter so this chain gets its full set of retries.
        retryCount = 0
        // url is built only as the cache key; the request itself goes to picUrl with params. Type,
        // tag and app version therefore each get a separate cache entry. Example: type "1" with an
        // empty tag gives picUrl + "type=1&is_need_all=0&version=" followed by the version name.
        var url = ApiUrls.picUrl
        val params = HttpParams()
        params.put("channel", channel)
        if (type.isNotEmpty()) {
            params.put("type", type)
            url += "type=$type"
        }
        if (tag.isNotEmpty()) {
            params.put("tag", tag)
            url += "tag=$tag"
        }
        params.put("is_need_all", "0")
        url += "&is_need_all=0"
        url += "&version=" + AppInfoUtils.getVersionName(AppContextHolder.getInstance().context)
        requestCompassList(params, url, callback)
    }

    private fun requestCompassList(params: HttpParams, cacheKey: String, callback: (List<CompassBean>) -> Unit) {
        // The same params and cache key are reused unchanged on every retry.
        HttpClient.get<CompassListBean?>(ApiUrls.picUrl).params(params).cacheKey(cacheKey).cacheMode(CacheMode.VALID_FOR_TODAY)
            .execute(object : JsonCallback<CompassListBean?>() {
                override fun onSuccess(response: CallbackResult<CompassListBean?>?) {
                    if (response != null && response.isSuccessful) {
                        val body = response.body
                        val data = body?.data
                        // An empty or missing list leaves allBeans unchanged and calls back
                        // nothing.
                        if (data != null && data.isNotEmpty()) {
                            // type must parse as an Int, or toInt throws. Example: (type "1", sort
                            // 2), (type "0", sort 5) and (type "1", sort 1) sort to (0,5), (1,1),
                            // (1,2).
                            val sorted = data.sortedWith(Comparator.comparing<CompassBean, Int> {
                                it.type.toInt()
                            }.thenComparingInt {
                                it.sort
                            })
                            allBeans = sorted
                            callback(sorted)
                        }
                    } else {
                        val info = HttpErrorUtil.getErrorInfo(response)
                        val msg = info?.msg ?: ""
                        Analytics.log("", msg)
                        CacheManager.getInstance().remove(cacheKey)

                        // Retries up to three times before giving up with an empty list
                        if (retryCount < 3) {
                            retryCount++
                            requestCompassList(params, cacheKey, callback)
                        } else {
                            callback(ArrayList())
                        }
                    }
                }

                override fun onCacheSuccess(response: CallbackResult<CompassListBean?>?) {
                    onSuccess(response)
                }

                // Unlike the unsuccessful-response branch, transport errors retry without removing
                // the cache entry.
                override fun onError(response: CallbackResult<CompassListBean?>?) {
                    super.onError(response)
                    val info = HttpErrorUtil.getErrorInfo(response)
                    val msg = info?.msg ?: ""
                    Analytics.log("", msg)

                    if (retryCount < 3) {
                        retryCount++
                        requestCompassList(params, cacheKey, callback)
                    } else {
                        callback(ArrayList())
                    }
                }
            })
    }

    /** Every compass face of the categories (the camera compass's choice of dial). */
    fun loadCompassBeans(callback: (List<CompassBean>) -> Unit) = loadCategories(callback = callback)

    /**
     * The defaults select every category and every type. The URL with the version appended serves
     * only as the cache key; the request is sent with empty params.
     */
    fun loadCategories(categoryId: Int? = -1, type: String? = "", callback: (List<CompassBean>) -> Unit) {
        retryCount = 0
        var url = ApiUrls.picV2Url
        url += "&version=" + AppInfoUtils.getVersionName(AppContextHolder.getInstance().context)
        requestCategories(categoryId, type, HttpParams(), url, callback)
    }

    private fun requestCategories(
        categoryId: Int?,
        type: String?,
        params: HttpParams,
        cacheKey: String,
        callback: (List<CompassBean>) -> Unit
    ) {
        HttpClient.get<CompassChooseCategoryDto?>(ApiUrls.picV2Url).params(params).cacheKey(cacheKey).cacheMode(CacheMode.VALID_FOR_TODAY)
            .execute(object : JsonCallback<CompassChooseCategoryDto?>() {
                override fun onSuccess(response: CallbackResult<CompassChooseCategoryDto?>?) {
                    if (response != null && response.isSuccessful) {
                        val filtered = mutableListOf<CompassBean>()
                        categoryDto = response.body
                        // categoryId -1 takes every category, and any other id takes only
                        // categories with that id. A null categoryId takes none, because
                        // categoryId?.let skips. return@forEach ends only the current category's
                        // iteration.
                        categoryDto?.data?.forEach { category ->
                            if (categoryId == -1) {
                                addFiltered(category.list, filtered, type)

                                return@forEach
                            }

                            categoryId?.let { id ->
                                if (id == category.id) {
                                    addFiltered(category.list, filtered, type)

                                    return@forEach
                                }
                            }
                        }

                        // Unlike requestCompassList, an empty filtered result still calls back,
                        // with an empty list, and beans keeps its previous value.
                        if (filtered.isNotEmpty()) {
                            val comparator = Comparator.comparing<CompassBean, Int> { it.type.toInt() }.thenComparingInt { it.sort }
                            val sortedCategories = filtered.sortedWith(comparator).toMutableList()
                            // Reorders after the numeric sort so that PuTongPan and BaGuaDorroRel
                            // land at the first type "0" slot and the slot after it. The sorter
                            // comes from getSorter, which is the shared instance's sorter.
                            getSorter().sort(sortedCategories)
                            beans = sortedCategories
                            callback(sortedCategories)
                        } else {
                            callback(ArrayList())
                        }
                    } else {
                        val info = HttpErrorUtil.getErrorInfo(response)
                        val msg = info?.msg ?: ""
                        Analytics.log("", msg)
                        CacheManager.getInstance().remove(cacheKey)

                        if (retryCount < 3) {
                            retryCount++
                            requestCategories(categoryId, type, params, cacheKey, callback)
                        } else {
                            callback(ArrayList())
                        }
                    }
                }

                override fun onCacheSuccess(response: CallbackResult<CompassChooseCategoryDto?>?) {
                    onSuccess(response)
                }

                // Same retry limit as requestCompassList, again without dropping the cache entry.
                override fun onError(response: CallbackResult<CompassChooseCategoryDto?>?) {
                    super.onError(response)
                    val info = HttpErrorUtil.getErrorInfo(response)
                    val msg = info?.msg ?: ""
                    Analytics.log("", msg)

                    if (retryCount < 3) {
                        retryCount++
                        requestCategories(categoryId, type, params, cacheKey, callback)
                    } else {
                        callback(ArrayList())
                    }
                }
            })
    }

    // Adds the items whose type equals [type], or all items when no type is given
    private fun addFiltered(list: List<CompassBean>?, result: MutableList<CompassBean>, type: String?) {
        // When a type is given, the let returns a non-null value even on a mismatch, so the elvis
        // add runs only for a null or empty type. Example: type "2" with items of type "1" and "2"
        // adds only the second.
        list?.takeIf { it.isNotEmpty() }?.forEach { item ->
            type?.takeIf { it.isNotEmpty() }?.let { t ->
                if (t == item.type) {
                    result.add(item)
                }
            } ?: result.add(item)
        }
    }

    fun loadIntroduce(compassTag: String, callback: (CompassIntroduceBean?) -> Unit) {
        var url = ApiUrls.clearDescUrl
        // The cache key uses tag= while the request sends the value as name. The two-hour
        // cacheTime matches loadBackgroundImages.
        url += "tag=$compassTag"
        val params = HttpParams()
        params.put("name", compassTag)
        HttpClient.get<CompassIntroduceResBean?>(ApiUrls.clearDescUrl).params(params).cacheKey(url).cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime((2 * 3600 * 1000).toLong()).execute(object : JsonCallback<CompassIntroduceResBean?>() {
                override fun onSuccess(response: CallbackResult<CompassIntroduceResBean?>?) {
                    if (response == null) return

                    // Missing data calls back nothing, while an unsuccessful response or an error
                    // passes null.
                    if (response.isSuccessful) {
                        val introduce = response.body?.data
                        if (introduce != null) {
                            callback(introduce)
                        }
                    } else {
                        callback(null)
                    }
                }

                override fun onCacheSuccess(response: CallbackResult<CompassIntroduceResBean?>?) {
                    onSuccess(response)
                }

                override fun onError(response: CallbackResult<CompassIntroduceResBean?>?) {
                    super.onError(response)
                    callback(null)
                }
            })
    }

    fun matchesSecondImage(resName: String?): Boolean {
        // True only when the last categories list has at least two entries and resName equals the
        // second entry's img. Before any categories have loaded, beans is null and this returns
        // false.
        return beans?.let {
            it.size > 1 && resName == it[1].img
        } ?: false
    }

    companion object {
        /**
         * Created when the companion is initialised, so getInstance and getSorter always go
         * through this one object.
         */
        private val INSTANCE = CompassRepository()

        fun getInstance(): CompassRepository {
            return INSTANCE
        }

        fun getSorter(): CompassSorter {
            return getInstance().sorter
        }

        fun loadImage(requestManager: RequestManager, url: String, callback: (Bitmap) -> Unit) {
            // DiskCacheStrategy.RESOURCE keeps the decoded, transformed image on disk rather than
            // the source data. submit() with no size loads the image at its original size.
            requestManager.asBitmap().load(url).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide continue with its normal failure handling.
                        // callback is never called on failure.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Passes on a bitmap taken from the full bounds of resource. Returning
                        // true marks the event as handled, so the submitted target is not given
                        // the resource.
                        val bitmap = Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height)
                        callback(bitmap)
                        return true
                    }
                })
                .submit()
        }
    }
}
