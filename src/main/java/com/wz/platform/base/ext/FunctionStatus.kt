/*
 * Looks up a feature flag by key in a JSON configuration string read from ApiClient.
 */
package com.wz.platform.base.ext

import config.ApiClient

/**
 * 功能状态配置相关扩展
 */

/**
 * 是否开启功能，根据功能状态配置JSON数据
 *
 * @param key 功能键名
 */
fun isFeatureEnabled(key: String, default: Boolean): Boolean {
    // The second argument is the default JSON; the !! throws if getString still returns null.
    val config = ApiClient.getInstance().getString("common_function_status_config", "{\"isShowDailyQian\":true}")!!
    return jsonBoolean(config, key, default)
}
