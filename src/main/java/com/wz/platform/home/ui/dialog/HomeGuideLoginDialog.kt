/*
 * Draws a fixed 280dp white card with a bold title, centred body text, a pill-shaped login button
 * and a plain cancel line; the button closes the popup and starts the session's login flow with
 * the dialog's context, while the cancel line only closes it.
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
import com.wz.platform.home.R
import oms.mmc.compose.fast.ext.click
import user.UserSession

/**
 * 首页引导登录弹窗（GuideLoginPopup 每天最多弹出一次）
 */
class HomeGuideLoginDialog(context: Context) : CCenterPopupView(context) {

    private fun onLoginClick() {
        // The popup is dismissed before login begins, so it is gone whether or not the login
        // completes.
        dismiss()
        UserSession.getInstance().getLoginHelper().login(context)
    }

    @Composable
    override fun Content() {
        // Padding is applied after the rounded background, so the 15dp sits inside the white card;
        // Top arrangement keeps the children stacked from the top.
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
                text = stringResource(R.string.home_guide_login_title),
                fontSize = 15.sp,
                color = Color.Black,
                fontWeight = FontWeight.Bold
            )
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = stringResource(R.string.home_guide_login_content),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                color = colorResource(BaseR.color.base_color_373)
            )
            // The 25dp corner radius is half of the 50dp height, which makes the button a full
            // pill; padding comes before size, so the 15dp gap above is outside both the colour
            // and the tap area.
            Box(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .size(200.dp, 50.dp)
                    .background(
                        colorResource(BaseR.color.base_theme_color_paid),
                        shape = RoundedCornerShape(25.dp)
                    )
                    .click(::onLoginClick)
            ) {
                // align works here because the Text is a direct child of the Box.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(R.string.home_guide_login_confirm),
                    fontSize = 15.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
            // The click modifier follows the top padding, so the 10dp gap above the cancel text
            // does not react to taps.
            Text(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .click(::dismiss),
                text = stringResource(R.string.home_guide_login_cancel),
                fontSize = 14.sp,
                color = colorResource(BaseR.color.base_color_373)
            )
        }
    }
}
