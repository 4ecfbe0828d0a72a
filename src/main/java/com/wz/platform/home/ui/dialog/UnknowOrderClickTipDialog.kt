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
 * 未知订单点击提示弹窗
 */
class UnknowOrderClickTipDialog(context: Context) : CCenterPopupView(context) {

    /**
     * Closes the popup before opening the market page, so the dialog is gone whether or not the
     * jump succeeds.
     */
    private fun onConfirmClick() {
        dismiss()
        WebJumpHelper.openMarketPage(context)
    }

    @Composable
    override fun Content() {
        // The 280dp width minus 15dp padding on each side leaves 250dp for content, so the 200dp
        // button fits centered.
        Column(
            modifier = Modifier
                .width(280.dp)
                .background(Color.White, shape = RoundedCornerShape(8.dp))
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = stringResource(R.string.order_unkonw_order_tip_title),
                fontSize = 15.sp,
                color = colorResource(BaseR.color.black),
                fontWeight = FontWeight.Bold
            )
            // A line height of 30sp is twice the 15sp font size, which spaces out wrapped lines of
            // the centered body text.
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = stringResource(R.string.order_unkonw_order_tip_content),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                color = colorResource(BaseR.color.base_color_373),
                lineHeight = 30.sp
            )
            // Padding comes before size and click, so the 10dp margins sit outside the 200x50 pill
            // and are not clickable. The 25dp corner radius is half the 50dp height, which gives
            // fully round ends.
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
                // The text's own Center alignment overrides the Box's TopStart content alignment.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(R.string.order_unkonw_order_tip_confirm),
                    fontSize = 15.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
