/*
 * Shows a centered popup that reports whether a goods fetch succeeded. The constructor flag
 * fetchSucceeded is fixed for each instance and decides two things: which title and button strings
 * appear, and what the confirm tap does. Tapping the rounded button dismisses the popup. It then
 * runs the caller's callback on success, or opens the market page on failure.
 */
package com.wz.platform.home.ui.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.util.WebJumpHelper
import com.wz.platform.home.R
import oms.mmc.compose.fast.ext.click

/**
 * 会员商品领取结果弹窗
 */
class VipGoodsFetchResultDialog(
    context: Context,
    private val fetchSucceeded: Boolean,
    private val clickConfirmCallback: () -> Unit
) : CCenterPopupView(context) {

    /**
     * Dismissal comes before either branch. On failure, clickConfirmCallback is never invoked, so
     * callers get no signal that the failure button was tapped.
     */
    private fun onConfirmClick() {
        dismiss()
        if (fetchSucceeded) {
            clickConfirmCallback()
        } else {
            WebJumpHelper.openMarketPage(context)
        }
    }

    @Composable
    override fun Content() {
        // The card is fixed at 280dp wide, white, with 8dp corners and 15dp inner padding.
        // Children stack from the top and are centered horizontally.
        Column(
            modifier = Modifier
                .width(280.dp)
                .background(Color.White, shape = RoundedCornerShape(8.dp))
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both values are declared unassigned and set once in exactly one branch, so Kotlin
            // guarantees they are initialized before use. For example, fetchSucceeded = false
            // selects goods_fetch_fail and goods_fetch_fail_confirm.
            val title: String
            val confirmText: String
            if (fetchSucceeded) {
                title = stringResource(R.string.goods_fetch_success)
                confirmText = stringResource(R.string.goods_fetch_success_confirm)
            } else {
                title = stringResource(R.string.goods_fetch_fail)
                confirmText = stringResource(R.string.goods_fetch_fail_confirm)
            }
            // The 30sp line height is double the 15sp font size, which gives wrapped centered
            // titles extra spacing.
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = title,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                color = colorResource(BaseR.color.base_color_373),
                lineHeight = 30.sp
            )
            // The button is a 200x50dp pill, fully rounded because the 25dp radius is half its
            // height. The click modifier comes after padding and size, so only the pill itself
            // responds to taps.
            Box(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 10.dp)
                    .size(200.dp, 50.dp)
                    .background(
                        colorResource(BaseR.color.base_theme_color_paid),
                        shape = RoundedCornerShape(25.dp)
                    )
                    .click(::onConfirmClick),
                contentAlignment = Alignment.TopStart
            ) {
                // The label centers itself with its own align modifier instead of using the Box's
                // TopStart default.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = confirmText,
                    fontSize = 15.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
