/*
 * Shows a centered popup that asks the user to pay for a course. On creation it looks up the
 * amount for a fixed pay point through PayPointHelper and formats it into a price tip stored in
 * LiveData. The Compose content observes that LiveData to label a red rounded pay button drawn
 * over a background image. Tapping the button closes the dialog and then hands control to the
 * caller's callback.
 */
package com.wz.platform.compass.ui.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.R.color
import com.wz.platform.compass.R
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.compose.fast.ext.click
import app.pay2.PayPointHelper
import app.resource.SpanUtils

/**
 * 课程支付引导弹窗
 */
class CoursePayDialog(
    context: Context, private val clickPayCallback: () -> Unit
) : CCenterPopupView(context) {


    /**
     * Starts empty, so the button has no text until the price lookup returns; it is written from
     * the fetch callback and read by Content.
     */
    private val priceTip = MutableLiveData<String>("")


    override fun onCreate() {
        super.onCreate()
        // 查询支付点价格后更新提示文案
        PayPointHelper.fetchDefaultAmount(context, "103670018", { amount ->
            updatePriceTip(amount)
        })
    }


    /**
     * A null price falls back to 1.0f before formatting, so the tip always carries an amount.
     */
    private fun updatePriceTip(price: Float?) {
        val payPoint = PayPointHelper.formatAmount(price ?: 1.0f)
        priceTip.value = SpanUtils.getFormattedString(
            R.string.course_pay_price_tip,
            payPoint
        )
    }

    @Composable
    override fun Content() {
        // The background fills this fixed 290x343 dp box. The button is pinned to the bottom
        // center with 20 dp side insets and a 25 dp bottom inset, which gives a pill 250 dp wide
        // and 50 dp high.
        Box(modifier = Modifier.size(290.dp, 343.dp), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(R.drawable.course_guide_pay_dialog_bg),
                modifier = Modifier.fillMaxSize(),
                contentDescription = ""
            )
            // Recomposes whenever priceTip changes; a null value becomes an empty label.
            val price = priceTip.observeAsValue() ?: ""
            val payModifier = Modifier.fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 25.dp)
                .height(50.dp)
                .background(Color(0xFFD04D44), RoundedCornerShape(25.dp))
                .click {
                    onPayClicked()
                }
            Box(modifier = payModifier, contentAlignment = Alignment.Center) {
                Text(
                    text = price,
                    modifier = Modifier,
                    color = colorResource(color.white),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * Dismisses before running the callback, so the callback runs while the dialog is already
     * closing.
     */
    private fun onPayClicked() {
        dismiss()
        clickPayCallback.invoke()
    }


}
