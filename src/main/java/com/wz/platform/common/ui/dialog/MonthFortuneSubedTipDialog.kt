/*
 * Shows a centred subscription notice that puts a formatted date, highlighted, between two fixed
 * text pieces. The caller gives the date and a callback when building the dialog, and neither is
 * changed later. The dialog offers two exits. The button only dismisses it. The text link below it
 * dismisses it, logs an analytics event and then runs the callback.
 */
package com.wz.platform.common.ui.dialog

import analytics.Analytics
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ext.DateExt
import com.wz.platform.common.R
import oms.mmc.compose.fast.ext.click
import java.util.Calendar

/** 月运势-已订阅提示弹窗 */
class MonthFortuneSubedTipDialog(
    context: Context,
    private val willUnlockDate: Calendar,
    private val clickSinglePayCallback: () -> Unit
) : CCenterPopupView(context) {

    @Composable
    override fun Content() {
        // Formats willUnlockDate with the year-month-day pattern given here, and does so again on
        // every recomposition. The resulting string is placed only in the middle sentence.
        val dateStr = DateExt.formatToString(willUnlockDate,"yyyy年MM月dd日")
        // Modifiers apply in order, so the background is drawn across the full 315dp width and the
        // padding then insets the content inside the white card.
        Column(
            modifier = Modifier
                .width(315.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(30.dp, 30.dp, 30.dp, 25.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the height is fixed, so FillHeight scales the image to 70dp tall and its width
            // follows the drawable's aspect ratio. The empty contentDescription gives it no label
            // for accessibility.
            Image(
                painter = painterResource(R.drawable.month_fortune_already_sub_tip_img),
                modifier = Modifier.height(70.dp),
                contentDescription = "",
                contentScale = ContentScale.FillHeight
            )
            Text(
                modifier = Modifier.padding(top = 20.dp),
                text = stringResource(R.string.month_already_sub_tip_dialog_title),
                fontSize = 22.sp,
                color = colorResource(R.color.base_color_333),
                fontWeight = FontWeight.Bold
            )
            // The sentence is tips_1, then the date, then tips_2. Only the date span is pink and
            // bold, so the two resource strings must read correctly around the date.
            val annoTxt = buildAnnotatedString {
                append(stringResource(R.string.month_already_sub_tip_dialog_tips_1))

                withStyle(SpanStyle(color = colorResource(R.color.base_elrevan_theme_pink_color), fontWeight = FontWeight.Bold)) {
                    append(dateStr)
                }

                append(stringResource(R.string.month_already_sub_tip_dialog_tips_2))
            }
            // Centre alignment keeps wrapped lines of the longer sentence centred under the title.
            Text(
                modifier = Modifier.padding(top = 20.dp),
                text = annoTxt,
                fontSize = 16.sp,
                color = colorResource(R.color.base_color_333),
                textAlign = TextAlign.Center,
            )
            // The click modifier comes after size and background, so the whole 230x50dp rounded
            // area responds to taps.
            Box(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .size(230.dp, 50.dp)
                    .background(colorResource(R.color.base_theme_color_paid), RoundedCornerShape(7.dp))
                    .click {
                        onCloseClick()
                    }
            ){
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(R.string.month_already_sub_tip_dialog_know),
                    fontSize = 17.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
            // The 5dp top padding sits outside the click area. The 15dp padding on the start, top
            // and end sits inside it, so the tap target reaches beyond the text on those three
            // sides but not below it.
            Text(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .click {
                        onPayClick()
                    }
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp),
                text = stringResource(R.string.month_already_sub_tip_dialog_pay_single),
                fontSize = 17.sp,
                color = colorResource(R.color.base_color_999),
            )
        }
    }

    /**
     * Closes the dialog without logging anything and without running clickSinglePayCallback.
     */
    private fun onCloseClick(){
        dismiss()
    }

    /**
     * The dialog is dismissed first, then the event is logged, and only then does the caller's
     * callback run. Anything the callback opens therefore starts after this popup has begun to
     * close.
     */
    private fun onPayClick(){
        dismiss()
        Analytics.onEvent("month_subed_tip_click_pay_single|已订阅弹窗点击提前查看")
        clickSinglePayCallback.invoke()
    }

}
