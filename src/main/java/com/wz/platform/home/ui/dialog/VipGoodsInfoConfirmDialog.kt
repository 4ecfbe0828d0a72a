/*
 * Shows a centred popup in which the user checks a goods item and the delivery details before
 * confirming. The constructor supplies all seven values, and Content only reads them, so the popup
 * shows them as they were when it was built. The confirm box dismisses the popup and then calls
 * onConfirm. The layout has no cancel button.
 */
@file:OptIn(ExperimentalGlideComposeApi::class)

package com.wz.platform.home.ui.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.R as BaseR
import com.wz.platform.home.R
import oms.mmc.compose.fast.ext.click

/** 会员商品领取: the goods and the recipient's details to check before the order is sent; confirming calls [onConfirm]. */
class VipGoodsInfoConfirmDialog(
    context: Context,
    private val cover: String,
    private val title: String,
    private val username: String,
    private val phone: String,
    private val region: String,
    private val address: String,
    private val onConfirm: () -> Unit
) : CCenterPopupView(context) {

    @Composable
    override fun Content() {
        Column(
            Modifier.width(300.dp).background(Color.White, RoundedCornerShape(8.dp)).padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.goods_fetch_info_title), fontSize = 16.sp, fontWeight = FontWeight.Bold,
                color = colorResource(BaseR.color.base_color_333))
            Row(Modifier.padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                // The cover string is passed to Glide as its model. With a null contentDescription
                // the image is left out of accessibility.
                GlideImage(model = cover, contentDescription = null, modifier = Modifier.size(60.dp))
                Text(title, Modifier.padding(start = 10.dp), fontSize = 14.sp, color = colorResource(BaseR.color.base_color_333))
            }
            Column(Modifier.padding(top = 10.dp)) {
                // Region and address are joined with no separator, so region "A" and address "B"
                // show as "AB". Each of the three lines gets 4 dp above it, and an empty string
                // still takes a row.
                listOf(username, phone, region + address).forEach {
                    Text(it, Modifier.padding(top = 4.dp), fontSize = 14.sp, color = colorResource(BaseR.color.base_color_666))
                }
            }
            // The 200 × 44 dp box uses a 22 dp corner radius, half its height, so its ends are
            // fully round.
            Box(
                Modifier.padding(top = 15.dp).size(200.dp, 44.dp)
                    .background(colorResource(BaseR.color.base_theme_color_paid), RoundedCornerShape(22.dp))
                    .click {
                        // Dismissed first, then onConfirm runs, so whatever onConfirm starts comes
                        // after this popup has begun to close.
                        dismiss()
                        onConfirm()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(stringResource(R.string.goods_fetch_info_confirm), fontSize = 15.sp, color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
    }
}
