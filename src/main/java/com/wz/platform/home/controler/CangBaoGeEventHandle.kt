/*
 * Turns callbacks from the treasure module into app actions: opening modules, VIP and web pages,
 * login, task reporting and payment. Both payment methods prepare the caller's PayParams the same
 * way and launch the app's configured pay activity with it. They differ in how the result comes
 * back. goPay uses startActivityForResult. gmPay uses a result helper and passes the outcome to
 * PayResultHandler together with the Google billing callback.
 */
package com.wz.platform.home.controler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import billing.gm.GoogleBillingCallback
import com.talvavan.pay.model.PayParams
import com.velviria.cangbaoge.model.bean.ShengPin
import com.velviria.cangbaoge.model.bean.ShengPinBaseInfo
import com.wz.platform.base.ext.applyCommonPayParams
import com.wz.platform.base.util.WebJumpHelper
import eventhandle.EventHandleBase
import oms.mmc.actresult.core.getResultHelper
import app.pay.PayResultHandler
import app.config3.AppHolder
import app.home.TaskManager
import user.UserSession

class CangBaoGeEventHandle : EventHandleBase() {
    /**
     * Does nothing if context or module is null. A null data value is passed on as it is.
     */
    override fun openModule(context: Context?, module: String?, data: String?) {
        context?.let { ctx ->
            module?.let { ContentJumper.instance.openModule(ctx, it, data) }
        }
    }

    /**
     * The context is not used, and the task key is the same for every call.
     */
    override fun reportFirstTask(context: Context?) {
        TaskManager.getInstance().onTaskTriggered("first_treasure")
    }

    /**
     * Does nothing unless both activity and payParams are non-null. The caller's PayParams object
     * is changed before it is serialized.
     */
    override fun goPay(activity: Activity?, payParams: PayParams?) {
        if (activity != null && payParams != null) {
            // This runs before the three setters below, so for any field that both set, the
            // setter's value is the one that gets serialized.
            payParams.applyCommonPayParams()
            payParams.setCouponRule("0728004")
            payParams.setShowVipIntro(false)
            payParams.setProducts(null)
            val bundle = Bundle()
            // Both payment methods put the parameters under this same extra key.
            bundle.putSerializable("com_velviria_pay_intent_params", payParams)
            //跳转时传递的参数值
            //跳转时传递的参数值
            val intent = Intent(
                activity,
                AppHolder.getInstance().appConfig.payActivityClass
            )
            intent.putExtras(bundle)
            // The result goes to the calling activity's onActivityResult under request code 2345.
            // This handler does not process it.
            activity.startActivityForResult(
                intent,
                2345
            )
        }
    }

    override fun handleShengPin(context: Context?, shengPin: ShengPin?, shengPinBaseInfo: ShengPinBaseInfo?) {

    }

    /**
     * The extra argument is dropped, and the vip module always opens with empty data.
     * LampEventHandle.goVip forwards its data instead.
     */
    override fun goVip(context: Context?, extra: String?) {
        context?.let {
            ContentJumper.instance.openModule(it, "vip","")
        }
    }

    override fun gmPay(
        activity: FragmentActivity?,
        payParams: PayParams?,
        googleBillingCallback: GoogleBillingCallback?,
        onResult: ((Int, Intent?) -> Unit)?
    ) {
        // Both payParams and activity must be non-null. Otherwise nothing is launched.
        if (payParams == null) return
        if (activity != null) {
            payParams.applyCommonPayParams()
            payParams.setCouponRule("0728004")
            payParams.setShowVipIntro(false)
            payParams.setProducts(null)
            val bundle = Bundle()
            bundle.putSerializable("com_velviria_pay_intent_params", payParams)
            //跳转时传递的参数值
            //跳转时传递的参数值
            val intent = Intent(
                activity,
                AppHolder.getInstance().appConfig.payActivityClass
            )
            intent.putExtras(bundle)
            // If no helper is returned, the safe call skips launch and no pay screen opens.
            val activityResultHelperEx = getResultHelper(activity)
            // The raw result code and data go to PayResultHandler along with the Google billing
            // callback. The last argument is always null here.
            activityResultHelperEx?.launch(intent, ActivityResultCallback<ActivityResult> { result ->
                PayResultHandler.handlePayResult(
                    activity,
                    result.resultCode,
                    result.data,
                    googleBillingCallback,
                    null
                )
            })
        }
    }

    override fun goLogin(context: Context?) {
        UserSession.instance.account.login(context)
    }

    /**
     * Needs both context and url. It calls openWebUrl without a title, while LampEventHandle uses
     * the titled variant.
     */
    override fun openUrl(context: Context?, url: String?) {
        context?.let {
            url?.let { link -> WebJumpHelper.openWebUrl(it, link) }
        }
    }

}
