/*
 * Builds GET requests for several chart endpoints and hands each parsed result, or null, to a
 * lambda the caller supplies. Each public method puts its arguments and values read from
 * PanSettings into HttpParams, adds the language code, and sends the request through HttpClient
 * with a two-hour cache and a matching JsonCallback subclass. Every callback sends cached results
 * through onSuccess and turns errors into null, so callers handle every outcome through one
 * signature. The base address comes from ApiHost on each call.
 */
package app.pan.network

import android.os.LocaleList
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.velviria.elrevan.professionalpanlib.bean.FeiXingPanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import http.HttpClient
import net.sydalor.CallbackResult
import callback.JsonCallback
import java.util.Calendar

object PanApi {

    /**
     * Recomputed on every read, so a change to show_language_type applies to the next request.
     * Types 0 and 1 return an empty string. Any other value, including the default 2, builds
     * language_country from the first default locale and lowercases it, so en_US becomes en_us.
     */
    private val languageCode: String
        get() {
            val settings = PanSettings
            return when (settings.getInt("show_language_type", 2)) {
                0 -> ""
                1 -> ""
                else -> {
                    // LocaleList needs API level 24 or higher. Index 0 is the user's
                    // highest-priority locale.
                    val locale = LocaleList.getDefault()[0]
                    "${locale.language}_${locale.country}".lowercase()
                }
            }
        }

    /**
     * Turns a boolean setting into the 1 or 0 that the server takes. For example, an unset key
     * with default true sends 1.
     */
    private fun getConfigFlag(key: String, default: Boolean): Int {
        return if (PanSettings.getBoolean(key, default)) 1 else 0
    }

    // ---- 飞星盘 ----

    fun getFeiXingPan(
        name: String,
        gender: String,
        birthday: String,
        appRegionId: Int = 0,
        panType: Int = 1,
        shenSha: Int = 1,
        callback: (FeiXingPanDataBean?) -> Unit
    ) {
        val url = "${ApiHost.baseUrl}/algorithm/v2/elrevan/pan/feixing"
        // Settings are read at call time, so each request reflects the current leap-month and
        // pan-type preferences.
        val params = HttpParams().apply {
            put("name", name)
            put("gender", gender)
            put("birthday", birthday)
            val settings = PanSettings
            put("leapMonthType", settings.getInt("leap_month_type", 2))
            put("", settings.getInt("bazi_pan_type", 0))
            put("", panType)
            put("shenSha", shenSha)
            // appRegionId is sent only when it is positive. The default 0 leaves the parameter
            // out.
            if (appRegionId > 0) put("appRegionId", appRegionId)
            put("", languageCode)
        }
        // 2 * 1000 * 60 * 60 is 7,200,000, which is two hours in milliseconds. The Int product
        // stays well below Int.MAX_VALUE before toLong.
        HttpClient.get(url)
            .params(params)
            .cacheTime((2 * 1000 * 60 * 60).toLong())
            .cacheMode(CacheMode.LING_JI_CACHE)
            .execute(FeiXingCallback(callback))
    }

    /**
     * Adapts the JsonCallback lifecycle to a single nullable lambda. A body from cache or network
     * is passed on as it is, and an error becomes null.
     */
    class FeiXingCallback(private val callback: (FeiXingPanDataBean?) -> Unit) :
        JsonCallback<FeiXingPanDataBean>() {
        override fun onCacheSuccess(result: CallbackResult<FeiXingPanDataBean>?) {
            // super runs first, so any base-class cache handling finishes before the result is
            // forwarded.
            super.onCacheSuccess(result)
            onSuccess(result)
        }
        override fun onSuccess(result: CallbackResult<FeiXingPanDataBean>?) {
            // If result or its body is null, the caller also receives null, the same value it gets
            // on error.
            callback(result?.body)
        }
        override fun onError(result: CallbackResult<FeiXingPanDataBean>?) {
            // Because both cases arrive as null, callers cannot tell a failed request from a
            // missing body.
            super.onError(result)
            callback(null)
        }
    }

    // ---- 三合盘 ----

    fun getSanHePan(
        name: String,
        gender: String,
        birthday: String,
        appRegionId: Int = 0,
        shenSha: Int = 0,
        daXianIndex: Int = 1,
        liuNianYear: Int = 2022,
        minorHoroscope: Int = 1,
        monthly: Int = 1,
        don: Int = 0,
        solarTerm: Int = 1,
        moonTransit: Int = 1,
        callback: (SanHePanDataBean?) -> Unit
    ) {
        val params = HttpParams()
        params.put("name", name)
        params.put("gender", gender)
        params.put("birthday", birthday)
        params.put("", shenSha)
        // daXianIndex, liuNianYear, minorHoroscope and monthly are sent only when positive, so
        // passing 0 omits them. The default liuNianYear is the fixed 2022, not the current year.
        if (daXianIndex > 0) params.put("daXianIndex", daXianIndex)
        if (liuNianYear > 0) params.put("liuNianYear", liuNianYear)
        if (minorHoroscope > 0) params.put("", minorHoroscope)
        if (monthly > 0) params.put("", monthly)
        params.put("", don)
        val settings = PanSettings
        params.put("", settings.getInt("bazi_pan_type", 0))
        params.put("leapMonthType", settings.getInt("leap_month_type", 2))
        // This flag defaults to false when the setting is unset, unlike most flags below, which
        // default to true.
        params.put("", getConfigFlag("san_he_pan_is_boshibyxian", false))
        params.put("", solarTerm)
        params.put("jiangQian", moonTransit)
        params.put("sanFangSiZheng", getConfigFlag("san_he_pan_is_show_sanfang_sizheng", true))
        params.put("", getConfigFlag("", true))
        params.put("", getConfigFlag("", true))
        params.put("", getConfigFlag("", true))
        // The boolean is inverted here: true, the default, sends 0 and false sends 1. This is the
        // opposite of the mapping getConfigFlag uses.
        params.put("tianMaType", if (settings.getBoolean("an_tian_ma_by_year", true)) 0 else 1)
        params.put("tianMa", getConfigFlag("", true))
        params.put("huoXingLingXing", getConfigFlag("", true))
        params.put("hongLuanTianXi", getConfigFlag("san_he_pan_is_show_yunyao_hongluantianxi", true))
        params.put("", getConfigFlag("", true))
        params.put("tianDe", getConfigFlag("", true))
        params.put("", getConfigFlag("", true))
        if (appRegionId > 0) params.put("appRegionId", appRegionId)
        // The language code is added inside requestSanHePan, after every parameter above.
        requestSanHePan(params, callback)
    }

