/*
 * Shows a centred upgrade-to-subscription popup to users who have a monthly package payment but no
 * subscription. showIfNeeded filters by subscription, payment and two timestamps in AppSettings,
 * then builds a new dialog and shows it through an XPopup builder. onShow records the show time,
 * and onCancelClick records the cancel time; showIfNeeded reads both values on its next call.
 * Content draws a card with a title image, two tips, a subscribe button and a cancel link, with a
 * close icon under the card. Each of the three controls dismisses the dialog, but only subscribe
 * calls the caller's callback.
 */
package com.wz.platform.home.ui.dialog

import analytics.Analytics
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.home.R
import com.wz.platform.home.util.AppSettings
import fortune.ui.FortunePayHelper
import telsatra.pay.TelsatraPayManager
import oms.mmc.compose.fast.ext.click
import com.lxj.xpopup.XPopup

/**
 * 月运势升级订阅弹窗
 */
class MonthFortuneUpgradeSubDialog(
    context: Context,
    private val clickSubCallback: () -> Unit,
) : CCenterPopupView(context) {

    companion object {
        /**
         * 根据条件决定是否显示弹窗
         * - 已订阅：不显示
         * - 最近 3 天内弹过：不显示
         * - 最近 30 天内点击过取消：不显示
         * - 没有月度付费记录：不显示
         */
        fun showIfNeeded(context: Context, clickSubCallback: () -> Unit) {
            if (FortunePayHelper.isSubscribed()) return

            val lastShowTime = AppSettings.getInstance().lastMonthUpgradeSubTime
            // 3 × 24 × 3600 × 1000 = 259,200,000 ms, so a show 2 days earlier (172,800,000 ms)
            // still blocks the dialog.
            val threeDay = 3L * 24 * 3600 * 1000L
            // A stored value of 0 or less counts as never shown. If the clock has moved back, the
            // difference is negative, falls below the limit and also blocks the dialog.
            if (lastShowTime > 0 && System.currentTimeMillis() - lastShowTime < threeDay) return

            val lastCancelTime = AppSettings.getInstance().lastMonthUpgradeCancelTime
            // 30 days is 2,592,000,000 ms, which is larger than Int.MAX_VALUE. The 30L keeps the
            // whole product in Long so it does not overflow.
            val monthMs = 30L * 24 * 3600 * 1000L
            if (lastCancelTime > 0 && System.currentTimeMillis() - lastCancelTime < monthMs) return

            // This check runs last, after the subscription check and both time-window checks have
            // passed.
            if (!TelsatraPayManager.instance.hasPaidMonthlyPackage()) return

            // A new instance is built for each call because showDialog sets the popup to be
            // destroyed on dismiss.
            MonthFortuneUpgradeSubDialog(context, clickSubCallback).showDialog()
        }
    }

    override fun onShow() {
        super.onShow()
        Analytics.onEvent("month_upgrade_sub_dialog_show|月运势升级订阅弹窗显示")
        // The 3-day window is stamped here, not in showIfNeeded, so it starts whenever the popup shows
        // rather than when the show is requested.
        AppSettings.getInstance().lastMonthUpgradeSubTime = System.currentTimeMillis()
    }

    /**
     * Back press and touches outside are turned off, so the popup closes only through the
     * subscribe, cancel or close controls. Each of these calls dismiss.
     */
    override fun showDialog() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    @Composable
    override fun Content() {
        // The outer column stacks the white card and the close icon, so the close icon sits below
        // the card and outside it.
        Column {
            // The 25 dp padding on each side leaves 265 dp of content width inside the 315 dp
            // card. This fits the 214 dp title and the 230 dp button.
            Column(
                modifier = Modifier
                    .width(315.dp)
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .padding(25.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.home_month_sub_upgrade_title),
                    contentDescription = "",
                    modifier = Modifier.width(214.dp),
                    contentScale = ContentScale.FillWidth,
                )
                // The top padding comes before background and border, so the 20 dp gap stays
                // outside the grey box. The 15 dp padding after the border insets the tips inside
                // it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                        .background(
                            colorResource(R.color.color_F5F5F5),
                            RoundedCornerShape(10.dp),
                        )
                        .border(
                            0.5.dp,
                            colorResource(R.color.base_color_ccc),
                            RoundedCornerShape(10.dp),
                        )
                        .padding(15.dp),
                ) {
                    drawTip(stringResource(R.string.month_fortune_upgrade_sub_dialog_tips1))
                    Spacer(modifier = Modifier.height(7.dp))
                    drawTip(stringResource(R.string.month_fortune_upgrade_sub_dialog_tips2))
                }
                // Padding comes before click, so the 20 dp gap above the button does not respond
                // to taps. FillBounds stretches the background image to exactly 230 × 50 dp.
                Box(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .size(width = 230.dp, height = 50.dp)
                        .paint(
                            painterResource(R.drawable.home_month_sub_upgrade_btn_bg),
                            contentScale = ContentScale.FillBounds,
                        )
                        .click { onSubscribeClick() },
                ) {
                    Text(
                        text = stringResource(R.string.month_fortune_upgrade_sub_dialog_confirm),
                        modifier = Modifier.align(Alignment.Center),
                        fontSize = 17.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                    )
                    // The arrow sits at the right end, 21 dp in from the edge. The label stays
                    // centred across the whole button.
                    Image(
                        painterResource(R.drawable.common_pay_btn_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 21.dp)
                            .width(9.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                }
                // Only the text's own bounds, below its 15 dp top padding, respond to taps.
                Text(
                    text = stringResource(R.string.month_fortune_upgrade_sub_dialog_cancel),
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .click { onCancelClick() },
                    fontSize = 17.sp,
                    color = colorResource(R.color.base_color_999),
                )
            }
            // 关闭按钮
            Image(
                painter = painterResource(com.wz.platform.elrevan.R.drawable.zw_common_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 15.dp)
                    .align(Alignment.CenterHorizontally)
                    .size(27.dp)
                    .click { onCloseClick() },
                contentScale = ContentScale.FillBounds,
            )
        }
    }

    @Composable
    private fun drawTip(title: String) {
        // With Top alignment, the 15 dp icon stays level with the first line when a tip wraps onto
        // several lines.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(R.drawable.home_month_sub_upgrade_arrow),
                contentDescription = "",
                modifier = Modifier.size(15.dp),
                contentScale = ContentScale.FillWidth,
            )
            // weight(1f) gives the text all the width left after the icon and its 5 dp gap, so
            // long tips wrap instead of pushing past the row.
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .weight(1f),
                fontSize = 15.sp,
                color = colorResource(R.color.base_color_333),
            )
        }
    }

    /**
     * dismiss() runs before the event is sent and before the callback is invoked.
     */
    private fun onSubscribeClick() {
        dismiss()
        Analytics.onEvent("month_upgrade_sub_dialog_click|月运势升级订阅弹窗点击")
        // No cancel time is written here. The next showIfNeeded call is held back only by the
        // 3-day show window.
        clickSubCallback.invoke()
    }

    private fun onCancelClick() {
        Analytics.onEvent("month_upgrade_sub_dialog_cancel|月运势升级订阅弹窗点击取消")
        dismiss()
        // After this stamp, showIfNeeded returns early for 30 days, even once the 3-day show
        // window has passed.
        AppSettings.getInstance().lastMonthUpgradeCancelTime = System.currentTimeMillis()
    }

    private fun onCloseClick() {
        // Closing sends no event and writes no cancel time. Only the show time written in onShow
        // limits when the dialog appears again.
        dismiss()
    }
}
