/*
 * Supplies the data and payment flow for the VIP page. Channel choice drives the content:
 * pickDrawable and buildToolFunctions both test AppHolder's isTargetChannel() to select the zw or
 * bz icon, title and route for each card. The two H5 cards read their URL from ApiClient config at
 * build time, with a fallback if the key is absent. buildPayParams builds the PayParams, which the
 * caller passes to startPay. startPay maps the Intent result to cancel or success, and success
 * runs a second time after VIP activation finishes.
 */
package com.wz.platform.home.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import config.ApiClient
import app.config3.AppHolder
import com.google.gson.JsonObject
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.wz.platform.base.ext.applyCommonPayParams
import com.wz.platform.home.R
import com.wz.platform.home.bean.VipPageFunctionItemBean
import com.wz.platform.pay.CommonPayManager
import app.pay.api.JsonUtil
import user.UserSession
import app.vip.VipManager

/**
 * VIP 页面支付辅助类
 *
 * 功能：
 * - 按应用类型选择紫微/八字分支资源
 * - 构建 PayParams
 * - 构建 VIP 功能列表
 * - 启动支付，处理支付结果回调
 */
object VipPayHelper {

    /**
     * 从 API 配置中读取指定 key 的值
     *
     * @param key          配置 key（如 "h5_guji_book_url"）
     * @param defaultValue 未找到时的默认值
     * @return 配置值或 defaultValue
     */
    private fun getConfigValue(key: String, defaultValue: String): String {
        // Returns defaultValue when the key is not present in the ApiClient configuration.
        return ApiClient.getInstance().getKey(key, defaultValue)
    }

    // ======================== 资源选择 ========================

    /**
     * 按应用类型选择紫微/八字分支资源
     *
     * @param zwDrawable 紫微分支的 drawable 资源 ID
     * @param bzDrawable 八字分支的 drawable 资源 ID
     * @return 当前应用对应的 drawable 资源 ID
     */
    fun pickDrawable(zwDrawable: Int, bzDrawable: Int): Int {
        // For example, pickDrawable(zwIcon, bzIcon) returns zwIcon on the target channel and
        // bzIcon on any other channel; the choice is re-evaluated on every call.
        return if (AppHolder.getInstance().isTargetChannel()) zwDrawable else bzDrawable
    }

    // ======================== 支付参数构建 ========================

    /**
     * 构建 VIP 支付参数
     */
    fun buildPayParams(context: Context, payPoint: String): PayParams {
        // Only config.v3AppId is used from the config; it becomes the app id of the order.
        val config = AppHolder.getInstance().appConfig
        val products = PayParams.Products(payPoint)
        val params_json = JsonObject()
        val loginResult = UserSession.getInstance().getUserInfo()
        // If getUserInfo() returns null, Gson's addProperty stores a JSON null under
        // "user_center_id" rather than omitting the key.
        params_json.addProperty("user_center_id", loginResult?.userCenterId)
        products.setParameters(params_json)

        // Builds an order of type "vip" for "user" with an empty RecordModel and a single product
        // whose pay point is the payPoint argument.
        val params = PayParams.genPayParams(
            context,
            config.v3AppId,
            "vip",
            "user",
            RecordModel(),
            listOf(products)
        )
        // 应用通用支付参数
        params.applyCommonPayParams(false)
        // The returned params already have applyCommonPayParams(false) applied, since it runs
        // after genPayParams.
        return params
    }

    // ======================== VIP 功能列表 ========================

    /**
     * 获取 VIP 顶部功能卡片列表
     */
    fun buildVipFunctions(): List<VipPageFunctionItemBean> {
        // Four fixed cards, each of type "model" with a route key; only the icon depends on the
        // channel, while titles and routes are the same on both channels.
        return listOf(
            VipPageFunctionItemBean(
                R.string.vip_func_elrevan_mingpan,
                pickDrawable(R.drawable.vip_zw_top_analysis_elrevan, R.drawable.vip_bz_top_analysis_elrevan),
                "model", "elrevan_mingshu"
            ),
            VipPageFunctionItemBean(
                R.string.vip_func_bazi_mingpan,
                pickDrawable(R.drawable.vip_zw_top_analysis_bazi, R.drawable.vip_bz_top_analysis_bazi),
                "model", "bazi_mingshu"
            ),
            VipPageFunctionItemBean(
                R.string.vip_func_elrevan_liuyear,
                pickDrawable(R.drawable.vip_zw_top_year_elrevan, R.drawable.vip_bz_top_year_elrevan),
                "model", "elrevan_fortune_year"
            ),
            VipPageFunctionItemBean(
                R.string.vip_func_bazi_liuyear,
                pickDrawable(R.drawable.vip_zw_top_year_bazi, R.drawable.vip_bz_top_year_bazi),
                "model", "bazi_fortune_year"
            )
        )
    }

