/*
 * Wraps the app's GET requests for chart and analysis data behind plain Kotlin lambdas. Every
 * getter that takes a name, birthday, gender and region id goes through requestChart. requestChart
 * adds the shared birth parameters and the user's chart settings, decodes one PaiPanTotalDataBean,
 * and lets each wrapper pick out the sub-field its caller wants. The other endpoints build their
 * own HttpParams and pair with a private JsonCallback subclass. That subclass sends a cache hit
 * down the same onSuccess path as a network result and turns errors into a null payload; two of
 * them also pass an error message. Every request sets the same two-hour cache time, and the object
 * keeps no state of its own.
 */
package app.repository

import app.bazi.panel.CommentSettings
import app.pay.api.RequestParams
import app.settings.PanSettings
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.base.ext.DateExt
import com.wz.platform.bazi.bean.ArchiveAnalysisTotalBean
import com.wz.platform.bazi.bean.BaZiFortuneInfoBean
import com.wz.platform.bazi.bean.BaZiNewFortuneDataBean
import com.wz.platform.bazi.bean.TelsaTraAnalysisDataBean
import com.wz.platform.bazi.bean.HePanPanInfoBean
import com.wz.platform.bazi.bean.HoursOmenData
import com.wz.platform.bazi.bean.BelneTorChengGuInfoBean
import com.wz.platform.bazi.bean.PaiPanDaYunPanData
import com.wz.platform.bazi.bean.PaiPanDataBaseInfoBean
import com.wz.platform.bazi.bean.PaiPanDataLiuYueOrDayItemBean
import com.wz.platform.bazi.bean.PaiPanDataMingPanBean
import com.wz.platform.bazi.bean.PaiPanDataXiPanBean
import com.wz.platform.bazi.bean.PaiPanRelationSiZhuTuShiBean
import com.wz.platform.bazi.bean.PaiPanShenShaAnalysisBean
import com.wz.platform.bazi.bean.PaiPanTotalDataBean
import com.wz.platform.bazi.bean.XingXiuAnalysisBean
import http.HttpClient
import callback.JsonCallback
import api.ApiEndpoints
import net.sydalor.CallbackResult
import java.util.Calendar

object BaZiApi {

    /**
     * 开始
     * 为排盘接口统一封装
     */
    fun getExplain(name: String, birthday: String, gender: String, appRegionId: String, callback: (data: PaiPanShenShaAnalysisBean?) -> Unit) {
        // Only the explain section of the shared chart response reaches the caller. An empty or
        // failed request gives null, because requestChart's callback already receives null in
        // those cases.
        requestChart(ApiEndpoints.getExplainUrl(), name, birthday, gender, appRegionId) {
            callback(it?.explain)
        }
    }
    /**
     * Passes the whole decoded chart through unchanged. getFullChart below does the same against a
     * different endpoint URL.
     */
    fun getPaiPanTotal(name: String, birthday: String, gender: String, appRegionId: String, callback: (data: PaiPanTotalDataBean?) -> Unit) {
        requestChart(ApiEndpoints.getPaiPanTotalUrl(), name, birthday, gender, appRegionId) {
            callback(it)
        }
    }
    /**
     * Day-level data needs the index path down to the chosen month. An index is added to the query
     * only when it is non-null, so passing all three here is what scopes the result.
     */
    fun getLiuRi(name: String, birthday: String, gender: String, appRegionId: String, daYunIndex: Int, liuNianIndex: Int, liuYueIndex: Int, callback: (data: List<PaiPanDataLiuYueOrDayItemBean>?) -> Unit) {
        requestChart(ApiEndpoints.getLiuRiUrl(), name, birthday, gender, appRegionId, daYunIndex = daYunIndex, liuNianIndex = liuNianIndex, liuYueIndex = liuYueIndex) {
            callback(it?.liuRi)
        }
    }
    /**
     * Adds liuRiIndex on top of the three indices used by getLiuRi, so the result is scoped by
     * four indices.
     */
    fun getLiuShi(name: String, birthday: String, gender: String, appRegionId: String, daYunIndex: Int, liuNianIndex: Int, liuYueIndex: Int, liuRiIndex: Int, callback: (data: List<PaiPanDataLiuYueOrDayItemBean>?) -> Unit) {
        requestChart(ApiEndpoints.getLiuShiUrl(), name, birthday, gender, appRegionId, daYunIndex = daYunIndex, liuNianIndex = liuNianIndex, liuYueIndex = liuYueIndex, liuRiIndex = liuRiIndex) {
            callback(it?.liuShi)
        }
    }
    /**
     * Only two indices are given, so liuYueIndex and liuRiIndex stay null and are left out of the
     * query.
     */
    fun getLiuYue(name: String, birthday: String, gender: String, appRegionId: String, daYunIndex: Int, liuNianIndex: Int, callback: (data: List<PaiPanDataLiuYueOrDayItemBean>?) -> Unit) {
        requestChart(ApiEndpoints.getLiuYueUrl(), name, birthday, gender, appRegionId, daYunIndex = daYunIndex, liuNianIndex = liuNianIndex) {
            callback(it?.liuYue)
        }
    }
    /**
     * Hands on only the paiPan sub-field; a null chart or a null field both reach the caller as
     * null.
     */
    fun getMingPan(name: String, birthday: String, gender: String, appRegionId: String,  callback: (data: PaiPanDataMingPanBean?) -> Unit) {
        requestChart(ApiEndpoints.getMingPanUrl(), name, birthday, gender, appRegionId) {
            callback(it?.paiPan)
        }
    }
    fun getFullChart(name: String, birthday: String, gender: String, appRegionId: String,  callback: (data: PaiPanTotalDataBean?) -> Unit) {
        requestChart(ApiEndpoints.getFullChartUrl(), name, birthday, gender, appRegionId) {
            callback(it)
        }
    }

