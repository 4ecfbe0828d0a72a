/*
 * Shows a small popup menu anchored below a given view, listing the labelled actions passed in.
 * Each pair's label becomes a row in a white rounded column 100dp wide, in list order.
 * showAttachedTo builds the XPopup placement and shows this same instance. A tap on a row goes
 * from MenuItem through onItemClick to onMenuItemClick, and each of these calls dismiss before the
 * pair's action runs.
 */
package com.wz.platform.common.ui.dialog

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lxj.xpopup.enums.PopupPosition
import com.velviria.composedialog.core.CAttachPopupView
import com.wz.platform.base.R
import com.lxj.xpopup.XPopup
import oms.mmc.compose.fast.ext.click
import oms.mmc.util.UiUtils

/**
 * List order is display order. Duplicate labels appear as separate rows, and an empty list shows
 * no rows.
 */
class ZWBZAnalysisCommonMenuDialog(context: Context, private val menuList: List<Pair<String,() -> Unit>>): CAttachPopupView(context) {

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier.width(100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(6.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each row's click lambda wraps the pair's action in onMenuItemClick rather than
                // passing the action straight to MenuItem.
                menuList.forEach { menu ->
                    MenuItem(menu.first) {
                        onMenuItemClick(menu.second)
                    }
                }
            }
        }

    }

    fun showAttachedTo(attachView: View){
        // offsetY takes pixels, so the 10dp gap is converted first. On a density-3 screen, for
        // example, this is 30px below the anchor.
        XPopup.Builder(context).atView(attachView).popupPosition(PopupPosition.Bottom).offsetY(UiUtils.dpToPx(context, 10f)).asCustom(this).show()
    }

    /**
     * Runs as the onClick that onItemClick invokes. It calls dismiss and then runs the menu
     * action.
     */
    private fun onMenuItemClick(clickFunction: () -> Unit) {
        dismiss()
        clickFunction.invoke()
    }

    @Composable
    fun MenuItem(text: String, onClick: () -> Unit) {
        // Padding comes before background and click, so the 15dp above and below the text
        // is neither white nor tappable.
        Text(
            modifier = Modifier
                .padding(top = 15.dp, bottom = 15.dp)
                .background(Color.White)
                .click {
                    onItemClick(onClick)
                },
            text = text,
            fontSize = 14.sp,
            color = colorResource(R.color.base_color_373),
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Called from the row's click. It dismisses and then invokes the lambda that Content supplied.
     */
    private fun onItemClick(onClick: () -> Unit) {
        dismiss()
        onClick.invoke()
    }
}
