/*
 * Binds each CompassBean into the compass lock item layout and makes the whole row open the
 * compass purchase route through ARouter. On a click, navigateToNewBuyCompass resolves the route
 * by hand. An optional pretreatment service may stop it, LogisticsCenter completes the postcard,
 * and an unknown path goes to RouteErrorHandler and the degrade service. Interceptors then run
 * unless the postcard is a green channel, and the result is dispatched by route type. The activity
 * given to the constructor is shared by binding and navigation: it is the data-binding variable,
 * the Intent context, the UI thread host and the owner of the result helper.
 */
package com.wz.platform.compass.modules.smart.ui.viewbinder

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.databinding.ItemHomeCompassLockBinding
import oms.mmc.actresult.core.getResultHelper
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem
import route.RouteErrorHandler
import app.resource.setOnClickLambda

@StabilityInferred(parameters = 0)
class SmartCompassListViewBinder(act: FragmentActivity) : BaseBindingItem<CompassBean, ItemHomeCompassLockBinding>() {

    /**
     * Held for the binder's lifetime and handed to every bound row and every navigation, so one
     * binder instance must not outlive its activity.
     */
    private var activity: FragmentActivity = act

    override fun getLayoutId(): Int {
        return R.layout.item_home_compass_lock
    }

    /**
     * Called for each row as it is shown; a null binding leaves the row untouched and attaches no
     * click listener.
     */
    override fun onBindViewHolder(binding: ItemHomeCompassLockBinding?, item: CompassBean, holder: RViewHolder) {
        binding?.apply {
            // Both values go to the layout's data-binding variables, so the layout reads the item
            // and activity itself rather than this code setting views.
            setActivity(activity)
            setItem(item)
            // Set on the whole row on every bind, so a recycled view gets a listener for its
            // current bind and the earlier one is replaced.
            holder.itemView.setOnClickLambda {
                navigateToNewBuyCompass(it)
            }
        }
    }

