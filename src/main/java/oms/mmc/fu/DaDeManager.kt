/*
 * Keeps the shared HttpClient's common parameters and headers in step with the config and login
 * state, and triggers amulet syncing. init stores the config, adds channel, appId and v3Id
 * parameters plus token headers, then syncs; onLoginSuccess updates headers and binds the account
 * before syncing. Writes are skipped when the key already holds a value.
 */
package oms.mmc.fu

import android.content.Context
import amulet.AmuletApi
import http.HttpClient
import user.UserSession

/**
 * 大德管家 - 管理登录 Token 请求头、基础参数
 */
class DaDeManager private constructor() {

    /**
     * Until init runs this is a default DaDeConfig whose strings are all empty.
     */
    var config: DaDeConfig = DaDeConfig()
        private set

    companion object {
        val instance by lazy { DaDeManager() }
    }

    /**
     * 初始化大德管家
     * 1. 填充登录参数（token 等）
     * 2. 填充基础参数（appId、channel 等）
     * 3. 同步大德信息
     */
    fun init(
        context: Context,
        config: DaDeConfig
    ) {
        // Must be assigned before addCommonParams, whose lambdas read config.channel, config.appId
        // and config.v3Id.
        this.config = config

        // 1. 添加公共基础参数（appId、channel 等）
        addCommonParams()

        // 2. 同步大德信息
        AmuletApi.instance.syncAmulets {}
    }

    /**
     * 刷新认证请求头（请求头尚无 token 时从 UserSession 读取）
     */
    fun refreshAuthHeaders() {
        updateTokenHeaders()
    }

    /**
     * 登录成功后调用：更新请求头，绑定账号，完成后同步大德信息
     */
    fun onLoginSuccess() {
        // 1. 更新请求头
        updateTokenHeaders()

        // 2. 绑定账号，完成后同步大德信息
        AmuletApi.instance.bindAccount {
            // Nested in the bindAccount callback so syncing starts only after binding reports
            // back.
            AmuletApi.instance.syncAmulets {}
        }
    }

    /**
     * 仅当请求头尚无 token 时才更新
     */
    private fun updateTokenHeaders() {
        val httpClient = HttpClient.getInstance()
        val updateToken = {
            if (UserSession.getInstance().isLogin) {
                val token = UserSession.getInstance().token
                httpClient.getCommonHeaders().put("access-token", token)
                httpClient.getCommonHeaders().put("X-ACCESS-TOKEN", token)
            } else {
                httpClient.getCommonHeaders().remove("access-token")
                httpClient.getCommonHeaders().remove("X-ACCESS-TOKEN")
            }
        }
        // Once access-token holds a non-empty value, later calls change nothing, even if the
        // session token or login state has changed since.
        if (httpClient.getCommonHeaders()?.get("access-token").isNullOrEmpty()) {
            updateToken()
        }
    }

    /**
     * 添加公共基础参数（appId、channel 等），仅当参数不存在时才添加
     */
    private fun addCommonParams() {
        val httpClient = HttpClient.getInstance()
        val addCommonParams = {
            httpClient.getCommonParams().put("mmc_channel", config.channel)
            httpClient.initAppInfo(httpClient.appKey, config.appId)
        }
        val addV3IdParams = {
            httpClient.getCommonParams().put("mmc-v3-id", config.v3Id)
            httpClient.getCommonHeaders().put("mmc-v3-id", config.v3Id)
        }
        val params = httpClient.getCommonParams()
        val queryMap = params?.urlParamsMap
        // mmc_appid and mmc-v3-id are checked separately, so one group can be added while the
        // other is kept; with no params map both groups are added.
        if (queryMap != null) {
            if (queryMap["mmc_appid"].isNullOrEmpty()) {
                addCommonParams()
            }
            if (queryMap["mmc-v3-id"].isNullOrEmpty()) {
                addV3IdParams()
            }
        } else {
            addCommonParams()
            addV3IdParams()
        }
        updateTokenHeaders()

    }

}
