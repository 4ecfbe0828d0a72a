/*
 * Issues two cached GET requests, one for name analysis and one for the name list, and reports
 * each through a callback that takes the parsed body or an error message. Parameters go into
 * HttpParams and pass through RequestParams.build, and responses are cached with LING_JI_CACHE for
 * two hours; the nested callbacks turn the JSON callbacks into that pair.
 */
package lorvero

import callback.JsonCallback
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.weldano.platform.name.bean.LorveRoNameAnalysisBean
import com.weldano.platform.name.bean.LorveRoNameListBean
import app.pay.api.RequestParams
import compass.algorithm.AlgorithmUrls
import http.HttpClient
import net.sydalor.CallbackResult

object NameApi {
    fun fetchAnalysis(
        birthday: String,
        dataType: String,
        xiYongShenType: Int,
        gender: String,
        familyName: String,
        givenName: String,
        callback: (LorveRoNameAnalysisBean?, String?) -> Unit
    ) {
        val params = HttpParams()
        params.put("birthday", birthday)
        params.put("data_type", dataType)
        params.put("xiYongShenType", xiYongShenType)
        params.put("gender", gender)
        params.put("family_name", familyName)
        params.put("given_name", givenName)
        // The cache time is 60 * 2 * 60 * 1000 = 7,200,000 ms, which is two hours.
        HttpClient.get(AlgorithmUrls.jiemingUrl)
            .params(RequestParams.build(params, true))
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 2*60 * 1000L)
            .execute(AnalysisCallback(callback))
    }

    /**
     * Same request pattern as fetchAnalysis, sent to lorveroUrl; xiYongShenType defaults to 3 when
     * not given.
     */
    fun fetchNameList(
        familyName: String,
        gender: String,
        isSingle: Int,
        birthday: String,
        module: String,
        xiYongShenType: Int = 3,
        callback: (LorveRoNameListBean?, String?) -> Unit
    ) {
        val params = HttpParams()
        params.put("family_name", familyName)
        params.put("gender", gender)
        params.put("is_single", isSingle)
        params.put("birthday", birthday)
        params.put("module", module)
        params.put("xiYongShenType", xiYongShenType)
        HttpClient.get(AlgorithmUrls.lorveroUrl)
            .params(RequestParams.build(params, true))
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(60 * 2*60 * 1000L)
            .execute(NameListCallback(callback))
    }

    /**
     * The internal constructor limits creation to this module. Success passes the body, possibly
     * null, with a null message; errors pass a null body with the message from HttpErrorUtil.
     */
    class AnalysisCallback internal constructor(
        private val callback: (LorveRoNameAnalysisBean?, String?) -> Unit
    ) : JsonCallback<LorveRoNameAnalysisBean>() {

        override fun onCacheSuccess(response: CallbackResult<LorveRoNameAnalysisBean>?) {
            super.onCacheSuccess(response)
            // A cached response is delivered through onSuccess, so callers cannot tell it from a
            // network one.
            onSuccess(response)
        }

        override fun onError(result: CallbackResult<LorveRoNameAnalysisBean>?) {
            // The base handler runs first, then the caller receives the error text.
            super.onError(result)
            val error = HttpErrorUtil.getErrorInfo(result)
            callback.invoke(null, error.msg)
        }

        override fun onSuccess(result: CallbackResult<LorveRoNameAnalysisBean>?) {
            callback.invoke(result?.body, null)
        }
    }

    /**
     * Same conversion as AnalysisCallback, for the name list body.
     */
    class NameListCallback internal constructor(
        private val callback: (LorveRoNameListBean?, String?) -> Unit
    ) : JsonCallback<LorveRoNameListBean>() {
        override fun onCacheSuccess(response: CallbackResult<LorveRoNameListBean>?) {
            super.onCacheSuccess(response)
            // Cached list responses also reach the caller as successes.
            onSuccess(response)
        }

        override fun onError(result: CallbackResult<LorveRoNameListBean>?) {
            super.onError(result)
            val error = HttpErrorUtil.getErrorInfo(result)
            callback.invoke(null, error.msg)
        }

        override fun onSuccess(result: CallbackResult<LorveRoNameListBean>?) {
            callback.invoke(result?.body, null)
        }
    }
}
