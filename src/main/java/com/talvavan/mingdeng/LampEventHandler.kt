package com.talvavan.mingdeng

import android.app.Activity
import android.content.Context
import com.talvavan.mingdeng.model.LampDetailData
import com.talvavan.mingdeng.model.MyLampModel
import com.talvavan.pay.model.PayParams

/**
 * What the lamp plug-in asks of its host app: first-lamp task, web pages, a lamp's detail, pay and
 * the VIP page.
 */
interface LampEventHandler {
    fun reportFirstTask(context: Context)

    fun openUrl(context: Context, url: String)

    fun handleLamp(context: Context?, lampDetailData: LampDetailData?, myLampModel: MyLampModel?)

    fun goPay(activity: Activity?, payParams: PayParams?, payInfo: Any?, payCallback: Any?)

    fun goVip(context: Context, data: String)
}