    /**
     * 跳转到购买罗盘页面
     */
    private fun navigateToNewBuyCompass(view: View) {
        // The route is fixed, so the bound item plays no part in where the click leads.
        val path = "/compass/new_buy_compass"
        val context = activity
        // Kept null, so the arrival and interrupt notifications below are skipped every time.
        val callback: NavigationCallback? = null
        val postcard = ARouter.getInstance().build(path).with(null)
        if (context != null) {
            // If no pretreatment service is registered, navigation goes ahead. If one exists and
            // returns false, the click ends silently with nothing reported.
            val pretreatmentService =
                ARouter.getInstance().navigation(PretreatmentService::class.java)
            if (pretreatmentService == null || pretreatmentService.onPretreatment(
                    context,
                    postcard
                )
            ) {
                // The context must be on the postcard before completion and interception so that
                // later steps can see which activity started the navigation.
                postcard.context = context
                try {
                    // Completion looks up the path in the route table and fills in the type,
                    // destination and extras. It throws NoRouteFoundException when the path is not
                    // registered.
                    LogisticsCenter.completion(postcard)
                } catch (e: NoRouteFoundException) {
                    // An unknown path is reported first and then offered to the degrade service if
                    // one exists. The return after it skips interception and launching.
                    RouteErrorHandler.onRouteNotFound(
                        context,
                        postcard.path,
                        postcard.group
                    )
                    val degradeService =
                        ARouter.getInstance()
                            .navigation(DegradeService::class.java)
                    degradeService?.onLost(context, postcard)
                    return
                }
                // Looked up on every click. Without this service, or for a green channel postcard,
                // the direct branch below runs instead.
                val interceptorService: InterceptorService? =
                    ARouter.getInstance().navigation(
                        InterceptorService::class.java
                    )
                if (!postcard.isGreenChannel && interceptorService != null) {
                    // Interceptors decide whether navigation goes on. The work continues only in
                    // onContinue, which may run later and on a thread other than the one that
                    // handled the click.
                    interceptorService.doInterceptions(postcard, object : InterceptorCallback {
                        override fun onContinue(postcard: Postcard?) {
                            // A null postcard from the interceptor chain ends navigation with
                            // nothing launched.
                            if (postcard != null) {
                                when (postcard.type) {
                                    RouteType.ACTIVITY -> {
                                        // The destination class filled in by completion becomes
                                        // the explicit Intent target, and the postcard's extras
                                        // are copied onto it.
                                        val intent = Intent(context, postcard.destination)
                                        val bundle: Bundle? = postcard.extras
                                        if (bundle != null) {
                                            intent.putExtras(bundle)
                                        }
                                        // A flags value of 0 means none were set, so the Intent
                                        // keeps its defaults instead of being overwritten with 0.
                                        if (postcard.flags != 0) {
                                            intent.flags = postcard.flags
                                        }
                                        val action: String? = postcard.action
                                        if (action != null) {
                                            intent.action = postcard.action
                                        }
                                        // Posted to the UI thread because onContinue may arrive on
                                        // a worker thread, while the transition and launch must
                                        // run on the main thread.
                                        context.runOnUiThread(object : Runnable {
                                            override fun run() {
                                                // The transition is applied only when both
                                                // animations are set; -1 on either side leaves the
                                                // system default.
                                                if (postcard.enterAnim != -1 && postcard.exitAnim != -1) {
                                                    context.overridePendingTransition(
                                                        postcard.enterAnim,
                                                        postcard.exitAnim
                                                    )
                                                }
                                                // When the result helper is null, no activity is launched and
                                                // no error is raised.
                                                getResultHelper(context)?.launch(intent) { }
                                            }
                                        })
                                        // Reached right after posting the launch, so it would fire
                                        // before the activity actually starts.
                                        if (callback != null) {
                                            callback.onArrival(postcard)
                                        }
                                    }
                                    // Reading the provider is the only action for this route type;
                                    // nothing is started or returned.
                                    RouteType.PROVIDER -> {
                                        postcard.provider
                                    }
                                    // The destination is built through its public no-argument
                                    // constructor and given the postcard extras as arguments. Any
                                    // reflection failure, such as a missing constructor, is
                                    // printed and not rethrown.
                                    RouteType.FRAGMENT -> {
                                        val destination: Class<*> = postcard.destination
                                        try {
                                            val fragmentObject: Any =
                                                destination.getConstructor().newInstance()
                                            if (fragmentObject is Fragment) {
                                                fragmentObject.arguments = postcard.extras
                                            }
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }
                                    }
                                    // Handled exactly like the fragment case: the same reflective
                                    // construction, and arguments are set only if the instance is
                                    // a Fragment.
                                    RouteType.BOARDCAST -> {
                                        val destination: Class<*> = postcard.destination
                                        try {
                                            val fragmentObject: Any =
                                                destination.getConstructor().newInstance()
                                            if (fragmentObject is Fragment) {
                                                fragmentObject.arguments = postcard.extras
                                            }
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }
                                    }
                                    // Same reflective handling as the two cases above, with errors
                                    // printed and swallowed.
                                    RouteType.CONTENT_PROVIDER -> {
                                        val destination: Class<*> = postcard.destination
                                        try {
                                            val fragmentObject: Any =
                                                destination.getConstructor().newInstance()
                                            if (fragmentObject is Fragment) {
                                                fragmentObject.arguments = postcard.extras
                                            }
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }
                                    }
                                    else -> Unit
                                }
                            }
                        }

                        // An interceptor stopped the navigation. Nothing is launched, and the
                        // Throwable is not passed on.
                        override fun onInterrupt(e: Throwable?) {
                            if (callback != null) {
                                callback.onInterrupt(postcard)
                            }
                        }
                    })
                } else {
                    // Same dispatch by route type as in onContinue, but run directly on the
                    // calling thread with no interceptors. This branch has no arrival
                    // notification.
                    when (postcard.type) {
                        RouteType.ACTIVITY -> {
                            val intent = Intent(context, postcard.destination)
                            val bundle: Bundle? = postcard.extras
                            if (bundle != null) {
                                intent.putExtras(bundle)
                            }
                            if (postcard.flags != 0) {
                                intent.flags = postcard.flags
                            }
                            val action: String? = postcard.action
                            if (action != null) {
                                intent.action = postcard.action
                            }
                            // Still posted through runOnUiThread. When already on the main thread,
                            // the launch runs at once rather than being queued.
                            context.runOnUiThread(object : Runnable {
                                override fun run() {
                                    if (postcard.enterAnim != -1 && postcard.exitAnim != -1) {
                                        context.overridePendingTransition(
                                            postcard.enterAnim,
                                            postcard.exitAnim
                                        )
                                    }
                                    // Launches through the result helper with an empty result
                                    // handler. If no helper is returned, nothing starts and no
                                    // error is raised.
                                    getResultHelper(context)?.launch(intent) { }
                                }
                            })
                        }
                        RouteType.PROVIDER -> {
                            postcard.provider
                        }
                        // Built reflectively and given the extras as arguments. Any exception,
                        // such as a missing no-argument constructor, is printed and swallowed.
                        RouteType.FRAGMENT -> {
                            val destination: Class<*> = postcard.destination
                            try {
                                val fragmentObject: Any =
                                    destination.getConstructor().newInstance()
                                if (fragmentObject is Fragment) {
                                    fragmentObject.arguments = postcard.extras
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        // Same handling as the fragment case: construct reflectively, set
                        // arguments only on a Fragment, and print failures.
                        RouteType.BOARDCAST -> {
                            val destination: Class<*> = postcard.destination
                            try {
                                val fragmentObject: Any =
                                    destination.getConstructor().newInstance()
                                if (fragmentObject is Fragment) {
                                    fragmentObject.arguments = postcard.extras
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        // Same handling as the two cases above; any other route type falls through
                        // to the no-op else branch.
                        RouteType.CONTENT_PROVIDER -> {
                            val destination: Class<*> = postcard.destination
                            try {
                                val fragmentObject: Any =
                                    destination.getConstructor().newInstance()
                                if (fragmentObject is Fragment) {
                                    fragmentObject.arguments = postcard.extras
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