    /**
     * 获取 VIP 常用工具列表
     */
    fun buildToolFunctions(): List<VipPageFunctionItemBean> {
        // The same channel test as pickDrawable, read once here to choose titles and route keys;
        // "internal-url" cards instead carry a URL fetched through getConfigValue each time this
        // method runs.
        val isZhenRen = AppHolder.getInstance().isTargetChannel()

        // 命灯
        val mingdeng = VipPageFunctionItemBean(
            R.string.vip_func_mingdeng,
            pickDrawable(R.drawable.vip_zw_tools_mingdeng, R.drawable.vip_bz_tools_mingdeng),
            "model", "qfmd_plug"
        ).apply { isMingDeng = true }

        // 档案（文案按分支不同）
        val archiveTitleRes = if (isZhenRen) R.string.vip_func_archive else R.string.vip_func_archive_bz
        // Only the archive card changes its title per channel; the month and hepan cards change
        // their route key instead.
        val archive = VipPageFunctionItemBean(
            archiveTitleRes,
            pickDrawable(R.drawable.vip_zw_tools_archive, R.drawable.vip_bz_tools_archive),
            "model", "archive_list"
        )

        // 流月：紫微/八字分支路由不同
        val month = VipPageFunctionItemBean(
            R.string.vip_func_liu_month,
            pickDrawable(R.drawable.vip_zw_tools_month, R.drawable.vip_bz_tools_month),
            "model", if (isZhenRen) "elrevan_fortune_month" else "bazi_fortune_month"
        )

        // 每日运势
        val daily = VipPageFunctionItemBean(
            R.string.vip_func_liu_day,
            pickDrawable(R.drawable.vip_zw_tools_daily_fortune, R.drawable.vip_bz_tools_daily_fortune),
            "model", "fortune_daily"
        )

        // 合盘：紫微合盘 / 八字合婚
        val hepan = VipPageFunctionItemBean(
            R.string.vip_func_hepan,
            pickDrawable(R.drawable.vip_zw_tools_hepan, R.drawable.vip_bz_tools_hepan),
            "model", if (isZhenRen) "elrevan_hepan" else "bazi_telsatra"
        )

        // 古籍（H5 地址从 API 配置拉取）
        val guji = VipPageFunctionItemBean(
            R.string.vip_func_guji,
            pickDrawable(R.drawable.vip_zw_tools_guji, R.drawable.vip_bz_tools_guji),
            "internal-url", getConfigValue("h5_guji_book_url",
                "https://hd.guji-site.example/guji")
        )

        // 每日一签
        val qian = VipPageFunctionItemBean(
            R.string.vip_func_jieqian,
            pickDrawable(R.drawable.vip_zw_tools_qian, R.drawable.vip_bz_tools_qian),
            "model", "daily_qian"
        )

        // 择日
        val zeri = VipPageFunctionItemBean(
            R.string.vip_func_zeri,
            pickDrawable(R.drawable.vip_zw_tools_zeri, R.drawable.vip_bz_tools_zeri),
            "model", "belnetor_zeri"
        )

        // 财神
        val caishen = VipPageFunctionItemBean(
            R.string.vip_func_caishen,
            pickDrawable(R.drawable.vip_zw_tools_caishen, R.drawable.vip_bz_tools_caishen),
            "model", "ying_cai_shen"
        )

        // 测算 H5（地址从 API 配置拉取）
        val calravio = VipPageFunctionItemBean(
            R.string.vip_func_calravio,
            pickDrawable(R.drawable.vip_zw_tools_calravio, R.drawable.vip_bz_tools_calravio),
            "internal-url", getConfigValue("h5_calravio_discount_collection",
                "https://hd.calravio-site.example/collection")
        )

        // 命灯排在列表最后
        return listOf(archive, month, daily, hepan, guji, qian, zeri, caishen, calravio, mingdeng)
    }

    // ======================== 支付流程 ========================

    /**
     * 启动支付流程
     *
     * @param activity              FragmentActivity
     * @param payParams             支付参数
     * @param onPaySuccessCallback  支付成功回调（立即触发一次，2 秒后激活 VIP 完成再触发一次）
     * @param cancelCallback        取消支付回调
     */
    fun startPay(
        activity: FragmentActivity,
        payParams: PayParams,
        onPaySuccessCallback: () -> Unit,
        cancelCallback: () -> Unit = {}
    ) {
        // The pay flow reports back through a lambda that receives the result code and the result
        // Intent.
        CommonPayManager.startPayFlow(activity, payParams,
            false
        ) { resultCode, data ->
            if (resultCode != Activity.RESULT_OK || data == null) {
                // A non-OK result or a missing Intent is treated as a cancel, even if a payment
                // happened in the flow.
                cancelCallback()
                return@startPayFlow
            }
            // pay_status defaults to 0 when the extra is absent; only statuses 2 and 4 are
            // handled, and any other value fires neither callback.
            when (data.getIntExtra("pay_status", 0)) {
                2 -> {
                    val orderModelJson = data.getStringExtra("pay_order_data")
                    val orderModel = JsonUtil.fromJson(orderModelJson, PayOrderModel::class.java)
                    // The success callback fires at once, before VIP activation, so the caller
                    // should be able to refresh its UI twice without harm.
                    onPaySuccessCallback()
                    // The main-looper Handler waits 2000 ms before calling activateVip, and
                    // activateVip's completion fires onPaySuccessCallback a second time.
                    Handler(Looper.getMainLooper()).postDelayed({
                        VipManager.getInstance().activateVip {
                            onPaySuccessCallback()
                        }
                    }, 2000L)
                }
                // Status 4 is reported through the same cancelCallback as a non-OK result.
                4 -> cancelCallback()
            }
        }
    }

}
