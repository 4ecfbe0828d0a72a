/*
 * Routes a link to a web page or to a WeChat mini program. open chooses the mode from the app
 * config and the link's scheme. jump then either passes a URL to callback, or builds a mini
 * program path, reports it and launches the mini program. The URL passed on is commonUrl with the
 * link as a url query parameter, or an http link as is. The built path is the link with device,
 * app and user ids appended, and it is reported to the page-data API. The lazily created singleton
 * holds the ids, commonUrl and callback.
 */
package com.wz.platform.base.util

import android.content.Context
import android.text.TextUtils
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.utils.appendQueryParam
import http.HttpClient
import callback.RequestCallback
import oms.mmc.util.DeviceUtils
import oms.mmc.util.ImageSaver
import net.sydalor.CallbackResult
import app.util.AppContextHolder
import app.pay.api.RequestParams
import com.google.gson.annotations.SerializedName
import user.UserSession
import app.config3.AppHolder
import java.io.Serializable

/**
 * @description 微信小程序跳转
 */
class MiniProgramManager private constructor() {

    /**
     * appId goes to every mini program launch; originalId is the default mini program id when
     * encodeFix is null.
     */
    private var appId = "YOUR_WX_APP_ID"
    private var originalId = "YOUR_MINI_PROGRAM_ORIGINAL_ID"
    private var commonUrl = "https://middle.example/appone/daoliang/common"
    /** selects the sandbox report API **/
    private var isSandbox: Boolean = false
    /**
     * While this is null, the web branches of jump return without opening anything.
     */
    private var callback: ((Context, String) -> Unit)? = { context, url ->
        WebJumpHelper.openWebUrlWithTitle(context, url)
    }


    /**
     * 小程序唤醒
     *
     * @param isExt true跳中台
     */
    fun open(context: Context, url: String? = null, isExt: Boolean? = false) {
        // Without mini program support, only http links keep isExt; any other link is forced to
        // the middle platform, e.g. "pages/home" becomes jump(context, "pages/home", true).
        if (AppHolder.instance.appConfig.isSupportMiniProgram) {
            jump(context, url, isExt, null)
        } else {
            if (url?.startsWith("http") == true) {
                jump(context, url, isExt, null)
            } else {
                jump(context, url, true, null)//Web跳中台
            }
        }
    }

    /**
     * 跳转小程序
     *
     * @param encodeFix 指定的小程序原始id，为空时使用默认值
     */
    fun jump(context: Context, url: String?, isExt: Boolean?, encodeFix: String? = null) {
        // Takes precedence over the http check and is skipped only when commonUrl is empty; a null
        // url opens commonUrl unchanged.
        if (isExt == true && !TextUtils.isEmpty(commonUrl)) {//跳转中台
            var targetUrl = commonUrl
            if (url != null) {
                targetUrl = targetUrl.appendQueryParam("url", url)
            }
            callback?.invoke(context, targetUrl)
            return
        }

        // Covers both http and https links, which open directly with no report and no launch.
        if (url?.startsWith("http") == true) {
            callback?.invoke(context, url)
            return
        }

        val path = buildUrl(url)
        val mpId = encodeFix ?: this.originalId
        // The report runs asynchronously and its result is ignored, so the launch below does not
        // wait on it.
        reportPageData(mpId, path)

        ImageSaver.launchMiniProgram(context, appId, mpId, path)
    }


    private fun buildUrl(url: String?): String {
        url ?: return ""
        // E.g. "pages/a?x=1" becomes "pages/a?x=1&deviceId=D&appId=A", plus "&userId=U" only for a
        // logged-in user with a non-empty id.
        val sb = StringBuffer(url)
        if (url.contains("?")) {
            sb.append("&")
        } else {
            sb.append("?")
        }
        val deviceId = DeviceUtils.getDeviceId(AppContextHolder.instance.context)
        sb.append("deviceId=$deviceId")
        sb.append("&appId=${AppHolder.instance.appConfig.appId}")
        if (UserSession.getInstance().isLogin && !UserSession.getInstance().userId.isNullOrEmpty()) {
            sb.append("&userId=${UserSession.getInstance().userId}")
        }
        return sb.toString()
    }


    private fun reportPageData(miniProgramId: String, url: String) {
        val baseUrl = if (isSandbox) {
            "http://sandbox-api.platform.example/app_component"
        } else {
            "https:/api.platform.example/app_component"
        }
        val miniProgramReportApi = "$baseUrl/wechat_xcx/app/report_page_data"

        // Values are read back from the built path, so type and channel appear only if the
        // caller's url carried them; missing keys pass null.
        val pair = parsePageUrl(url)

        val params = HttpParams()
        params.put("mini_program_id", miniProgramId)
        params.put("page", pair.first)
        params.put("line", "cKT9Uk")
        params.put("point", "FXQUTG")
        params.put("type", pair.second["type"])
        params.put("channel", pair.second["channel"])
        params.put("user_id", pair.second["userId"])
        params.put("device_sn", pair.second["deviceId"])

        HttpClient.post(miniProgramReportApi).params(RequestParams.build(params, true))
            .execute(object : RequestCallback() {
                override fun onSuccess(response: CallbackResult<String>) {
                    // Result is not used
                }
            })
    }

    /**
     * Uses only the first two "?" segments. A pair like "a=b=c" keeps just "b", a segment without
     * "=" is dropped, and a repeated key keeps its last value. Nothing is URL-decoded, and a url
     * without "?" gives page "" and no params.
     */
    private fun parsePageUrl(url: String): Pair<String, Map<String, String>> {
        val params = HashMap<String, String>()
        val split = url.split("?")

        var page = ""
        if (split.size > 1) {
            page = split[0]
            val paramList = split[1].split("&")
            for (paramStr in paramList) {
                val keyValue = paramStr.split("=")
                if (keyValue.size > 1) {
                    params[keyValue[0]] = keyValue[1]
                }
            }
        }

        return Pair(page, params)
    }

    companion object {
        /**
         * getInstance
         */
        val instance: MiniProgramManager by lazy { MiniProgramManager() }
    }

    data class MiniProgramResponseBean(
        val data: MiniProgramDataBean,
        val code: String,
        val msg: String
    ) : Serializable

    data class MiniProgramDataBean(
        val id: String,
        val name: String,
        @SerializedName("wx_app_id")
        val wxAppId: String,
        @SerializedName("ori_mini_program_id")
        val miniProgramId: String,
        val extra: String
    ) : Serializable

    data class MiniProgramDataExtraBean(
        @SerializedName("is_jump_by_h5")
        val isJumpByH5: Int,
        @SerializedName("middle_h5_url")
        val middleH5Url: String
    ) : Serializable
}
