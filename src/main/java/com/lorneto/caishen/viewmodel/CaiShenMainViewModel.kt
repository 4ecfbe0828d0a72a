/*
 * Drives a shake-for-fortune screen. It publishes date, tip and score text as LiveData and reports
 * results through three optional callbacks. It also decides whether a tap records a value or
 * starts a purchase. refresh loads today's record, which sets times and the score, then the tip
 * list, the date text and the login tip, in that order. The shared times counter picks the path in
 * onCaiShenClick: at zero it records directly, otherwise it launches payment. onPaySuccess records
 * again when the first ordered product id is 102150025, and the nested PayCallback logs the
 * purchase.
 */
package com.lorneto.caishen.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.Purchase
import com.lorneto.caishen.bean.CaiShenRecordBean
import com.talvavan.pay.bean.GmProductDetails
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel

import ib.AccountHelper

import java.util.Calendar

import of.StringResUtils

import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fortunetelling.independent.base.utils.PurchaseLogger

import qg.PayHelper

import t2.CaiShenDataHelper

import u2.CaiShenValueManager

import vg.DateManager

import b7.UserManager

import y6.PayResultListener
import y6.ToastUtil

class CaiShenMainViewModel() : BaseViewModel(), PayResultListener {
    private val dateText = MutableLiveData<String>()
    private val tipText = MutableLiveData<String>()
    private val scoreText = MutableLiveData<String>()
    private val caiYunTips = ArrayList<String>(15)

    private var dateCallback:((isLogin:Boolean) -> Unit)? = null
    private var tipCallback:((isLogin: Boolean) -> Unit)? = null
    private var recordCallback:((Boolean,CaiShenRecordBean?) -> Unit)? = null

    //记录当前是第几次摇
    private var times = 0

    init {
        // Starting at "0%" keeps isMaxScore false and gives the low icon until fetchCurrentScore
        // stores a real score.
        scoreText.value = "0%"
    }

    fun setDateCallback(callback: ((isLogin: Boolean) -> Unit)?){
        this.dateCallback = callback
    }

    fun setTipCallback(callback: ((isLogin: Boolean) -> Unit)?){
        this.tipCallback = callback
    }

    fun setRecordCallback(callback: ((Boolean,CaiShenRecordBean?) -> Unit)?){
        this.recordCallback = callback
    }

    /**
     * 进行摇彩云活动
     */
    override fun onPaySuccess(orderModel: PayOrderModel?) {
        // Only the first product of the order is checked. A null order, a null product list or an
        // empty list yields null, so nothing is recorded.
        val data1 = orderModel?.products?.list?.getOrNull(0)
        if (data1?.id == "102150025") {
            recordValue()
        }
    }

    override fun onPayFailed(orderModel: PayOrderModel?) {
    }

    /**
     * 购买彩云契机
     */
    private fun launchPay() {
        // With no activity available, no payment starts and no callback is invoked for the click.
        getActivity()?.let { activity ->
            val list = ArrayList<PayParams.Products>()
            val product = PayParams.Products()
            product.id = "102150025"
            list.add(product)
            val payParams = PayParams.genPayParams(
                activity,
                "10215",
                "lorneto",
                "user",
                RecordModel(),
                list
            )
            PayHelper.startPay(
                activity,
                payParams,
                false,
                PayCallback()
            )
        }
    }

    fun getDateText(): MutableLiveData<String> {
        return dateText
    }

    /**
     * 提示登录
     */
    fun checkLoginForTip() {
        if (!AccountHelper.getInstance().isLogin()) {
            val tip = StringResUtils.getString(com.lorneto.caishen.R.string.caishen_lucky_color_login_tip)
            tipText.value = tip
            tipCallback?.invoke(false)
        }
    }

    fun getTipText(): MutableLiveData<String> {
        return tipText
    }

    /**
     * 获取彩运文案列表
     */
    fun loadCaiYunTips() {
        CaiShenDataHelper.getCaiYunTips {
            caiYunTips.clear()
            caiYunTips.addAll(it)
        }
    }

