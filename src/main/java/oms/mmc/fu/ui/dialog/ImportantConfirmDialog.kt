/*
 * Shows a modal, centered confirmation popup with a title, a message and two buttons, drawn with
 * Compose inside an XPopup center popup view. The companion helpers fill it from string resources
 * and call show. That show call sets up an XPopup builder so back presses and outside taps cannot
 * close it, then defers to the base show. Each button first dismisses the popup and then runs its
 * callback. The cancel callback is optional and is skipped when null.
 */
package oms.mmc.fu.ui.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lxj.xpopup.core.BasePopupView
import com.velviria.composedialog.core.CCenterPopupView
import oms.mmc.compose.fast.ext.click
import oms.mmc.fu.R
import com.lxj.xpopup.XPopup
import app.resource.SpanUtils

/**
 * Title, content and both labels are shown exactly as passed in. The confirm callback is required,
 * while a null cancelCallback makes the cancel button only close the popup.
 */
class ImportantConfirmDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancelBtnStr: String,
    private val confirmBtnStr: String,
    private val confirmCallback: () -> Unit,
    private val cancelCallback: (() -> Unit)?
) : CCenterPopupView(context) {

    companion object {

        /**
         * Uses the generic tips, cancel and ok strings and passes null for the cancel callback, so
         * tapping cancel just closes the dialog.
         */
        fun showDefaultConfirm(context: Context, confirmCallback: () -> Unit) {
            ImportantConfirmDialog(
                context,
                SpanUtils.getStringRes(R.string.fy_base_tips),
                SpanUtils.getStringRes(R.string.fy_fu_qianming_notice_6),
                SpanUtils.getStringRes(R.string.fy_base_cancel),
                SpanUtils.getStringRes(R.string.fy_base_ok),
                confirmCallback,
                null
            ).show()
        }

        /**
         * Works like showDefaultConfirm but uses its own four strings and a required cancel
         * callback, which runs after the cancel button closes the popup.
         */
        fun showConfirmAndCancel(
            context: Context,
            confirmCallback: () -> Unit,
            cancelCallback: () -> Unit
        ) {
            ImportantConfirmDialog(
                context,
                SpanUtils.getStringRes(R.string.fy_huafu_tip1),
                SpanUtils.getStringRes(R.string.fy_huafu_tip2),
                SpanUtils.getStringRes(R.string.fy_huafu_tip3),
                SpanUtils.getStringRes(R.string.fy_huafu_tip4),
                confirmCallback,
                cancelCallback
            ).show()
        }
    }

    /**
     * The builder result is not kept; asCustom(this) attaches its settings to this view. With back
     * press and outside touch turned off, only the two buttons can close the popup.
     * isDestroyOnDismiss(true) asks XPopup to destroy the view once it is dismissed.
     */
    override fun show(): BasePopupView {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
        return super.show()
    }

    @Composable
    override fun Content() {
        // The first 25dp padding comes before the background, so it acts as an outer margin around
        // the brown gradient card. The later 20dp padding is the inner spacing around the text and
        // buttons.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, end = 25.dp)
                .background(
                    brush = Brush.verticalGradient(listOf(Color(0xFFA05217), Color(0xFF813D09))),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(all = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(top = 5.dp),
                color = Color(0xFFFDF263),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // fillMaxWidth lets a long message wrap across the whole card width instead of being
            // centered by the column's horizontal alignment.
            Text(
                text = content,
                modifier = Modifier.fillMaxWidth().padding(top = 23.dp),
                color = Color(0xFFFDF263),
                fontSize = 15.sp
            )

            // Both button boxes use weight(1f), so they split equally the width left after the
            // 15dp spacer. fillMaxHeight makes each of them the row's fixed 40dp tall.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 38.dp)
                    .height(40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 取消按钮
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .border(width = 0.8.dp, color = Color(0xFFFDF263), shape = RoundedCornerShape(20.dp))
                        .click {
                            // dismiss runs before the callback, so any follow-up work the callback
                            // starts comes after this popup has been asked to close.
                            dismiss()
                            cancelCallback?.invoke()
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Modifier.align(Alignment.Center) overrides the box's TopStart content
                    // alignment, so the label sits in the middle of the outlined button.
                    Text(
                        text = cancelBtnStr,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFFFDF263),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(Modifier.width(15.dp))

                // 确定按钮
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(
                            brush = Brush.verticalGradient(listOf(Color(0xFFFFF89D), Color(0xFFFDF263))),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .click {
                            dismiss()
                            // Same order as cancel: the popup is dismissed first, then the
                            // required confirm callback always runs.
                            confirmCallback.invoke()
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = confirmBtnStr,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFF813D09),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
