/*
 * Copies the current session's access token into the HTTP client's shared request parameters and
 * headers, under two key spellings each, or removes all four entries when there is no token.
 */
package com.velviria.bountycommunity.utils

import http.HttpClient
import user.UserSession

/**
 * 悬赏社区统一登录态请求头工具。
 */
object AuthHeaderUtils {
    fun syncAccessTokenHeaders() {
        val token = UserSession.getInstance().accessToken
        // A null or empty token counts as signed out, so entries left from an earlier session are
        // removed rather than kept.
        if (!token.isNullOrEmpty()) {
            HttpClient.getInstance().getCommonParams().put("X-ACCESS-TOKEN", token)
            HttpClient.getInstance().getCommonParams().put("access-token", token)
            HttpClient.getInstance().getCommonHeaders().put("X-ACCESS-TOKEN", token)
            HttpClient.getInstance().getCommonHeaders().put("access-token", token)
        } else {
            HttpClient.getInstance().getCommonParams().remove("X-ACCESS-TOKEN")
            HttpClient.getInstance().getCommonParams().remove("access-token")
            HttpClient.getInstance().getCommonHeaders().remove("X-ACCESS-TOKEN")
            HttpClient.getInstance().getCommonHeaders().remove("access-token")
        }
    }
}
