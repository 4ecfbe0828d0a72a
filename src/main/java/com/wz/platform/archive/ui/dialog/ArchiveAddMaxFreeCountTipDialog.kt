/*
 * Shows a centered popup telling the user that the free archive limit has been reached. It offers
 * a button that leads to the VIP home tab, with a close icon below. The limit is read once, when
 * the dialog is constructed, from the remote "vip_config" JSON string; the fallback string passed
 * to that lookup carries 3. The limit is then inserted into the tips text. Showing the popup and
 * each button click log an analytics event, and both buttons dismiss the dialog.
 */
package com.wz.platform.archive.ui.dialog

import analytics.Analytics
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import config.ApiClient
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.archive.R
import com.wz.platform.base.ext.getIntFromJson
import oms.mmc.compose.fast.ext.click
import service.hub.ServiceHub

/**
 * 添加档案达到免费上限后的提示弹窗
 */
internal class ArchiveAddMaxFreeCountTipDialog(context: Context) : CCenterPopupView(context) {

    /**
     * 免费档案的最大数量
     */
    private val maxFreeCount = ApiClient.getInstance()
        .getString("vip_config", "{\"maxFreeArchiveCount\":3}")!!
        .getIntFromJson("maxFreeArchiveCount")

    /**
     * Runs each time the popup appears, logging the show event after the base class has done its
     * own handling.
     */
    override fun onShow() {
        super.onShow()
        Analytics.onEvent("archive_max_count_dialog_show|档案已满提示弹窗显示")
    }

    /**
     * Lays out a left-aligned column holding the white 315dp card and, under it, a close icon that
     * centers itself through its own align modifier.
     */
    @Composable
    override fun Content() {
        // Read once here so that the buy button's background uses the paid theme color.
        val dialogThemeColor = colorResource(id = R.color.base_theme_color_paid)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The card pads 40dp on each side, so the full-width buy button inside it ends up 315
            // - 80 = 235dp wide.
            Column(
                modifier = Modifier
                    .width(315.dp)
                    .background(color = Color.White, shape = RoundedCornerShape(7.dp))
                    .padding(horizontal = 40.dp, vertical = 25.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 标题
                Text(
                    text = stringResource(id = R.string.archive_max_free_title),
                    color = colorResource(id = R.color.base_color_333),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                // 提示文字
                Text(
                    text = stringResource(id = R.string.archive_max_free_tips, maxFreeCount),
                    modifier = Modifier.padding(vertical = 18.dp),
                    color = colorResource(id = R.color.base_color_333),
                    fontSize = 15.sp,
                )
                // 购买
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(color = dialogThemeColor, shape = RoundedCornerShape(7.dp))
                        .click { onAddClick() }
                ) {
                    // The label and the arrow share the Box. The label is centered, while the
                    // arrow is pinned to the end and pushed 60dp inward so it sits beside the
                    // text.
                    Text(
                        text = stringResource(id = R.string.archive_max_free_buy_vip),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.archive_confirm_btn_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 60.dp)
                            .width(10.dp),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
            // 关闭按钮
            Image(
                painter = painterResource(id = R.drawable.bc_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 25.dp)
                    .size(27.dp)
                    .click { onCancelClick() }
            )
        }
    }

    /**
     * 取消点击
     */
    private fun onCancelClick() {
        // Cancel logs before dismissing and leads nowhere else, unlike the buy button.
        Analytics.onEvent("archive_max_count_dialog_click_cancel|档案已满提示弹窗点击取消")
        dismiss()
    }

    /**
     * 添加档案点击
     */
    private fun onAddClick() {
        // Dismisses first, then logs and asks the home service to open the "vip" tab with the
        // popup's context. Because homeService is reached through a safe call, nothing opens when
        // it is null.
        dismiss()
        Analytics.onEvent("archive_max_count_dialog_click_add|档案已满提示弹窗点击添加")
        ServiceHub.getInstance().homeService?.openHomeTab(context, "vip", "")
    }
}
