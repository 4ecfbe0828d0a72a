/*
 * Chooses, per key, between opening a WeChat mini program and opening a live-code web page, driven
 * by remote config read through ApiClient.configStore() with JSON defaults built locally.
 * jumpToWxContact is the entry point: it may first ask the user for permission, then reads the
 * company-link config for the key. It either jumps to a mini program through jumpMiniProgram or
 * opens LIVE_CODE_URL with the configured path as query. Mini-program jumps are counted per key in
 * memory on the shared instance, so counts reset when the process restarts.
 */
package com.wz.platform.home.util

import android.content.Context
import android.text.TextUtils
import config.ApiClient
import app.resource.dpToPxInt
import com.lxj.xpopup.XPopup
import com.wz.platform.base.ext.toJsonObjectOrNull
import com.wz.platform.base.util.MiniProgramManager
import com.wz.platform.base.util.SpUtils
import com.wz.platform.base.util.WebJumpHelper
import oms.mmc.util.JsonUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * WeChat mini-program / live-code jump orchestration.
 */
class WechatJumpHelper {

    /** Per-key count of mini-program jumps (in-memory). */
    private val jumpCounts: MutableMap<String, Int> by lazy { mutableMapOf() }

    /** Per-key default mini-program paths when the server config has none. */
    private val defaultPaths: Map<String, String> = mapOf(
        "unlock_compass" to "pages/temp2/index?type=65",
        "course_tab" to "pages/gouke/index?type=16",
        "vip_tool" to "pages/temp2/index?type=65",
        "bounty_community_certification" to "/pages/temp1/index?type=5"
    )

    /** Per-key company link params for the V100 link path. */
    private val linkParams: Map<String, String> = mapOf(
        "unlock_compass" to "link_id=cawcde243cf4767be2&id=103",
        "course_tab" to "link_id=cawcde1de2850c26e1&id=104",
        "vip_tool" to "link_id=cawcde0ef12bc049d0&id=164"
    )

    /**
     * Stored through SpUtils, so once the user confirms the dialog it stays true across restarts
     * and the dialog is not shown again.
     */
    private var isPermitAppJumpWx: Boolean
        get() = SpUtils.getBoolean("key_is_permit_app_jump_wx", false)
        set(value) { SpUtils.putBoolean("key_is_permit_app_jump_wx", value) }

    /**
     * 打开访问获客相关的网址
     *
     * @param context 上下文
     * @param jumpParams 跳转参数
     */
    private fun openLiveCodeUrl(context: Context, jumpParams: String?) {
        if (TextUtils.isEmpty(jumpParams)) return
        // For params "x=1", the opened URL is LIVE_CODE_URL followed by "?x=1".
        val url = LIVE_CODE_URL + "?" + jumpParams
        WebJumpHelper.openWebUrl(context, url)
    }

