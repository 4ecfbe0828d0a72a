/*
 * Shows a small dropdown menu drawn with Compose inside an XPopup attach popup, anchored below a
 * given view. showAt builds the popup with this instance as its custom content, and Content draws
 * an arrow above a white card of rows. The rows appear only while PaidStateManager reports the
 * state as unlocked; otherwise the card stays empty. Every row click dismisses the popup first and
 * then reports the choice through one of the two callbacks. Those callbacks must be assigned
 * before the user taps a row to receive anything.
 */
package com.wz.platform.bazi.ui.dialog

import android.annotation.SuppressLint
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
import com.wz.platform.bazi.R
import com.wz.platform.base.R as BaseR
import com.lxj.xpopup.XPopup
import oms.mmc.compose.fast.ext.click
import oms.mmc.util.UiUtils
import app.vip2.PaidStateManager

/**
 * The lint check is suppressed because the constructor takes extra arguments besides context;
 * showPanType decides whether the mode toggle row is drawn, and xipanDetailed decides its label
 * and the value it reports.
 */
@SuppressLint("ViewConstructor")
class PanPaiPanSettingMenuDialog(
    context: Context,
    private val showPanType: Boolean,
    private val xipanDetailed: Boolean,
) : CAttachPopupView(context) {

    /**
     * Both callbacks may be null; a click then still dismisses but reports nothing.
     */
    var clickCallback: ((String) -> Unit)? = null
    /**
     * Receives the requested detail mode, which is always the opposite of the xipanDetailed value
     * this instance was built with.
     */
    var clickPanTypeChangeCallback: ((Boolean) -> Unit)? = null

    /**
     * xipanDetailed is a constructor value, so the row label does not change after a click; for
     * example, when it is true, every click reports false.
     */
    private fun onPanTypeClick() {
        dismiss()
        clickPanTypeChangeCallback?.invoke(!xipanDetailed)
    }

    /**
     * The tab rows report fixed string keys, so receivers must match exactly "common", "xipan" or
     * "mingpan".
     */
    private fun onCommonTabClick() {
        dismiss()
        clickCallback?.invoke("common")
    }

    private fun onXipanTabClick() {
        dismiss()
        clickCallback?.invoke("xipan")
    }

    private fun onMingpanTabClick() {
        dismiss()
        clickCallback?.invoke("mingpan")
    }

    @Composable
    override fun Content() {

        // The value is read each time Content composes; when it is locked, no rows are drawn and
        // only the arrow and the padded empty card remain.
        val isLocked = PaidStateManager.getInstance().isLocked

        Column(
            modifier = Modifier.width(88f.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The arrow is aligned to the end edge with 17dp of padding so it points up toward the
            // anchor view.
            Image(
                painter = painterResource(id = R.drawable.pan_total_menu_dialog_arrow),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 17f.dp)
            )
            // The white rounded card fills the 88dp width and adds 10dp above the first row and
            // below the last.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color(0xffffffff),
                        shape = RoundedCornerShape(6f.dp)
                    )
                    .padding(top = 10f.dp,bottom = 10f.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val spanColor = colorResource(BaseR.color.base_color_373)
                // Padding comes before height, so each divider takes 20.5dp of vertical space, and
                // its grey 0.5dp line is 48dp wide (88 minus 20 on each side).
                val spanSpaceModifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20f.dp, top = 10f.dp, end = 20f.dp, bottom = 10f.dp)
                    .height(0.5f.dp)
                    .background(color = Color(0xfff1f2f6))
                if (!isLocked) {

                    // The label names the current mode, detailed or simple, not the mode a click
                    // will switch to.
                    if (showPanType) {
                        val text = if (xipanDetailed) {
                            stringResource(R.string.pan_xipan_xiangxi)
                        } else {
                            stringResource(R.string.pan_xipan_simple)
                        }
                        Text(
                            text = text,
                            modifier = Modifier.click { onPanTypeClick() },
                            color = spanColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // Each row is followed by a divider except the last one, mingpan.
                        Box(modifier = spanSpaceModifier)
                    }

                    Text(
                        text = stringResource(R.string.pan_setting_tab_common),
                        modifier = Modifier.click { onCommonTabClick() },
                        color = spanColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Box(modifier = spanSpaceModifier)

                    Text(
                        text = stringResource(R.string.pan_setting_tab_xipan),
                        modifier = Modifier.click { onXipanTabClick() },
                        color = spanColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Box(modifier = spanSpaceModifier)

                    Text(
                        text = stringResource(R.string.pan_setting_tab_mingpan),
                        modifier = Modifier.click { onMingpanTabClick() },
                        color = spanColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )


                }
            }
        }

    }


    /**
     * The popup opens below attachView, shifted 10dp down after dp-to-px conversion, over a dimmed
     * shadow background.
     */
    fun showAt(attachView: View) {
        XPopup.Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Bottom)
            .offsetY(UiUtils.dpToPx(context, 10f))
            .hasShadowBg(true)
            .asCustom(this@PanPaiPanSettingMenuDialog)
            .show()
    }

}
