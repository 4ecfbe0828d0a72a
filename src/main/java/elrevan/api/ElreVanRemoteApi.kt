/*
 * Wraps the ElrevanApi endpoints: each method fills HttpParams, builds a request with HttpClient
 * and hands the response to a JsonCallback. The three nested callback classes turn JsonCallback
 * events into one lambda that takes a nullable result, giving null on error. The chart and course
 * requests use CacheMode.LING_JI_CACHE for 7200000 ms, so their lambdas can also receive a cached
 * body.
 */
package elrevan.api

import android.text.TextUtils
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import com.privira.hepan.bean.HePanResultBean
import com.wz.platform.elrevan.bean.ElreVanClassroomCourseDataBean
import com.wz.platform.elrevan.bean.ElreVanDataBean
import com.wz.platform.elrevan.bean.ElreVanTelsaTraData
import app.fortune.ElrevanApi
import http.HttpClient
import callback.JsonCallback
import app.pay.api.RequestParams
import net.sydalor.CallbackResult

object ElreVanRemoteApi {

    /** 获取 紫薇合盘 */
    fun postHePan(
        name:String,
        nameOther: String,
        gender: String,
        genderOther: String,
        birthday: String,
        birthdayOther: String,
        relation: Int,
        callback: JsonCallback<HePanResultBean>
    ) {
        // Keys with the its_ prefix describe the second person.
        val params = HttpParams().apply {
            put("name", name)
            put("its_name", nameOther)
            put("gender", gender)
            put("its_gender", genderOther)
            put("birthday", birthday)
            put("its_birthday", birthdayOther)
            put("relation", relation)
        }
        HttpClient.post<HePanResultBean>(ElrevanApi.getRelationUrl())
            .params(RequestParams.build(params, true))
            .execute(callback)
    }

    /** 获取 课程列表数据（本地缓存 2 小时） */
    fun getClassroomCourses(callback: (List<ElreVanClassroomCourseDataBean>?) -> Unit) {
        // 7200000 ms is 2 × 60 × 60 × 1000, which is two hours.
        HttpClient.get<List<ElreVanClassroomCourseDataBean>>(ElrevanApi.getCourseUrl())
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(7200000L)
            .execute(ClassroomCoursesCallback(callback))
    }

    /** 获取紫微斗数合婚数据 */
    fun getTelsaTraData(
        maleName: String,
        maleBirthday: String,
        femaleName: String,
        femaleBirthday: String,
        year: String,
        callback: (ElreVanTelsaTraData?) -> Unit
    ) {
        val param = HttpParams().apply {
            put("male_name", maleName)
            put("male_birthday", maleBirthday)
            put("female_name", femaleName)
            put("female_birthday", femaleBirthday)
            put("year", year)
        }
        // This request is sent as a GET, while postHePan uses a POST.
        HttpClient.get<ElreVanTelsaTraData>(ElrevanApi.getMarriageUrl())
            .params(RequestParams.build(param, true))
            .execute(TelsaTraCallback(callback))
    }

    /**
     * 获取紫薇斗数排盘数据（本地缓存 2 小时）
     */
    fun getElreVanPanData(
        name: String?,
        gender: String?,
        birthday: String?,
        year: Int,
        months: Int,
        yunshiTime: String,
        filter: String?,
        appRegionId: String,
        callback: (ElreVanDataBean?) -> Unit
    ) {
        val params = HttpParams().apply {
            put("birthday", birthday)
            put("gender", gender)
            put("filter", filter)
            put("name", name)
            // Zero and -1 act as "not set" markers. For example, year 0 with months 1 sends
            // months=1 and no year.
            if (year != 0) {
                put("year", year)
            }
            if (months != -1) {
                put("months", months)//几月份
            }
            if (!TextUtils.isEmpty(yunshiTime)) {
                put("yunshi_time", yunshiTime)
            }
            if (appRegionId.isNotEmpty()) {
                put("appRegionId", appRegionId)
            }
            // The chart type is read from PanSettings on every call and defaults to 0, so a
            // changed setting applies to the next request.
            put("baZiType", PanSettings.getInt("bazi_pan_type", 0))
        }
        HttpClient.get<ElreVanDataBean>(ElrevanApi.getChartUrl())
            .params(RequestParams.build(params, false))
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(7200000L)
            .execute(ElreVanPanCallback(callback))
    }

    /**
     * Cached and network responses both go to the same lambda. An error goes through
     * onSuccess(null), which reaches the lambda as null.
     */
    class ElreVanPanCallback(private val callback: (ElreVanDataBean?) -> Unit) :
        JsonCallback<ElreVanDataBean>() {

        override fun onCacheSuccess(response: CallbackResult<ElreVanDataBean>?) {
            super.onCacheSuccess(response)
            // Sending the cached response through onSuccess makes cached data look the same as
            // fresh data to the caller.
            onSuccess(response)
        }

        override fun onError(response: CallbackResult<ElreVanDataBean>?) {
            super.onError(response)
            onSuccess(null)
        }

        override fun onSuccess(response: CallbackResult<ElreVanDataBean>?) {
            // The result is null when either the response or its body is null. Otherwise the body
            // is passed on unchanged.
            callback(response?.body?.let { it })
        }
    }

    /**
     * Same shape as ElreVanPanCallback. Cached and network lists are delivered alike, and an error
     * gives null.
     */
    class ClassroomCoursesCallback(private val callback: (List<ElreVanClassroomCourseDataBean>?) -> Unit) :
        JsonCallback<List<ElreVanClassroomCourseDataBean>>() {

        override fun onCacheSuccess(response: CallbackResult<List<ElreVanClassroomCourseDataBean>>?) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }

        override fun onError(response: CallbackResult<List<ElreVanClassroomCourseDataBean>>?) {
            super.onError(response)
            callback(null)
        }

        override fun onSuccess(response: CallbackResult<List<ElreVanClassroomCourseDataBean>>?) {
            callback(response?.body?.let { it })
        }
    }

    /**
     * Follows the same pattern as the other two callbacks. The marriage request sets no cache
     * mode, so the cache path only runs if the client applies a default cache.
     */
    class TelsaTraCallback(private val callback: (ElreVanTelsaTraData?) -> Unit) :
        JsonCallback<ElreVanTelsaTraData>() {

        override fun onCacheSuccess(response: CallbackResult<ElreVanTelsaTraData>?) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }

        override fun onError(response: CallbackResult<ElreVanTelsaTraData>?) {
            super.onError(response)
            // Unlike ElreVanPanCallback, this calls the lambda directly with null and does not go
            // through onSuccess.
            callback(null)
        }

        override fun onSuccess(response: CallbackResult<ElreVanTelsaTraData>?) {
            callback(response?.body?.let { it })
        }
    }

}
