/*
 * Runs a fortune-value feature. It loads the stored record into times and caiShenValue and shows
 * it in the bound views. A tap on the button or icon either records a new value or starts a Google
 * Play purchase. Setup chains bindViews, setCompleteCallback and loadCaiShenValue, each of which
 * returns the manager. A successful record updates state, runs the callbacks and plays an SVGA
 * animation with the buttons disabled, then refreshes the text and offers a repeat dialog. A paid
 * purchase is logged and, if its product id matches, leads to another record.
 */
package com.lorneto.caishen.manager

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import billing.gm.GoogleBillingCallback
import com.android.billingclient.api.Purchase
import com.lorneto.caishen.R
import com.lxj.xpopup.XPopup
import com.wz.platform.tools.caishen.ui.YingCaiShenAgainDialog
import com.talvavan.pay.bean.GmProductDetails
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import app.image.loader.SvgaCache
import com.opensource.svgaplayer.SVGAImageView
import account.AccountHelper
import caishenrecord.CaiShenRecordStore
import app.resource.SpanUtils
import app.resource.TextViewUtils
import oms.mmc.fortunetelling.independent.base.utils.PurchaseLogger
import payment.GooglePayLauncher
import app.util.ToastUtils

class YingCaiShenManager(context: FragmentActivity) : View.OnClickListener {

    private var caiYunValueView: TextView? = null

    private var yingCaiButton: TextView? = null

    private var yingCaiIcon: ImageView? = null

    private var svgaImageView: SVGAImageView? = null

    private var completeCallback: (() -> Unit)? = null

    private var statusListener: ((Boolean) -> Unit)? = null

    /**
     * Record count from the store; performCaiShenAction uses it to choose between recording for
     * free and buying.
     */
    private var times = 0

    var activity: FragmentActivity = context

    private val svgaLoader = SvgaCache(activity)

    /**
     * Kept as the display string with its percent sign, so isMaxValue compares text rather than
     * numbers.
     */
    private var caiShenValue = "0%"

    fun buyProduct() {
        val requestCode = "10215"
        val skuId = "lorneto"
        val caiShenProductId = "102150025"

        val products = PayParams.Products().apply {
            id = caiShenProductId
        }
        // The pay request carries a single product, built just above.
        val gemQuery = PayParams.genPayParams(activity, requestCode, skuId, "user", RecordModel(), listOf(products))
        GooglePayLauncher.startPay(activity, gemQuery, false, object : GoogleBillingCallback {
            override fun onPaySuccess(requestCode: String?, purchase: Purchase?, details: GmProductDetails?) {
                val currency = details?.priceCurrencyCode
                // Missing details give 0 micros, so the logged amount is 0 and the currency is
                // null.
                val amountMicros = details?.priceAmountMicros ?: 0L
                // Micros to units, e.g. 4990000 / 1000000 = 4.99.
                val amount = amountMicros.div(1000000F)
                PurchaseLogger.logPurchase(amount, currency, requestCode, purchase!!.orderId)
                // Records only if the purchased id passes handleProductId; any other id is logged
                // but not recorded.
                handleProductId(details?.productId)
            }

            override fun onPayFail(requestCode: String?) {}

            override fun onCancel() {}
        })
    }

    /**
     * Returns true and records only for this exact id; null or any other id returns false and does
     * nothing.
     */
    fun handleProductId(productId: String?): Boolean {
        if (productId == "caiwei_yingcaishen") {
            recordCaiShenValue()
            return true
        }
        return false
    }

    fun fetchCaiShenValue() {
        CaiShenRecordStore.queryRecord {
            if (it != null) {
                times = it.times
                caiShenValue = it.score
                caiYunValueView?.text = SpanUtils.formatString(R.string.caishen_value, caiShenValue)
                statusListener?.invoke(it.times > 0)
            } else {
                times = 0
                caiYunValueView?.text = SpanUtils.formatString(R.string.caishen_value, caiShenValue)
                statusListener?.invoke(false)
            }
        }
    }

