/*
 * Collects the compass module's navigation. Web pages open through WebJumpHelper, activities start
 * from an explicit class or a class-name string with Intent extras, and some pages are reached by
 * router path. Most methods build an Intent or Bundle and start it at once. openUrl and
 * openUrlWithTitle do nothing when the context or url is null, and openDrasaVan shows a toast
 * instead of navigating in split-screen. goCompassSelect performs ARouter's navigation steps by
 * hand: pretreatment, route completion, lost-route handling and interceptors. It then launches the
 * activity through a result helper instead of startActivity.
 */
package com.wz.platform.compass.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.pay.ToastHelper
import app.resource.SpanUtils
import router.RouterNavigator
import route.RouteErrorHandler
import screen.ScreenUtils
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.base.util.WebJumpHelper
import com.wz.platform.compass.R
import com.wz.platform.compass.common.algorithm.CommonData.FangWei
import com.wz.platform.compass.modules.drasavan.activity.FenvoVelDetailActivity
import com.wz.platform.compass.ui.activity.MakeCompassCorrectActivity
import oms.mmc.actresult.core.getResultHelper

/**
 * 说明：罗盘模块跳转统一维护
 */
object CompassIntentHelper {

    /**
     * Delegates with the default null title.
     */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        openUrlWithTitle(context, url)
    }

    @JvmStatic
    fun openUrlWithTitle(context: Context?, url: String?, title: String? = null) {
        if (context != null && url != null) {
            WebJumpHelper.openWebUrlWithTitle(context, url, title)
        }
    }

    // 跳转宅主详情
    @JvmStatic
    fun openZhaiZhuResult(birthTime: String?, gender: Int, zhaiQi: String?, zhaiZuo: String?) {
        // Only 0 maps to "female"; 1 or any other value, negative included, maps to "male".
        val sex = if (gender == 0) "female" else "male" // 默认男
        val bundle = Bundle()
        // The four values travel under positional keys extra_data_1 to extra_data_4, so the order
        // of these puts decides which key holds birth time, sex, zhaiQi and zhaiZuo.
        bundle.putString("extra_data_1", birthTime)
        bundle.putString("extra_data_2", sex)
        bundle.putString("extra_data_3", zhaiQi)
        bundle.putString("extra_data_4", zhaiZuo)
        RouterNavigator.navigate("/zhaizhufenxi/result", bundle)
    }

    // 跳转课程页
    fun openCourse(context: Context) {
        // The target is named by a string, not a class reference, so a wrong name shows up only
        // when startActivity throws ActivityNotFoundException at run time.
        val intent = Intent().setClassName(context, "com.wz.platform.compass.ui.activity.CourseActivity")
        context.startActivity(intent)
    }

    fun openCompassIndex(context: Context) {
        val intent = Intent().setClassName(context, "com.wz.platform.compass.ui.activity.CompassIndexActivity")
        context.startActivity(intent)
    }

    fun openMakeCompassCorrect(context: Context) {
        val intent = Intent(context, MakeCompassCorrectActivity::class.java)
        context.startActivity(intent)
    }

    // 按路由流程打开我的罗盘页，tabIndex 指定选中的页签
    fun goCompassSelect(context: FragmentActivity, index: Int) {
        val bundle = Bundle()
        bundle.putInt("tabIndex", index)
        // Building the postcard only records the path and the tabIndex extra; nothing navigates
        // until the steps below run.
        val postcard: Postcard = ARouter.getInstance().build("/compass/my_compasses").with(bundle)
        val service = ARouter.getInstance().navigation<PretreatmentService?>(PretreatmentService::class.java)
        if (service != null) {
            // A pretreatment service that returns false ends navigation here, before any route
            // lookup.
            if (!service.onPretreatment(context, postcard)) {
                return
            }
        }
        // The context is set before completion so that the lost-route handlers below receive it as
        // well.
        postcard.setContext(context)
        try {
            // Completion fills the destination, type and green-channel flag from the route table,
            // and throws NoRouteFoundException when the path is unknown.
            LogisticsCenter.completion(postcard)
        } catch (e: NoRouteFoundException) {
            // For an unknown route, the error handler runs first, then the degrade service if one
            // exists, and the method returns without launching.
            RouteErrorHandler.onRouteNotFound(
                context, postcard.path, postcard.group
            )
            val degradeService = ARouter.getInstance().navigation<DegradeService>(
                DegradeService::class.java
            )
            degradeService?.onLost(context, postcard)
            return
        }
        val interceptorService = ARouter.getInstance().navigation<InterceptorService>(
            InterceptorService::class.java
        )
        // Interceptors run only when the route is not green-channel and an interceptor service
        // exists. Otherwise the else branch below dispatches on the route type directly, with the
        // same steps and no callback.
        if (!postcard.isGreenChannel && interceptorService != null) {
            // onContinue may arrive off the main thread, which is why the launch below is posted
            // with runOnUiThread.
            interceptorService.doInterceptions(postcard, object : InterceptorCallback {
                override fun onContinue(postcard: Postcard?) {
                    if (postcard != null) {
                        val currentContext = context
                        when (postcard.type) {
                            RouteType.ACTIVITY -> {
                                val intent = Intent(currentContext, postcard.destination)
                                val extras = postcard.extras
                                if (extras != null) {
                                    intent.putExtras(extras)
                                }
                                // A nonzero value replaces the intent's flags instead of adding to
                                // them; 0 leaves them untouched.
                                if (postcard.flags != 0) {
                                    intent.flags = postcard.flags
                                }
                                val action = postcard.action
                                if (action != null) {
                                    intent.action = postcard.action
                                }
                                currentContext.runOnUiThread {
                                    // ARouter uses -1 for an unset animation, so the transition is
                                    // applied only when both enter and exit are set.
                                    if (postcard.enterAnim != -1 && postcard.exitAnim != -1) {
                                        currentContext.overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
                                    }
                                    // The launch goes through the activity result helper with an
                                    // empty result callback; if the helper is null, nothing is
                                    // launched and no error is raised.
                                    val helper = getResultHelper(currentContext)
                                    helper?.launch(intent) { }
                                }
                            }
                            RouteType.PROVIDER -> postcard.provider
                            RouteType.BOARDCAST, RouteType.CONTENT_PROVIDER, RouteType.FRAGMENT -> {
                                val fragmentMeta = postcard.destination
                                try {
                                    val instance = fragmentMeta.getConstructor().newInstance()
                                    if (instance is Fragment) {
                                        instance.arguments = postcard.extras
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            else -> {}
                        }
                    }
                }

                override fun onInterrupt(exception: Throwable?) {

                }
            })
        } else {
            when (postcard.type) {
                RouteType.ACTIVITY -> {
                    // Same steps as the interceptor path, using the FragmentActivity argument
                    // directly as the context.
                    val intent = Intent(context, postcard.destination)
                    val extras = postcard.extras
                    if (extras != null) {
                        intent.putExtras(extras)
                    }
                    if (postcard.flags != 0) {
                        intent.flags = postcard.flags
                    }
                    val action = postcard.action
                    if (action != null) {
                        intent.action = postcard.action
                    }
                    context.runOnUiThread {
                        if (postcard.enterAnim != -1 && postcard.exitAnim != -1) {
                            context.overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
                        }
                        val helper = getResultHelper(context)
                        helper?.launch(intent) { }
                    }
                }
                RouteType.PROVIDER -> postcard.provider
                RouteType.BOARDCAST, RouteType.CONTENT_PROVIDER, RouteType.FRAGMENT -> {
                    val fragmentMeta = postcard.destination
                    try {
                        val instance = fragmentMeta.getConstructor().newInstance()
                        if (instance is Fragment) {
                            instance.arguments = postcard.extras
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }
    }

    // 跳转罗盘设置页
    fun openCompassSettings(context: Context) {
        val intent = Intent().setClassName(context, "com.wz.platform.compass.ui.activity.CompassSettingActivity")
        context.startActivity(intent)
    }

    /**
     * 跳转家居布局优化
     */
    fun openHomeRenovation(context: Context) {
        // The page title comes from a string resource, so it follows the app's locale.
        openUrlWithTitle(context, "https://cs.lorneto-layout.example/jiajubuju/index", SpanUtils.getStringRes(R.string.fslp_web_bujv_youhua))
    }

    // 跳转实景页，分屏模式下只提示不跳转
    fun openDrasaVan(
        context: Context,
        QMDMHash: Int,
        lornetoValue: Float,
        zuoxiang: FangWei?,
        showWenshi: Boolean?,
        sourceInfo: String?
    ) {
        // The split-screen check applies only to Activity contexts; any other context goes
        // straight to startActivity.
        if (context is Activity) {
            if (ScreenUtils.isSplitScreen(context)) {
                ToastHelper.showToastText(context, context.getString(R.string.fslp_split_screen_enable))
                return
            }
        }
        val intent = Intent().setClassName(context, "com.wz.platform.compass.modules.drasavan.activity.DrasaVanActivity")
        // These extra keys have to match what DrasaVanActivity reads. Nullable values are passed as
        // they are.
        intent.putExtra("extra_tag", QMDMHash)
        // The float, the FangWei direction and the Boolean flag each go under their own key
        // alongside the Int tag and the source string.
        intent.putExtra("extra_data", lornetoValue)
        intent.putExtra("extra_data_1", zuoxiang)
        intent.putExtra("extra_pinglun", showWenshi)
        intent.putExtra("extra_come_from", sourceInfo)
        context.startActivity(intent)
    }

    /**
     * 跳转锦囊详情页或锦囊购买页
     */
    fun openFenvoVel(context: Context, bundle: Bundle, buy: Boolean) {
        val intent: Intent = if (buy) {
            // 已购买
            Intent(context, FenvoVelDetailActivity::class.java)
        } else {
            // 未购买
            Intent().setClassName(context, "com.wz.platform.compass.modules.drasavan.activity.FenvoVelBuyActivity")
        }
        // The caller's bundle is copied onto whichever intent was chosen, so the detail and buy
        // pages receive the same extras.
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

}