    /**
     * Same shared chart request, forwarding only the siZhuTuShi sub-field.
     */
    fun getSiZhuTuShi(name: String, birthday: String, gender: String, appRegionId: String,  callback: (data: PaiPanRelationSiZhuTuShiBean?) -> Unit) {
        requestChart(ApiEndpoints.getSiZhuTuShiUrl(), name, birthday, gender, appRegionId) {
            callback(it?.siZhuTuShi)
        }
    }

    /**
     * Same shared chart request, forwarding only the xiPan sub-field.
     */
    fun getXiPan(name: String, birthday: String, gender: String, appRegionId: String,  callback: (data: PaiPanDataXiPanBean?) -> Unit) {
        requestChart(ApiEndpoints.getXiPanUrl(), name, birthday, gender, appRegionId) {
            callback(it?.xiPan)
        }
    }

    /**
     * This is the single place where chart requests get their parameters, cache settings and
     * callback. Any parameter added here reaches every chart wrapper, including getBaseInfo and
     * getDaYunPan. appRegionId defaults to an empty string, which the check below treats as
     * absent.
     */
    private fun requestChart(url: String, name: String, birthday: String, gender: String, appRegionId: String = "", daYunIndex: Int ?= null, liuNianIndex: Int ?= null, liuYueIndex: Int ?= null, liuRiIndex: Int ?= null, callback: (data: PaiPanTotalDataBean?) -> Unit) {
        val params = HttpParams().apply {
            put("name", name)
            put("birthday", birthday)
            put("gender", gender)
            // A null index is skipped rather than sent, so endpoints that do not use the index see
            // no such key.
            daYunIndex?.let { put("daYunIndex", it) }
            liuNianIndex?.let { put("liuNianIndex", it) }
            liuYueIndex?.let { put("liuYueIndex", it) }
            liuRiIndex?.let { put("liuRiIndex", it) }
            // An empty region id is left out of the query instead of being sent with an empty
            // value.
            if (appRegionId.isNotEmpty()) {
                put("appRegionId", appRegionId)
            }
            // Each boolean setting is sent as a number in inverted form. With isWanZiNextDay true
            // the server gets isZaoWan=0, and with it false it gets 1; xuShiSui follows the same
            // rule from isAgeSuSui. The settings are read at call time, so a changed setting only
            // affects later requests.
            put("isZaoWan", if (PanSettings.instance.isWanZiNextDay) 0 else 1)
            put("xuShiSui", if (PanSettings.instance.isAgeSuSui) 0 else 1)
            // Sends the last rule-update time stored in CommentSettings with every chart request.
            // getArchiveAnalysis sends the same value; getHePanPanInfo does not.
            put("cacheNeedTime", CommentSettings.getInstance().getLastUpdatePanRuleTime())
        }
        // The cache time 60 * 60 * 2 * 1000 = 7,200,000 milliseconds, i.e. two hours, and every
        // request here uses it. Every request that sends params passes true to
        // RequestParams.build, except getBaZiNewFortune.
        HttpClient.get(url)
            .params(RequestParams.build(params, true))
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 60 * 2 * 1000)
            .execute(PaiPanTotalCallback(callback = callback))
    }

    /**
     * 排盘接口统一封装
     * 结束
     */

    private class PaiPanTotalCallback(private var callback: (data: PaiPanTotalDataBean?) -> Unit) : JsonCallback<PaiPanTotalDataBean>() {
        /**
         * The base class handles the cache hit first, then it goes through onSuccess. Cached and
         * network results therefore reach the caller through the same code, and the lambda runs
         * once for each result delivered.
         */
        override fun onCacheSuccess(response: CallbackResult<PaiPanTotalDataBean>) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }
        /**
         * A missing response and a missing body both end in callback(null), so each onSuccess call
         * invokes the lambda exactly once.
         */
        override fun onSuccess(response: CallbackResult<PaiPanTotalDataBean>?) {
            response?.body?.let {
                callback.invoke(it)
            } ?: callback.invoke(null)
        }
        /**
         * After the base class's own error handling, the error is reported as a null result.
         * Callers cannot tell a failed request from an empty body.
         */
        override fun onError(response: CallbackResult<PaiPanTotalDataBean>) {
            super.onError(response)
            onSuccess(null)
        }
    }

    /**
     * 开始
     * 八字运势统一封装
     */
    private class BaZiNewFortuneCallback(private var callback: (data: BaZiNewFortuneDataBean?) -> Unit) : JsonCallback<CommonRespBean<BaZiNewFortuneDataBean>>() {
        /**
         * A cache hit goes through the same onSuccess path, so cached and fresh data are unwrapped
         * the same way.
         */
        override fun onCacheSuccess(response: CallbackResult<CommonRespBean<BaZiNewFortuneDataBean>>) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }
        /**
         * The body is a CommonRespBean wrapper and only its data field is handed on. A null
         * response, body or data all give null.
         */
        override fun onSuccess(response: CallbackResult<CommonRespBean<BaZiNewFortuneDataBean>>?) {
            callback.invoke(response?.body?.data)
        }
        /**
         * Calls the lambda with null directly instead of going through onSuccess; the outcome is
         * the same.
         */
        override fun onError(response: CallbackResult<CommonRespBean<BaZiNewFortuneDataBean>>) {
            super.onError(response)
            callback.invoke(null)
        }
    }

    /**
     * 结束
     * 八字运势统一封装
     */

    /**
     *  开始
     *  基本信息数据统一封装
     */
    fun getBaseInfo(name: String, birthday: String, gender: String, appRegionId: String, callback: (data: PaiPanDataBaseInfoBean?) -> Unit) {
        // Forwards only the info sub-field of the shared chart response.
        requestChart(ApiEndpoints.getBaseInfoUrl(), name, birthday, gender,appRegionId) {
            callback(it?.info)
        }
    }
    /**
     *  结束
     *  基本信息数据统一封装
     */

    /**
     *  开始
     *  大运盘数据统一封装
     */
    fun getDaYunPan(name: String, birthday: String, gender: String, appRegionId: String,callback: (data: PaiPanDaYunPanData?) -> Unit) {
        // Forwards only the daYunPan sub-field of the shared chart response.
        requestChart(ApiEndpoints.getDaYunPanUrl(), name, birthday, gender, appRegionId) {
            callback(it?.daYunPan)
        }
    }
    /**
     *  结束
     *  大运盘数据统一封装
     */

    /**
     *  开始
     *  星修运程数据统一封装
     */
    private class XingXiuAnalysisCallback(private var callback: (data: XingXiuAnalysisBean?) -> Unit) : JsonCallback<XingXiuAnalysisBean>() {
        /**
         * Cached results reuse onSuccess, so the caller sees them exactly like network results.
         */
        override fun onCacheSuccess(response: CallbackResult<XingXiuAnalysisBean>) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }
        /**
         * The decoded body is passed on as is, including null.
         */
        override fun onSuccess(response: CallbackResult<XingXiuAnalysisBean>?) {
            callback.invoke(response?.body)
        }
        /**
         * Errors become a null result with no message attached.
         */
        override fun onError(response: CallbackResult<XingXiuAnalysisBean>) {
            super.onError(response)
            callback.invoke(null)
        }
    }
    /**
     * Sends no parameters, so the request depends only on the URL; the cache time is the same two
     * hours as elsewhere.
     */
    fun getXingXiuAnalysis(callback: (data: XingXiuAnalysisBean?) -> Unit) {
        HttpClient.get(ApiEndpoints.getXingXiuUrl())
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 60 * 2 * 1000)
            .execute(XingXiuAnalysisCallback(callback = callback))
    }
    /**
     *  结束
     *  星修运程数据统一封装
     */

    /**
     *  开始
     *  合婚数据统一封装
     */
    private class TelsaTraAnalysisCallback(private var callback: (data: TelsaTraAnalysisDataBean?) -> Unit) : JsonCallback<TelsaTraAnalysisDataBean>() {
        /**
         * Cached results go through onSuccess just like network ones.
         */
        override fun onCacheSuccess(response: CallbackResult<TelsaTraAnalysisDataBean>) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }
        /**
         * A null response or body both become callback(null).
         */
        override fun onSuccess(response: CallbackResult<TelsaTraAnalysisDataBean>?) {
            response?.body?.let { callback.invoke(it) } ?: callback.invoke(null)
        }
        /**
         * Errors are routed through onSuccess(null), giving the caller a plain null.
         */
        override fun onError(response: CallbackResult<TelsaTraAnalysisDataBean>) {
            super.onError(response)
            onSuccess(null)
        }
    }
    /**
     * The names and birthdays may be null and are handed to put as given. The clear-hour values
     * and the year are always sent. None of the chart settings flags are added here, unlike
     * requestChart.
     */
    fun getTelsaTraAnalysis(
        maleName: String?, femaleName: String?, maleBirthday: String?, femaleBirthday: String?,
        maleClearHour: Int, femaleClearHour: Int, year: Int, callback: (data: TelsaTraAnalysisDataBean?) -> Unit
    ) {
        val params = HttpParams().apply {
            put("male_name", maleName)
            put("female_name", femaleName)
            put("male_birthday", maleBirthday)
            put("female_birthday", femaleBirthday)
            put("male_clear_hour", maleClearHour)
            put("female_clear_hour", femaleClearHour)
            put("year", year)
        }
        HttpClient.get(ApiEndpoints.getTelsaTraUrl())
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 60 * 2 * 1000)
            .params(RequestParams.build(params, true))
            .execute(TelsaTraAnalysisCallback(callback = callback))
    }
    /**
     *  结束
     *  合婚数据统一封装
     */

    /**
     *  开始
     *  档案数据统一封装
     */
    private class ArchiveAnalysisCallback(private var callback: (data: ArchiveAnalysisTotalBean?, errorMsg:String?) -> Unit) : JsonCallback<ArchiveAnalysisTotalBean>() {
        /**
         * Cached results take the success path, so they carry a null error message.
         */
        override fun onCacheSuccess(response: CallbackResult<ArchiveAnalysisTotalBean>) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }
        /**
         * Success always pairs the body with a null message, so a non-null errorMsg only ever
         * comes from onError.
         */
        override fun onSuccess(response: CallbackResult<ArchiveAnalysisTotalBean>?) {
            callback.invoke(response?.body, null)
        }
        override fun onError(response: CallbackResult<ArchiveAnalysisTotalBean>) {
            super.onError(response)
            // The message is whatever HttpErrorUtil reads from the failed response. Data is null
            // on this path, so callers can branch on errorMsg alone.
            val errorMsg = HttpErrorUtil.getErrorInfo(response).msg
            callback.invoke(null, errorMsg)
        }
    }
    /**
     * Takes gender before birthday, as getBelneTorChengGu does, unlike the chart getters' name,
     * birthday, gender order; callers must match positions. A null or empty appRegionId is
     * dropped.
     */
    fun getArchiveAnalysis(name: String, gender: String, birthday: String, appRegionId: String?, callback: (data: ArchiveAnalysisTotalBean?, errorMsg: String?) -> Unit) {
        val params = HttpParams().apply {
            put("name", name)
            put("gender", gender)
            put("birthday", birthday)
            if (!appRegionId.isNullOrEmpty()) {
                put("appRegionId", appRegionId)
            }
            // Same inverted flag mapping and rule-update time as requestChart, so archive and
            // chart requests agree on the settings in force.
            put("isZaoWan", if (PanSettings.instance.isWanZiNextDay) 0 else 1)
            put("xuShiSui", if (PanSettings.instance.isAgeSuSui) 0 else 1)
            put("cacheNeedTime", CommentSettings.getInstance().getLastUpdatePanRuleTime())
        }
        HttpClient.get(ApiEndpoints.getArchiveUrl())
            .params(RequestParams.build(params, true))
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 60 * 2 * 1000)
            .execute(ArchiveAnalysisCallback(callback = callback))
    }
    /**
     *  结束
     *  档案数据统一封装
     */

    /**
     *  开始
     *  八字运势详批数据统一封装
     */
    private class BaZiFortuneCallback(private var callback: (data: BaZiFortuneInfoBean?) -> Unit) : JsonCallback<BaZiFortuneInfoBean>() {
        /**
         * Cache hits are delivered through onSuccess.
         */
        override fun onCacheSuccess(response: CallbackResult<BaZiFortuneInfoBean>) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }
        override fun onSuccess(response: CallbackResult<BaZiFortuneInfoBean>?) {
            // A null response or body gives callback(null), otherwise the decoded bean.
            response?.body?.let { callback.invoke(it) } ?: callback.invoke(null)
        }
        /**
         * Failures yield null with no message.
         */
        override fun onError(response: CallbackResult<BaZiFortuneInfoBean>) {
            super.onError(response)
            callback.invoke(null)
        }
    }
    fun getBaZiFortuneInfo(name: String, birthday: String, gender: String, callback: (data: BaZiFortuneInfoBean?) -> Unit) {
        val params = HttpParams().apply {
            put("name", name)
            put("birthday", birthday)
            put("gender", gender)
            // xiYongShenType is fixed at 1 here and in getTypedYearData and cannot be set by
            // callers.
            put("xiYongShenType", 1)
        }
        HttpClient.get(ApiEndpoints.getBaZiFortuneUrl())
            .params(RequestParams.build(params, true))
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 60 * 2 * 1000)
            .execute(BaZiFortuneCallback(callback = callback))
    }
    /**
     *  结束
     *  八字运势详批数据统一封装
     */

    /**
     *  开始
     *  八字流年详批数据统一封装
     */
    fun <T> getTypedYearData(name: String, birthday: String, gender: String,
        year : String, type: String?, callback: JsonCallback<T>?) {
        // The caller supplies its own JsonCallback for any type T, so decoding and null handling
        // are entirely the caller's. The callback may be null and is handed to execute unchanged.
        val params = HttpParams().apply {
            put("name", name)
            put("birthday", birthday)
            put("gender", gender)
            put("year", year)
            // type is put even when it is null. year is sent as the string the caller passes.
            put("type", type)
            put("xiYongShenType", 1)
        }
        HttpClient.get(ApiEndpoints.getTypedYearUrl())
            .params(RequestParams.build(params, true))
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 60 * 2 * 1000)
            .execute(callback)
    }

    /**
     *  结束
     *  八字流年详批数据统一封装
     */

    /**
     *  开始
     *  黄历-成古数据统一封装
     */
    private class BelneTorChengGuCallback(private var callback: (data: BelneTorChengGuInfoBean?, errorMsg: String?) -> Unit) : JsonCallback<BelneTorChengGuInfoBean>() {
        /**
         * Cached results share the success path and carry a null message.
         */
        override fun onCacheSuccess(response: CallbackResult<BelneTorChengGuInfoBean>) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }
        /**
         * Success always pairs the body with a null message.
         */
        override fun onSuccess(response: CallbackResult<BelneTorChengGuInfoBean>?) {
            callback.invoke(response?.body, null)
        }
        override fun onError(response: CallbackResult<BelneTorChengGuInfoBean>) {
            super.onError(response)
            // A non-null message appears only here, together with null data.
            val errorMsg = HttpErrorUtil.getErrorInfo(response).msg
            callback.invoke(null, errorMsg)
        }
    }
    /**
     * Unlike the chart getters, it sends no region id and no settings flags.
     */
    fun getBelneTorChengGu(name: String, gender: String, birthday: String, callback: (data: BelneTorChengGuInfoBean?, errorMsg: String?) -> Unit) {
        val params = HttpParams().apply {
            put("name", name)
            put("gender", gender)
            put("birthday", birthday)
        }
        HttpClient.get(ApiEndpoints.getBelneTorUrl())
            .params(RequestParams.build(params, true))
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 60 * 2 * 1000)
            .execute(BelneTorChengGuCallback(callback = callback))
    }
    /**
     *  结束
     *  黄历-成古数据统一封装
     */


    /**
     *  开始
     *  时辰预兆数据统一封装
     */
    private class HoursOmenCallback(private var callback: (data: HoursOmenData?) -> Unit) : JsonCallback<HoursOmenData>() {
        /**
         * Cache hits are delivered through onSuccess.
         */
        override fun onCacheSuccess(response: CallbackResult<HoursOmenData>) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }
        override fun onSuccess(response: CallbackResult<HoursOmenData>?) {
            // The body is passed through, so null means either no body or no response.
            callback.invoke(response?.body)
        }
        override fun onError(response: CallbackResult<HoursOmenData>) {
            super.onError(response)
            callback.invoke(null)
        }
    }
    /**
     * Sends no parameters; the result depends only on the URL and the two-hour cache.
     */
    fun getHoursOmen(callback: (data: HoursOmenData?) -> Unit) {
        HttpClient.get(ApiEndpoints.getHoursOmenUrl())
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 60 * 2 * 1000)
            .execute(HoursOmenCallback(callback = callback))
    }
    /**
     *  结束
     *  时辰预兆数据统一封装
     */

    /**
     *  开始
     *  合盘盘数据统一封装
     */
    private class HePanPanCallback(private var callback: (data: HePanPanInfoBean?) -> Unit) : JsonCallback<PaiPanTotalDataBean>() {
        /**
         * Decodes the full PaiPanTotalDataBean but forwards only its hePan field.
         */
        override fun onCacheSuccess(response: CallbackResult<PaiPanTotalDataBean>) {
            super.onCacheSuccess(response)
            onSuccess(response)
        }
        override fun onSuccess(response: CallbackResult<PaiPanTotalDataBean>?) {
            // A null response or body gives null. A present body whose hePan is null also gives
            // null.
            response?.body?.let { callback.invoke(it.hePan) } ?: callback.invoke(null)
        }
        /**
         * Errors are turned into onSuccess(null), so the caller gets null.
         */
        override fun onError(response: CallbackResult<PaiPanTotalDataBean>) {
            super.onError(response)
            onSuccess(null)
        }
    }
    /**
     * Each party's region id is optional and is dropped independently when null or empty. The two
     * settings flags are sent as in requestChart, but cacheNeedTime is not.
     */
    fun getHePanPanInfo(name: String, itsName:String, birth: String, itsBirth:String, gender: String, itsGender: String, appRegionId: String?, itsAppRegionId: String?, callback: (data: HePanPanInfoBean?) -> Unit) {
        val params = HttpParams().apply {
            put("name", name)
            put("itsName", itsName)
            put("gender", gender)
            put("itsGender", itsGender)
            // birth is sent under the key birthday and itsBirth under itsBirthday, matching the
            // key names used for single-chart requests.
            put("birthday", birth)
            put("itsBirthday", itsBirth)

            if (!appRegionId.isNullOrEmpty()) {
                put("appRegionId", appRegionId)
            }
            if (!itsAppRegionId.isNullOrEmpty()) {
                put("itsAppRegionId", itsAppRegionId)
            }
            put("isZaoWan", if (PanSettings.instance.isWanZiNextDay) 0 else 1)
            put("xuShiSui", if (PanSettings.instance.isAgeSuSui) 0 else 1)
        }
        HttpClient.get(ApiEndpoints.getHePanPanUrl())
            .params(RequestParams.build(params, true))
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 60 * 2 * 1000)
            .execute(HePanPanCallback(callback = callback))
    }
    /**
     *  结束
     *  合盘盘数据统一封装
     */

    //公用默认方法
    fun getBaZiNewFortune(name: String, birthday: String, gender: Int, dayCalendar : Calendar = Calendar.getInstance(), callback: (data: BaZiNewFortuneDataBean?) -> Unit) {
        // gender is an Int here, while every other method takes it as a String. dayCalendar
        // defaults to Calendar.getInstance(), evaluated on each call, so processTime is the
        // current moment unless a calendar is passed.
        val params = HttpParams().apply {
            put("name", name)
            put("birthday", birthday)
            put("gender", gender)
            // homePlace and optionalList are fixed values sent on every call; callers cannot
            // change them.
            put("homePlace", "北京市-北京市-北京市")
            put("optionalList", "-1")
            // processTime is formatted with the pattern yyyy-MM-dd HH:mm:ss, to the second.
            put("processTime", DateExt.formatToString(dayCalendar, "yyyy-MM-dd HH:mm:ss"))
        }
        // The only request here that passes false to RequestParams.build.
        HttpClient.get(ApiEndpoints.getBaZiNewFortuneUrl())
            .params(RequestParams.build(params, false))
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 60 * 2 * 1000)
            .execute(BaZiNewFortuneCallback(callback = callback))
    }
}
