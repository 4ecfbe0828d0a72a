package com.wz.platform.home.controler

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.talvavan.mingdeng.a_2.b_2
import com.talvavan.mingdeng.a_2.d_2
import com.talvavan.mingdeng.a_2.e
import com.talvavan.mingdeng.model.GroupLampDetailData
import com.talvavan.mingdeng.model.LampDetailData
import com.talvavan.mingdeng.model.MyLampModel
import com.talvavan.pay.model.PayParams
import com.wz.platform.base.util.WebJumpHelper
import com.wz.platform.pay.CommonPayManager
import app.home.TaskManager

/**
 * Several overrides are empty, and i and j return fixed values of an empty string and false.
 */
class LampEventHandle : b_2 {
    override fun b(context: Context) {
        TaskManager.getInstance().onTaskTriggered("first_mingdeng")
    }

    override fun c(context: Context, url: String) {
        WebJumpHelper.openWebUrlWithTitle(context,url,"")
    }

    override fun d(context: Context?, lampDetailData: LampDetailData?, myLampModel: MyLampModel?) {

    }

    override fun e(context: Context?) {


    }

    override fun f(
        activity: Activity?,
        payParams: PayParams?,
        particle: e?,
        payCallback: d_2?
    ) {
        // Payment starts only with non-null payParams, and the coupon flag is read from payParams
        // itself.
        if (payParams != null) {
            CommonPayManager.startPayFlow(
                activity as FragmentActivity, payParams, payParams.isUseCoupon
            )
        }

    }

    override fun g(
        activity: Activity?,
        groupLampDetailData: GroupLampDetailData?,
        lampDetailData: LampDetailData?,
        value: Int,
        text: String?,
        extraText: String?
    ) {

    }

    override fun h(context: Context, data: String) {

        // Unlike goVip in CangBaoGeEventHandle, the data here is forwarded unchanged.
        ContentJumper.instance.skip(context,"vip",data)
    }

    override fun i(): String {
        return ""
    }

    override fun j(): Boolean {
        return false
    }
}
