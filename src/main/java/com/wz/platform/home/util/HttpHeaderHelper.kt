/*
 * Pushes app identifiers and the login token into the shared header and parameter maps of the
 * HttpClient singleton, so later requests carry them. setCommonHeaders copies values from
 * AppHolder's appConfig: it registers the app key and id, then writes the same three entries into
 * both maps. updateTokenHeaders either adds or removes the two token entries in both maps,
 * depending on the current UserSession. Entries persist in those shared maps, so
 * updateTokenHeaders has to run again after each login or logout for requests to reflect the new
 * state.
 */
package com.wz.platform.home.util

import app.config3.AppHolder
import http.HttpClient
import user.UserSession

/**
 * HTTP 请求头管理
 *
 * 负责全局通用请求头（AppID 等）的设置，以及登录状态 Token 的注入。
 */
object HttpHeaderHelper {

    /**
     * 设置全局通用请求头与请求参数（v3-app-id、mmc-v3-id、common-app-id 等）
     */
    fun setCommonHeaders() {
        val config = AppHolder.getInstance().appConfig
        HttpClient.getInstance().initAppInfo(config.appKey, config.mmcAppId);
        HttpClient.getInstance().initStatAppInfo(config.appKey, config.mmcAppId);
        // v3AppId is written under two keys, "v3-app-id" and "mmc-v3-id", so either name finds the
        // same value.
        HttpClient.getInstance().getCommonHeaders().put("v3-app-id",config.v3AppId);
        HttpClient.getInstance().getCommonHeaders().put("mmc-v3-id",config.v3AppId);
        HttpClient.getInstance().getCommonHeaders().put("common-app-id",config.commonAppId);

        // ====== 通用请求参数注入 ======
        HttpClient.getInstance().getCommonParams().put("v3-app-id", config.v3AppId);
        HttpClient.getInstance().getCommonParams().put("mmc-v3-id", config.v3AppId);
        HttpClient.getInstance().getCommonParams().put("common-app-id", config.commonAppId);
    }

    /**
     * 更新 Token 请求头
     * 已登录且 Token 不为空时写入，否则移除
     */
    fun updateTokenHeaders() {
        // The elvis operator turns a null token into "", so the check below only needs the
        // emptiness test to reject a missing token.
        val accessToken = UserSession.getInstance().getToken()?: ""
        // Both conditions are needed: a logged-in session with a null token becomes "" and falls
        // to the removal branch, and a non-empty token without isLogin() is not sent either.
        if (accessToken != null && accessToken.isNotEmpty() && UserSession.getInstance().isLogin()) {
            HttpClient.getInstance().getCommonParams().put("X-ACCESS-TOKEN",accessToken);
            HttpClient.getInstance().getCommonParams().put("access-token", accessToken);
            HttpClient.getInstance().getCommonHeaders().put("X-ACCESS-TOKEN",accessToken);
            HttpClient.getInstance().getCommonHeaders().put("access-token", accessToken);
        }else{
            // Removal matters because the maps are shared: without it, a token written before
            // logout would keep going out on every later request.
            HttpClient.getInstance().getCommonParams().remove("X-ACCESS-TOKEN");
            HttpClient.getInstance().getCommonParams().remove("access-token");
            HttpClient.getInstance().getCommonHeaders().remove("X-ACCESS-TOKEN");
            HttpClient.getInstance().getCommonHeaders().remove("access-token");
        }
    }
}
