/*
 * Decides whether the app should run in review mode, using remote config fetched by ApiClient, and
 * offers switches keyed to the signed-in account. The channel and the default version JSON are
 * each built once and reused for the life of the process. Review mode holds when the remote JSON
 * has a "version<channel>" key whose comma list does not contain the Umeng channel. needsAppCheck
 * also returns true when the config cannot be parsed or the account is listed. requestConfig does
 * the same version and channel test asynchronously but skips the account test.
 */
package com.wz.platform.base.util

import user.UserSession
import app.util.AppContextHolder
import com.wz.platform.base.ext.parseJsonObject
import config.ApiClient
import org.json.JSONObject

/**
 * 应用审核工具。
 *
 * 基于远程配置判断当前版本是否处于审核状态，以及账号维度的功能开关。
 */
object AppCheckConfig {

    /** 配置 key 中使用的应用标识（首次访问时读取）。 */
    private val channelLazy = lazy { readMarketChannel() }

    /** 版本检查 JSON（首次访问时构建）。 */
    private val versionJsonLazy = lazy { buildVersionKey() }

    // ──────────────────────────────────────────────
    // 私有工具
    // ──────────────────────────────────────────────

    private fun readMarketChannel(): String =
        ChannelHelper.getMarketChannel()

    /**
     * Builds the default config used when no remote value exists, e.g. channel "abc" gives
     * {"versionabc":""}, an empty channel list for the current channel.
     */
    private fun buildVersionKey(): String {
        val channel = getChannel()
        return """{"version${channel}":""}"""
    }

    /**
     * Reads through the lazy, so ChannelHelper is queried only on first use and later channel
     * changes are not seen.
     */
    private fun getChannel(): String = channelLazy.value

    /**
     * Same once-only caching as the channel; the JSON always carries the channel read first.
     */
    private fun getVersionJson(): String = versionJsonLazy.value

    // ──────────────────────────────────────────────
    // 核心判断
    // ──────────────────────────────────────────────

    /** 远程 JSON 中是否包含当前标识对应的 key（字面量，不处理大小写）。 */
    private fun containsVersion(json: JSONObject?): Boolean {
        // A missing JSON object means no entry for this channel.
        json ?: return false
        val channel = getChannel()
        for (k in json.keys()) {
            // replace removes every "version" in the key before comparing, so "versionabc" matches
            // channel "abc", and so does "versionversionabc"; the comparison is case-sensitive.
            if (k.replace("version", "") == channel) return true
        }
        return false
    }

    /** 配置值（逗号分隔）中是否包含当前友盟渠道。 */
    private fun hasMatchingChannel(json: JSONObject?): Boolean {
        json ?: return false
        // A missing key gives "", which split turns into [""], a list that matches no non-empty
        // Umeng channel.
        val channel = json.optString("version${getChannel()}", "")
        val list = channel.split(",")
        if (list.isNotEmpty()) {
            for (c in list) {
                // Entries are compared exactly, without trimming: for value "a,b" and Umeng
                // channel "b" this returns true, but for "a, b" it returns false.
                if (c == ChannelHelper.getUmengChannel()) {
                    return true
                }
            }
        }
        return false
    }

    // ──────────────────────────────────────────────
    // 对外 API
    // ──────────────────────────────────────────────

    @JvmStatic
    fun requestConfig(versionJson: String = getVersionJson(), callback: (isCheck: Boolean) -> Unit) {
        // The callback is reached only through handleConfigResult, so it never fires when the
        // content does not parse as a JSON object.
        ApiClient.getInstance().getKeyAsync("app_check_config", versionJson) { content ->
            handleConfigResult(callback, content!!)
        }
    }

    /** 未取到配置、当前账号在名单内，或配置包含当前标识且渠道不在列表中时返回 true。 */
    @JvmStatic
    fun needsAppCheck(versionJson: String = getVersionJson()): Boolean {
        // A blocking read; versionJson is returned as the config when no remote value exists,
        // which makes the default "not in review" for the current channel.
        val config = ApiClient.getInstance().getKey("app_check_config", versionJson)
        val json = parseJsonObject(config) ?: return true
        // The account test runs first and wins; otherwise, e.g. key "versionabc" with value "x,y"
        // and Umeng channel "z", gives true.
        return if (isCurrentAccountMatched()) true else containsVersion(json) && !hasMatchingChannel(json)
    }

    /**
     * Unlike needsAppCheck, no account test is made, and unparseable content gives no callback at
     * all rather than true.
     */
    private fun handleConfigResult(callback: (isCheck: Boolean) -> Unit, config: String) {
        val json = parseJsonObject(config) ?: return
        val isCheck = containsVersion(json) && !hasMatchingChannel(json)
        callback(isCheck)
    }

    // ──────────────────────────────────────────────
    // 账号类功能开关
    // ──────────────────────────────────────────────

    /** 已登录时，当前账号是否在配置的账号名单内。 */
    @JvmStatic
    fun isCurrentAccountMatched(): Boolean {
        // Passes an empty default, so with no remote account list this is always false.
        return matchesAccount("")
    }

    /**
     * Shared by every account switch: true only when logged in, the list (remote or defaultValue)
     * is non-empty and the user ID is non-empty.
     */
    private fun matchesAccount(defaultValue: String): Boolean {
        if (UserSession.getInstance().isLogin()) {
            val accounts = ApiClient.getInstance().getKey("app_check_config_account", defaultValue)
            if (!accounts.isNullOrEmpty()) {
                val oid = UserSession.getInstance().getUserId()
                if (!oid.isNullOrEmpty()) {
                    // String.contains tests the list as plain text, not as separate entries.
                    return accounts.contains(oid)
                }
            }
        }
        return false
    }

    // ── 账号维度的业务功能开关 ────────────────────

    @JvmStatic
    fun isFeatureAccountOne(): Boolean = matchesAccount("100000000000000001")

    /**
     * Same as above with its own default literal, so that user ID matches when the remote key is
     * absent.
     */
    @JvmStatic
    fun isFeatureAccountTwo(): Boolean = matchesAccount("100000000000000002")

    /**
     * Uses its own default literal, under the same rules as the two switches above.
     */
    @JvmStatic
    fun isFeatureAccountThree(): Boolean = matchesAccount("100000000000000003")
}
