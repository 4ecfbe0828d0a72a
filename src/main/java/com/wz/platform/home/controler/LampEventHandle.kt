/*
 * Connects the lamp module's event interface to app services: task reporting, titled web pages,
 * the common pay flow and the vip module. Payment is handed straight to CommonPayManager. The
 * coupon choice comes from the params, rather than the fixed coupon rule CangBaoGeEventHandle
 * applies.
 */
package com.wz.platform.home.controler

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.talvavan.mingdeng.LampEventHandler
import com.talvavan.mingdeng.model.GroupLampDetailData
import com.talvavan.mingdeng.model.LampDetailData
import com.talvavan.mingdeng.model.MyLampModel
import com.talvavan.pay.model.PayParams
import com.wz.platform.base.util.WebJumpHelper
import com.wz.platform.pay.CommonPayManager
import app.home.TaskManager

class LampEventHandle : LampEventHandler {
    /**
     * The context is not used, and the task key is the same for every call.
     */
    override fun reportFirstTask(context: Context) {
        TaskManager.getInstance().onTaskTriggered("first_mingdeng")
    }

    override fun openUrl(context: Context, url: String) {
        // An empty string is passed as the page title.
        WebJumpHelper.openWebUrlWithTitle(context,url,"")
    }

    override fun handleLamp(context: Context?, lampDetailData: LampDetailData?, myLampModel: MyLampModel?) {

    }

    fun e(context: Context?) {


    }

    /**
     * Does nothing when payParams is null. The particle and payCallback arguments are not used.
     */
    override fun goPay(
        activity: Activity?,
        payParams: PayParams?,
        particle: Any?,
        payCallback: Any?
    ) {
        if (payParams != null) {
            CommonPayManager.startPayFlow(
                activity as FragmentActivity, payParams, payParams.isUseCoupon
            )
        }

    }

    fun g(
        activity: Activity?,
        groupLampDetailData: GroupLampDetailData?,
        lampDetailData: LampDetailData?,
        value: Int,
        text: String?,
        extraText: String?
    ) {

    }

    override fun goVip(context: Context, data: String) {

        // Unlike CangBaoGeEventHandle.goVip, the caller's data is passed through to the vip
        // module.
        ContentJumper.instance.openModule(context,"vip",data)
    }

    fun i(): String {
        return ""
    }

    fun j(): Boolean {
        return false
    }
}
