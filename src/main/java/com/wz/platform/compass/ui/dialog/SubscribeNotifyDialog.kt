/*
 * A popup offering a paid subscription renewal. On setup it wires the buttons and the checkbox,
 * requests the price asynchronously into the main button's label, and strikes through the original
 * price. The main button reuses or creates a cached payer, starts payment and dismisses at once.
 * Payment callbacks log analytics and, on success, mark the subscription, unlock locally and
 * navigate. The checkbox stores the inverse of its state as the preference controlling whether
 * this dialog shows.
 */
package com.wz.platform.compass.ui.dialog

import analytics.Analytics
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.DialogSubscribeNotifyBinding
import com.wz.platform.pay.user.SettlementManager
import oms.mmc.fastdialog.core.RCenterPopupView
import pay.ui.PayResultListener
import payer.ProductPayer
import app.compass.store.CompassPrefs
import app.pay2.PayPointHelper
import router.ARouterAgent
import app.compass4.DorrorelSubscription
import app.resource.setOnClickLambda

class SubscribeNotifyDialog protected constructor() : RCenterPopupView<DialogSubscribeNotifyBinding>(null),
    CompoundButton.OnCheckedChangeListener {

    /**
     * This must be assigned before initView runs, because getPrice, bindPriceText and the payment
     * path read it. An unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var context: FragmentActivity
    /**
     * This stays null until an amount arrives, and is rebuilt on each callback.
     */
    private var priceText: SpannableStringBuilder? = null

    override fun initView() {
        super.initView()
        viewBinding.vGoOnUseBtn.setOnClickLambda { view ->
            onClick(view)
        }
        viewBinding.vCloseImg.setOnClickLambda { view ->
            onCloseClick(view)
        }
        // The dialog itself is the listener; see onCheckedChanged.
        viewBinding.vNotRemindCb.setOnCheckedChangeListener(this)
        getPrice()
        // Strike through the original price
        viewBinding.vOriginalPriceTv.paint.apply {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_subscribe_notify
    }

    /**
     * This is the fetchAmount callback, and a null amount leaves the button text unchanged.
     * Otherwise it builds the price at 18dp followed by the unit string at 16dp, both white. For
     * example, 12f becomes "12.0" followed by the unit text.
     */
    private fun bindPriceText(it: Float?) {
        if (it == null) return
        val price = SpannableString(it.toString())
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#ffffff"))
        price.setSpan(AbsoluteSizeSpan(18, true), 0, price.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        price.setSpan(foregroundColorSpan, 0, price.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val unit = SpannableString(context.getString(R.string.compass_renew_subscribe_price))
        val unit_span = AbsoluteSizeSpan(16, true)
        val unit_fCS = ForegroundColorSpan(Color.parseColor("#ffffff"))
        unit.setSpan(unit_span, 0, unit.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        unit.setSpan(unit_fCS, 0, unit.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        priceText = SpannableStringBuilder().apply {
            append(price)
            append(unit)
        }
        // Replaces the layout's label on the purchase button with the fetched price.
        viewBinding.vGoOnUseBtn.text = priceText
    }

    private fun onClick(it: View) {
        val manager = SettlementManager.getInstance()
        // Reuse the cached payer for this product, creating it on first use
        val payer = manager.getPayerCache().getOrPut("weldano_dorrorel") {
            manager.getPayerFactory().create("weldano_dorrorel") as ProductPayer
        } as ProductPayer?
        payer?.pay(
            context,
            true,
            listener = object : PayResultListener {
                // Failure and cancellation log the same event.
                override fun onPayFailed() {
                    super.onPayFailed()
                    Analytics.onEvent("v419luopan_gaoji_putong_lose|实用罗盘-高级罗盘普通购买失败")
                }

                override fun onPayCancel() {
                    super.onPayCancel()
                    Analytics.onEvent("v419luopan_gaoji_putong_lose|实用罗盘-高级罗盘普通购买失败")
                }

                // On success, the subscription flag is set before refreshing its status, the
                // product is unlocked locally, and the app then navigates to the smart compass
                // screen.
                override fun onPaySuccess(order: PayOrderModel?, message: String?) {
                    Analytics.onEvent("v419luopan_gaoji_putong_succed|实用罗盘-高级罗盘普通购买成功")
                    DorrorelSubscription.getInstance().setSubscribed(true)
                    DorrorelSubscription.getInstance().refreshStatus()
                    SettlementManager.getInstance().unlockLocally(
                        context,
                        "gaoji_dorrorel_subscribe"
                    )
                    ARouterAgent.navigate("/compass/smart_compass")
                }
            }
        )
        // Dismissal follows the pay call immediately rather than waiting for the result. The
        // callbacks reach the activity through context, not through this dialog's views.
        dismiss()
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Checking the box stores false, so the stored flag is always the inverse of the checkbox.
        CompassPrefs.getInstance().showSubscribeDialog = !isChecked
    }

    /**
     * Called from initView; the amount comes back later through bindPriceText, so the button shows
     * its layout text until then.
     */
    private fun getPrice() {
        PayPointHelper.fetchAmount(
            context,
            "103670035",
            "",
            "",
            ::bindPriceText
        )
    }
}
