/*
 * Requests JieQianDataBean data for a gua value through a GET call and hands the result to the
 * caller's JsonCallback under the LING_JI_CACHE mode.
 */
package app.api2

import app.api.ApiUrls
import http.HttpClient
import callback.JsonCallback
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.wz.platform.home.bean.JieQianDataBean

/**
 * 灵籍/占卜相关接口出口
 */
object FortuneApi {

    /**
     * 借签算法数据（算法2），结果缓存 2 小时。
     *
     * @param gua 卦象
     * @param callback 回调
     */
    fun fetchJieQianData(gua: Int, callback: JsonCallback<JieQianDataBean?>) {
        val params = HttpParams()
        params.put("gua", gua)
        // The cache time is in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000 ms.
        HttpClient.get(ApiUrls.getAlgorithmHdxUrl())
            .params(params)
            .cacheMode(CacheMode.LING_JI_CACHE)
            .cacheTime(2 * 60 * 60 * 1000L)
            .execute(callback)
    }
}