    /**
     * 跳转小程序
     *
     * @param context 上下文
     * @param miniProgramKey 小程序key
     * @param defaultPath 默认小程序跳转路径
     * @param defaultTianCeJianDingIsNeedJump 默认是否需要跳转（当云控中没有配置时使用）
     */
    private fun jumpMiniProgram(
        context: Context,
        miniProgramKey: String,
        defaultPath: String,
        defaultTianCeJianDingIsNeedJump: Boolean
    ) {
        // The default config nests data as a JSON string: defaultPath "pages/a" yields a data
        // value of {"path":"pages/a"}. It is passed as getKey's default value.
        val dataStr = "{\"data\":\"{\\\"path\\\":\\\"%miniProgramPath\\\"}\"}"
            .replace("%miniProgramPath", defaultPath)

        // Key "unlock_compass" gives "V100_unlock_compass_wx_mini_program_config".
        val configKey =
            "V100_%miniProgramKey_wx_mini_program_config".replace("%miniProgramKey", miniProgramKey)
        val jsonData = ApiClient.configStore().getKey(configKey, dataStr)

        val jsonObject = JSONObject(jsonData)
        // A missing isNeedJump falls back to the caller's flag, which both calls in this class
        // pass as true.
        val isNeedJump = jsonObject.optBoolean("isNeedJump", defaultTianCeJianDingIsNeedJump)
        if (!isNeedJump) return

        val data = jsonObject.optString("data", "")
        if (TextUtils.isEmpty(data)) return

        try {
            val path: String?
            // 是否需要使用h5中转的方式跳转小程序
            val isJumpByMiddleH5: Boolean

            // A plain substring test decides the branch. Data mentioning path is parsed as an
            // object; otherwise data is treated as a bare value, and the shared
            // V100_mini_program_config supplies the path.
            if (data.contains("path")) {
                val dataJsonObject = JSONObject(data)
                path = dataJsonObject.optString("path", "pages/group/index?isPay=false")
                isJumpByMiddleH5 = dataJsonObject.optBoolean("isJumpByMiddleH5", false)
            } else {
                val pf = ApiClient.configStore().getKey(
                    "V100_mini_program_config",
                    "{\"path\":\"pages/group/index?isPay=\"}"
                )
                val defaultJsonObject = JSONObject(pf)
                // data is appended only when that config has no path field. With the default JSON
                // shown, path stays "pages/group/index?isPay=" with nothing appended.
                path = defaultJsonObject.optString("path", "pages/group/index?isPay=" + data)
                isJumpByMiddleH5 = defaultJsonObject.optBoolean("isJumpByMiddleH5", false)
            }
            MiniProgramManager.instance.jump(context, path, isJumpByMiddleH5)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun jumpToWxContact(
        activity: Context, key: String, defaultPath: String,
        link: String
    ) {
        val p1Config = ApiClient.configStore().getKey(
            "V109_apply_for_user_permit_config",
            "{\"isShowConfirmDialog\":false}"
        )
        val isShowConfirmDialog =
            JsonUtils.getBoolean(p1Config, "isShowConfirmDialog", false)
        // The dialog shows only when config enables it and the user has not yet permitted. This
        // call then returns, and the jump happens only from the confirm callback.
        if (isShowConfirmDialog && !isPermitAppJumpWx) {
            XPopup
                .Builder(activity)
                .popupWidth(dpToPxInt(345))
                .asConfirm("温馨提醒", "是否允许前往微信添加老师？") {
                    // Setting the flag first makes the recursive call skip the dialog and continue
                    // with the same arguments.
                    isPermitAppJumpWx = true
                    jumpToWxContact(
                        activity = activity,
                        key = key,
                        defaultPath = defaultPath,
                        link = link
                    )
                }
                .show()
            return
        }

        // 企业微信获客
        val dataStrOriginal =
            "{\"data\":\"{\\\"path\\\":\\\"%companyLinkPath\\\",\\\"maxJumpWxCount\\\":2}\"}"
        // A linkParams entry for the key takes precedence over the caller's link.
        val mDefaultTianCeJianDingJumpUrlLinkId = linkParams[key]
            ?: link
        val dataStr = dataStrOriginal
            .replace("%companyLinkPath", mDefaultTianCeJianDingJumpUrlLinkId)

        val companyLinkConfigKey =
            "V100_%companyLinkKey_company_wx_link_config".replace("%companyLinkKey", key)

        val jsonData = ApiClient.configStore().getKey(companyLinkConfigKey, dataStr)

        if (!JsonUtils.getBoolean(jsonData, "isNeedJump", true)) return
        val data = JsonUtils.getString(jsonData, "data", "")
        if (TextUtils.isEmpty(data)) return
        // Data that yields null here ends the call without any jump.
        val dataJsonObject = data.toJsonObjectOrNull() ?: return
        val path = dataJsonObject.optString("path", "")
        // With no company link path, the mini program opens every time and the jump count is left
        // untouched.
        if (TextUtils.isEmpty(path)) {
            // 如果没有可跳转的企业微信链接，则去跳转小程序
            jumpMiniProgram(
                activity, key,
                defaultPaths[key] ?: defaultPath,
                true
            )
            return
        }

        // 获取跳转小程序的最大次数（达到后改为打开企业微信获客链接）
        val maxJumpWxCount = dataJsonObject.optInt("maxJumpWxCount", 2)

        // 跳转次数未达上限时跳转小程序，否则打开企业微信获客链接
        var jumpCount = jumpCounts[key] ?: 0
        // With maxJumpWxCount 2, the first two calls for a key jump to the mini program (count 0
        // to 1, then 1 to 2), and every later call opens the live-code page. A value of 0 or less
        // always opens the live-code page.
        if (jumpCount < maxJumpWxCount) {
            jumpMiniProgram(
                activity,
                key,
                defaultPaths[key] ?: defaultPath,
                true
            )

            // 增加跳转小程序的次数
            jumpCounts[key] = ++jumpCount
        } else {
            // Here path serves as the query string appended to LIVE_CODE_URL.
            openLiveCodeUrl(activity, path)
        }
    }

    companion object {
        private var LIVE_CODE_URL = "https://api.example/customer_acquisition/transfer/livecode"

        /**
         * Created once on first use; jumpCounts lives on this instance and is shared by every
         * caller of getInstance.
         */
        private val instanceHolder = lazy { WechatJumpHelper() }

        fun getInstance(): WechatJumpHelper = instanceHolder.value
    }
}
