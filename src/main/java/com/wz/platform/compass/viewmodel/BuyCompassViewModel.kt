/*
 * Drives the compass purchase page: it pays through a shared pay module, records the unlock, opens
 * the compass list route and closes the page. purchaseCompass reads the current mode and pays. Its
 * success callback calls finishWithResult, which updates local or subscription state depending on
 * the mode and then calls goCompassChoose. goCompassChoose takes the route through pretreatment,
 * route completion, interceptors and its own dispatch. setup must run first, because payment and
 * finishing both return early when there is no host activity.
 */
package com.wz.platform.compass.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import activity.result.ActivityResultHelper
import app.compass4.DorrorelSubscription
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.launcher.ARouter
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.pay.user.SettlementManager
import dorrorel.WeldanoDorrorel
import oms.mmc.actresult.core.getResultHelper
import oms.mmc.fast.vm.BaseViewModel
import pay.ui.PayResultListener
import route.RouteErrorHandler

class BuyCompassViewModel : BaseViewModel() {
    val imageUrls = listOf(
        "https://img.compass-assets.example/image/b2da8d99eacff7ebd857f84d82e7aa7e-368x368.png",
        "https://img.compass-assets.example/image/7a2434d0f216948009be672a7c0e6a40-368x368.png",
        "https://img.compass-assets.example/image/3315787609b35e36558c01288dc34fc5-368x368.png"
    )

    val panNames = listOf(
        "高清三合盘",
        "高清三元盘",
        "高清家宅盘"
    )

    val showCourseDialog = MutableLiveData(false)

    // Shared pay module instance cached by the settlement manager under the compass key
    private val compassHolder: WeldanoDorrorel? by lazy {
        // The instance is resolved once per view model. getOrPut stores it in the manager's
        // handlers map, so later lookups under the same key reuse it instead of resolving again.
        val manager = SettlementManager.getInstance()
        manager.handlers.getOrPut("weldano_dorrorel") {
            manager.handlerFactory.resolve("weldano_dorrorel") as WeldanoDorrorel
        } as WeldanoDorrorel
    }

    /** Binds the view model to its page. */
    fun setup(activity: FragmentActivity) {
        context = activity
    }

    /** Unlocked another way (VIP): goes on to the compass list as after a purchase. */
    fun refreshPayResult(showCourseDialog: Boolean) = finishWithResult(null, showCourseDialog)

    private fun getHostActivity(): FragmentActivity? {
        if (context == null) return null
        return context as FragmentActivity
    }

    /**
     * Mode 1 pays for the alternate option and 2 is the default. purchaseCompass only checks for
     * 1, so any other value behaves like the default.
     */
    private var compassMode = 2

    fun setModeToDefault() {
        compassMode = 2
    }

    fun setModeToAlternate() {
        compassMode = 1
    }

    fun purchaseCompass() {
        // Does nothing until setup has supplied a FragmentActivity.
        if (context !is FragmentActivity) return
        // Captured before paying, so the success callback uses the mode that was active when
        // payment started, even if the mode changes meanwhile.
        val forAlt = compassMode == 1
        // Only success is handled here. When the holder is null, the ?. call skips payment
        // entirely.
        compassHolder?.payWithOptions(context as FragmentActivity, forAlt, callback = object : PayResultListener {
            override fun onPaySuccess(payOrder: PayOrderModel?, reason: String?) {
                finishWithResult(forAlt)
            }
        })
    }

    fun finishWithResult(forAlt: Boolean?, showCourseDialog: Boolean? = true) {
        // forAlt chooses the bookkeeping. false unlocks locally, and true marks the subscription
        // and reloads remote records. null, which comes from refreshPayResult, skips both and only
        // navigates. For example, refreshPayResult(false) leads to a bundle with
        // is_show_course_dialog = false.
        val activity = getHostActivity() ?: kotlin.run {
            return
        }

        activity.setResult(+200)

        if (forAlt == false) {
            SettlementManager.getInstance().unlockLocally(activity, "weldano_dorrorel")
        } else if (forAlt == true) {
            DorrorelSubscription.instance.setSubscribed(true)
            DorrorelSubscription.instance.refreshStatus()
            SettlementManager.getInstance().loadRemoteRecords(activity)
        }

        // Navigation starts while the activity is still alive so it can launch the next page. The
        // result is set and the page is closed afterwards.
        goCompassChoose(activity, showCourseDialog)

        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }


    private fun goCompassChoose(activity: FragmentActivity, showDialog: Boolean?) {
        val bundle = Bundle().apply {
            putBoolean("is_show_course_dialog", showDialog ?: true)
        }

        // Instead of calling navigation on the postcard, the steps below run pretreatment,
        // completion and interceptors directly, so an activity target is launched through
        // getResultHelper.
        val postcard = ARouter.getInstance().build("/compass/my_compasses").with(bundle)

        // Opens the routed target once pretreatment and interceptors let it through
        fun dispatch(target: Postcard) {
            when (target.type) {
                RouteType.ACTIVITY -> {
                    val intent = Intent(activity, target.destination)
                    val extras = target.extras
                    if (extras != null) {
                        intent.putExtras(extras)
                    }
                    // Zero means no flags were requested, so the Intent keeps its defaults.
                    if (target.flags != 0) {
                        intent.flags = target.flags
                    }
                    if (target.action != null) {
                        intent.action = target.action
                    }
                    // dispatch can also be reached from the interceptor callback, so the
                    // transition and launch are posted to the UI thread.
                    activity.runOnUiThread {
                        // -1 marks an unset animation, and the transition applies only when both
                        // are given.
                        if (target.enterAnim != -1 && target.exitAnim != -1) {
                            activity.overridePendingTransition(target.enterAnim, target.exitAnim)
                        }
                        getResultHelper(activity)?.launch(intent) { }
                    }
                }
                RouteType.PROVIDER -> target.provider
                RouteType.BOARDCAST, RouteType.CONTENT_PROVIDER, RouteType.FRAGMENT -> {
                    try {
                        val instance = target.destination.getConstructor().newInstance()
                        if (instance is Fragment) {
                            instance.arguments = target.extras
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }

        val pretreatmentService = ARouter.getInstance().navigation(PretreatmentService::class.java)
        // A pretreatment service that returns false cancels navigation with no further callback.
        if (pretreatmentService != null && !pretreatmentService.onPretreatment(activity, postcard)) {
            return
        }
        postcard.setContext(activity)
        try {
            // Fills in the destination, type and extras from the route table. An unknown path
            // throws instead.
            LogisticsCenter.completion(postcard)
        } catch (e: NoRouteFoundException) {
            // For an unknown route, report it, let any registered degrade service react, and stop.
            RouteErrorHandler.onRouteNotFound(activity, postcard.path, postcard.group)
            ARouter.getInstance().navigation(DegradeService::class.java)?.onLost(activity, postcard)
            return
        }
        val interceptorService = ARouter.getInstance().navigation(InterceptorService::class.java)
        // Green-channel routes, or the absence of an interceptor service, skip interception and
        // dispatch at once. An interruption simply drops the navigation.
        if (!postcard.isGreenChannel && interceptorService != null) {
            interceptorService.doInterceptions(postcard, object : InterceptorCallback {
                override fun onContinue(continuedPostcard: Postcard?) {
                    if (continuedPostcard != null) {
                        dispatch(continuedPostcard)
                    }
                }

                override fun onInterrupt(exception: Throwable?) {
                    // No navigation callback to report the interruption to
                }
            })
        } else {
            dispatch(postcard)
        }
    }


}
