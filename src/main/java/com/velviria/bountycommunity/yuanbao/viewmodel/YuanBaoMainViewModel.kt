/*
 * Backs the YuanBao recharge screen: it checks login before starting a payment, opens the consumer
 * agreement page, and fetches the balance. payData and payListener are only stored by their update
 * methods and read in onPayClick, so those methods must be called first for startPay to receive
 * them, and either may still be null. requestYuanBaoBalance updates the balance LiveData and then
 * invokes the callback.
 */
package com.velviria.bountycommunity.yuanbao.viewmodel

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import config.ApiClient
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.utils.CommunityPrefs
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import com.velviria.bountycommunity.yuanbao.bean.YuanBaoPayData
import com.velviria.bountycommunity.yuanbao.pay.YuanBaoPayManager
import api.BountyUrls
import oms.mmc.fast.vm.BaseViewModel
import app.resource.SpanUtils
import listener.PayResultListener
import app.pay.ToastHelper
import user.UserSession

class YuanBaoMainViewModel : BaseViewModel() {

    private var payData: YuanBaoPayData? = null
    private var payListener: PayResultListener? = null
    val balance = MutableLiveData<String>()

    fun onPayClick(v: View) {
        // A logged-out user is sent to login and shown a toast, and no payment starts.
        if (!UserSession.getInstance().isLoggedIn()) {
            UserSession.getInstance().getLoginHandler().openLogin(context)
            ToastHelper.showToastText(context, SpanUtils.getStringRes(R.string.community_charge_need_login))
            return
        }

        // The view model's context must be a FragmentActivity here, or the cast throws
        // ClassCastException.
        YuanBaoPayManager.startPay(context as FragmentActivity, payData, payListener)
    }

    fun openConsumerAgreement(v: View) {
        val url = ApiClient.getInstance().getUrl(BountyUrls.getHost(), BountyUrls.getPath())
        context?.let { CommunityIntentHelper.openH5Page(it, SpanUtils.getStringRes(R.string.yuanbao_consumer_agreement_title), url!!) }
    }

    fun requestYuanBaoBalance(callBack: (balance: Double) -> Unit) {
        YuanBaoRepository.getYuanBaoBalance { data, _ ->
            if (data != null) {
                // A non-numeric string such as "abc" parses to null and falls back to 0.0. That
                // value is stored in CommunityPrefs, and the LiveData shows "0.0".
                val dataNumber = data.toDoubleOrNull() ?: 0.00
                CommunityPrefs.setYuanbaoBalance(dataNumber)
                balance.value = dataNumber.toString()
                callBack(dataNumber)
            } else {
                // A null response leaves the CommunityPrefs balance unchanged and only sets the
                // LiveData and the callback to zero.
                balance.value = "0.00"
                callBack(0.00)
            }
        }
    }

    fun updatePayData(payData: YuanBaoPayData?) {
        this.payData = payData
    }

    fun updatePayListener(payListener: PayResultListener?) {
        this.payListener = payListener
    }
}