    /**
     * Final step for getSanHePan: adds the language code to the prepared params, then sends the
     * request with the same two-hour cache as the other calls.
     */
    private fun requestSanHePan(params: HttpParams, callback: (SanHePanDataBean?) -> Unit) {
        val url = "${ApiHost.baseUrl}/algorithm/v2/elrevan/pan/sanhe"
        params.put("", languageCode)
        HttpClient.get(url)
            .params(params)
            .cacheTime((2 * 1000 * 60 * 60).toLong())
            .cacheMode(CacheMode.LING_JI_CACHE)
            .execute(SanHeCallback(callback))
    }

    /**
     * Has the same adapter shape as FeiXingCallback, typed for SanHePanDataBean.
     */
    class SanHeCallback(private val callback: (SanHePanDataBean?) -> Unit) :
        JsonCallback<SanHePanDataBean>() {
        override fun onCacheSuccess(result: CallbackResult<SanHePanDataBean>?) {
            super.onCacheSuccess(result)
            onSuccess(result)
        }
        override fun onSuccess(result: CallbackResult<SanHePanDataBean>?) {
            callback(result?.body)
        }
        override fun onError(result: CallbackResult<SanHePanDataBean>?) {
            super.onError(result)
            callback(null)
        }
    }

    // ---- 三合盘信息 ----

    fun getSanHeInfo(param: Int, callback: (List<SanHeSingleTimeInfoBean>?) -> Unit) {
        val url = "${ApiHost.baseUrl}/algorithm/v2/elrevan/pan/sanhe/info"
        // Only param and the language code are sent; no other settings are read.
        val params = HttpParams().apply {
            put("param", param)
            put("", languageCode)
        }
        HttpClient.get(url)
            .params(params)
            .cacheTime((2 * 1000 * 60 * 60).toLong())
            .cacheMode(CacheMode.LING_JI_CACHE)
            .execute(SanHeInfoCallback(callback))
    }

    /**
     * Parses the body as a list. A null list means an error or no body, and an empty list is
     * passed on unchanged.
     */
    class SanHeInfoCallback(private val callback: (List<SanHeSingleTimeInfoBean>?) -> Unit) :
        JsonCallback<List<SanHeSingleTimeInfoBean>>() {
        override fun onCacheSuccess(result: CallbackResult<List<SanHeSingleTimeInfoBean>>?) {
            super.onCacheSuccess(result)
            onSuccess(result)
        }
        override fun onSuccess(result: CallbackResult<List<SanHeSingleTimeInfoBean>>?) {
            callback(result?.body)
        }
        override fun onError(result: CallbackResult<List<SanHeSingleTimeInfoBean>>?) {
            super.onError(result)
            callback(null)
        }
    }

    // ---- 四化盘 ----

    fun getSiHuaPan(
        name: String,
        gender: String,
        birthday: String,
        appRegionId: Int = 0,
        baziPanType: Int = 1,
        callback: (FeiXingPanDataBean?) -> Unit
    ) {
        val url = "${ApiHost.baseUrl}"
        val params = HttpParams().apply {
            put("name", name)
            put("gender", gender)
            put("birthday", birthday)
            val settings = PanSettings
            put("leapMonthType", settings.getInt("leap_month_type", 2))
            put("", settings.getInt("bazi_pan_type", 0))
            put("", baziPanType)
            // Here shenSha comes from a setting that defaults to 1. In getFeiXingPan the caller
            // passes it instead.
            put("shenSha", getConfigFlag("si_hua_pan_is_show_shen_sha", true))
            put("", getConfigFlag("si_hua_pan_is_show_santai", false))
            // The year comes from the device clock at each call, so requests made in different
            // calendar years carry different parameters.
            put("year", Calendar.getInstance().get(Calendar.YEAR))
            if (appRegionId > 0) put("appRegionId", appRegionId)
            put("", languageCode)
        }
        HttpClient.get(url)
            .params(params)
            .cacheTime((2 * 1000 * 60 * 60).toLong())
            .cacheMode(CacheMode.LING_JI_CACHE)
            .execute(SiHuaCallback(callback))
    }

    /**
     * Parses into the same FeiXingPanDataBean as FeiXingCallback and follows the same rule of
     * passing null on error.
     */
    class SiHuaCallback(private val callback: (FeiXingPanDataBean?) -> Unit) :
        JsonCallback<FeiXingPanDataBean>() {
        override fun onCacheSuccess(result: CallbackResult<FeiXingPanDataBean>?) {
            super.onCacheSuccess(result)
            onSuccess(result)
        }
        override fun onSuccess(result: CallbackResult<FeiXingPanDataBean>?) {
            callback(result?.body)
        }
        override fun onError(result: CallbackResult<FeiXingPanDataBean>?) {
            super.onError(result)
            callback(null)
        }
    }
}