    fun getScoreText(): MutableLiveData<String> {
        return scoreText
    }

    fun getRecordCallback(): ((Boolean, CaiShenRecordBean?) -> Unit)? {
        return recordCallback
    }

    fun onCaiShenClick(){
        // The maximum check runs before times is consulted, so at "1000%" neither recording nor
        // payment happens and the record callback gets false with null.
        if (isMaxScore()) {
            ToastUtil.show(
                getContext(),
                StringResUtils.getString(com.lorneto.caishen.R.string.caishen_value_max_tip)
            )
            recordCallback?.invoke(false, null)
        }
        else {
            if (times == 0) {
                //调用 摇一摇 生成文案
                recordValue()
            }
            //已经记录
            else {
                launchPay()
            }
        }
    }

    fun refreshDate() {
        if (!AccountHelper.getInstance().isLogin()) {
            val tip = StringResUtils.getString(com.lorneto.caishen.R.string.caishen_lucky_color_login_tip)
            dateText.value = tip
            dateCallback?.invoke(false)
        } else {
            val calendar = Calendar.getInstance()
            val arguments = DateManager.getInstance().getDateProvider()
            // A null date provider gives empty date text, yet the callback still reports a
            // logged-in state.
            dateText.value = arguments?.getDateText(calendar) ?: ""
            dateCallback?.invoke(true)
        }
    }

    fun refresh(currentCaiYunValueCallback: (String) -> Unit) {
        //获取今日彩运值信息
        fetchCurrentScore(currentCaiYunValueCallback)
        //获取彩运文案
        loadCaiYunTips()
        //获取日期
        refreshDate()
        //如果没有登录，会提示登录
        checkLoginForTip()
    }


    /**
     * 记录x%
     */
    private fun recordValue() {
        CaiShenDataHelper.recordValue {
            // times changes only on a non-null result, but the value-changed flag is set after
            // both success and failure.
            if (it != null) {
                times = it.times
                recordCallback?.invoke(true,it)
            }else{
                recordCallback?.invoke(false,null)
            }
            //彩运值更新
            CaiShenValueManager.getInstance()
                .setValueChanged(true)
        }
    }


    fun isMaxScore(): Boolean = scoreText.value == "1000%"

    //记录售卖信息
    private class PayCallback : UserManager {

        override fun onPaySuccess(productId: String?, purchase: Purchase?, details: GmProductDetails?) {
            val currencyCode = details?.priceCurrencyCode
            // priceAmountMicros counts millionths of the currency unit, so 1990000 becomes 1.99f.
            // Missing details give a price of 0.
            val price = (details?.priceAmountMicros ?: 0L) / 1000000.0f
            PurchaseLogger.logPurchase(price, currencyCode, productId, purchase!!.b())
        }

        override fun onPayFailed(errorMsg: String?) {

        }

        override fun onCancel() {

        }
    }

    fun fetchCurrentScore(callback: ((String) -> Unit)) {
        CaiShenDataHelper.getCurrentRecord { caiShenRecordBean ->
            if (caiShenRecordBean != null) {
                times = caiShenRecordBean.times
                // The score string is stored exactly as returned, so isMaxScore depends on it
                // matching "1000%". A null bean leaves scoreText unchanged and skips the callback.
                scoreText.value = caiShenRecordBean.score
                callback(caiShenRecordBean.score)
            } else {
                times = 0
            }
        }
    }

    fun getScoreIcon(score: String): Int {
        // The percent sign is removed before parsing, so "85%" gives 85 and the middle icon.
        // Unparseable text counts as 0, which gives the low icon.
        val value = score.replace("%", "").toIntOrNull() ?: 0
        return when {
            value < 60 -> com.lorneto.caishen.R.drawable.caishen_icon_low
            value < 100 -> com.lorneto.caishen.R.drawable.caishen_icon_middle
            else -> com.lorneto.caishen.R.drawable.caishen_icon_high
        }
    }
}