    /**
     * An exact string match: "999%" or "1000.0%" counts as not maxed.
     */
    fun isMaxValue(): Boolean = caiShenValue == "1000%"

    override fun onClick(v: View?) {
        // Only the two views bound in bindViews react; other views are ignored.
        if (v == yingCaiButton || v == yingCaiIcon) {
            if (isMaxValue()) {
                ToastUtils.showText(SpanUtils.getString(R.string.caishen_value_max_tip))
            } else {
                performCaiShenAction()
            }
        }
    }

    // Records for free when times is 0, or for VIP users while times is below 3; otherwise starts a purchase.
    private fun performCaiShenAction() {
        // E.g. times 2 for a VIP records, times 3 for a VIP buys, and times 1 for a non-VIP buys.
        if (times != 0 && (!isVip2() || times >= 3)) {
            buyProduct()
        } else {
            recordCaiShenValue()
        }
    }

    /**
     * A missing account or user info counts as not VIP.
     */
    fun isVip2(): Boolean = AccountHelper.getInstance()?.getUserInfo()?.isVip ?: false

    fun recordCaiShenValue() {
        CaiShenRecordStore.addRecord {
            // A null result leaves the state unchanged and fires no callback.
            if (it != null) {
                completeCallback?.invoke()
                caiShenValue = it.score
                times = it.times
                statusListener?.invoke(it.times > 0)
                // Without a bound SVGA view, the value text is not refreshed here; it shows on the
                // next fetch.
                svgaImageView?.let { svgaView ->
                    svgaView.visibility = View.VISIBLE
                    // Both inputs stay disabled until playback ends or fails, so taps cannot start
                    // another record meanwhile.
                    yingCaiButton?.isEnabled = false
                    yingCaiIcon?.isEnabled = false
                    svgaLoader.playFromUrl("https://img-fe.media.example/audio/62336b70b7cca9.svga", svgaView, object : SvgaCache.PlaybackListener {
                        override fun onFailure() {
                            svgaView.visibility = View.GONE
                            caiYunValueView?.text = SpanUtils.formatString(R.string.caishen_value, caiShenValue)
                            yingCaiButton?.isEnabled = true
                            yingCaiIcon?.isEnabled = true
                        }
                        override fun onStart() {}

                        override fun onComplete() {
                            svgaView.visibility = View.GONE
                            // The dialog shows the added score, and its action re-runs
                            // performCaiShenAction, so a repeat may start a purchase.
                            XPopup.Builder(activity).asCustom(YingCaiShenAgainDialog(activity, it.addScore, "") {
                                performCaiShenAction()
                            }).show()
                            caiYunValueView?.text = SpanUtils.formatString(R.string.caishen_value, caiShenValue)
                            yingCaiButton?.isEnabled = true
                            yingCaiIcon?.isEnabled = true
                        }
                    })
                }
            }
        }
    }

    fun setCompleteCallback(callback: () -> Unit): YingCaiShenManager {
        completeCallback = callback
        return this
    }

    fun loadCaiShenValue(): YingCaiShenManager {
        fetchCaiShenValue()
        return this
    }

    fun bindViews(caiYunValue: TextView, yingCaiBtn: TextView, yingCaiIcon: ImageView, svgaImageView: SVGAImageView): YingCaiShenManager {
        this.caiYunValueView = caiYunValue
        this.yingCaiButton = yingCaiBtn
        this.yingCaiIcon = yingCaiIcon
        this.svgaImageView = svgaImageView
        // Clicks reach onClick only after this registration, so bindViews must run before taps
        // work.
        yingCaiButton?.let { TextViewUtils.setOnClick(it, this@YingCaiShenManager) }
        this.yingCaiIcon?.let { TextViewUtils.setOnClick(it, this@YingCaiShenManager) }
        return this
    }
}
