/*
 * Shows a small attached popup menu with three bold text entries whose taps report "day", "month"
 * or "year" to a caller-supplied callback. showAt places the popup below a given view, and Content
 * draws an arrow image above a white rounded card. Each entry handler closes the popup before
 * invoking the callback. When PaidStateManager reports the locked state, the card is drawn empty
 * and no choice can be made.
 */
package com.wz.platform.bazi.ui.dialog

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lxj.xpopup.enums.PopupPosition
import com.velviria.composedialog.core.CAttachPopupView
import com.wz.platform.base.R.color
import com.wz.platform.bazi.R.drawable
import com.wz.platform.bazi.R.string
import com.lxj.xpopup.XPopup
import oms.mmc.compose.fast.ext.click
import oms.mmc.util.UiUtils
import app.vip2.PaidStateManager

class PanAnalysisMenuDialog(context: Context) : CAttachPopupView(context) {

    /**
     * Set this before the user taps an entry. While it is null, a tap only closes the popup.
     */
    var clickFortuneCallback: ((String) -> Unit)? = null

    /**
     * The popup is dismissed first, then the choice is reported. The month and year handlers
     * follow the same order and differ only in the string they pass.
     */
    private fun onDayClick() {
        dismiss()
        clickFortuneCallback?.invoke("day")
    }

    private fun onMonthClick() {
        dismiss()
        clickFortuneCallback?.invoke("month")
    }

    private fun onYearClick() {
        dismiss()
        clickFortuneCallback?.invoke("year")
    }

    @Composable
    override fun Content() {
        // This is read once per composition. When it is true, the card keeps only its 10dp
        // vertical padding and shows no entries.
        val isLocked: Boolean = PaidStateManager.getInstance().isLocked
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.width(88.dp)
        ) {
            // The arrow is pushed to the right edge and inset 17dp, so it sits above the card's
            // right side rather than centred.
            Image(
                painter = painterResource(id = drawable.pan_total_menu_dialog_arrow),
                contentDescription = "",
                modifier = Modifier.align(Alignment.End).padding(end = 17.dp)
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth().background(Color(0xFFFFFFFF), RoundedCornerShape(6.dp))
                    .padding(top = 10.dp, bottom = 10.dp)
            ) {
                // Both dividers share this modifier. Padding comes before height and background,
                // so the grey fill covers only the 0.5dp line, inset 20dp on each side with 10dp
                // of space above and below.
                val dividerModifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 10.dp, start = 20.dp, end = 20.dp)
                    .height(0.5.dp).background(Color(0xFFF1F2F6))
                val fontColor = colorResource(id = color.base_color_373)
                val fontSize = 14.sp
                val fontWeight = FontWeight.Bold

                // The three entries and both dividers are composed only for the unlocked state.
                if (!isLocked) {

                    Text(
                        text = stringResource(id = string.pan_total_menu_fortune_daily),
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        color = fontColor,
                        modifier = Modifier.click { onDayClick() })

                    Box(modifier = dividerModifier)

                    Text(
                        text = stringResource(id = string.pan_total_menu_fortune_month),
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        color = fontColor,
                        modifier = Modifier.click { onMonthClick() })

                    Box(modifier = dividerModifier)

                    Text(
                        text = stringResource(id = string.pan_total_menu_fortune_year),
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        color = fontColor,
                        modifier = Modifier.click { onYearClick() })
                }

            }
        }
    }

    /**
     * The builder anchors the popup to attachView, opens it below the view and offsets it
     * vertically by 10dp converted to pixels. Passing this to asCustom makes this instance, with
     * its current callback, the popup that is shown.
     */
    fun showAt(attachView: View) {
        XPopup
            .Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Bottom)
            .offsetY(UiUtils.dpToPx(context, 10f))
            .asCustom(this)
            .show()
    }


}
