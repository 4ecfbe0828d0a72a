package com.wz.platform.home.ui.dialog

import android.content.Context
import androidx.compose.foundation.background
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
import com.wz.platform.base.ext.toJsonObjectOrNull
import com.wz.platform.home.R
import com.wz.platform.home.util.WechatJumpHelper
import oms.mmc.compose.fast.ext.click

/**
 * 课程引导加微信弹窗（ContentJumper 的 course_guide_wechat）：[data] 是企业微信获客的参数
 * {"key","defaultPath","link"}（同 guide_company_wx_link），缺省 key 为课程的 course_tab。
 */
class CourseGuideWechatDialog(context: Context, private val data: String) : CCenterPopupView(context) {

    private fun onConfirmClick() {
        dismiss()
        val json = data.toJsonObjectOrNull()
        WechatJumpHelper.getInstance().jumpToWxContact(
            context, json?.optString("key").orEmpty().ifEmpty { "course_tab" },
            json?.optString("defaultPath").orEmpty(), json?.optString("link").orEmpty()
        )
    }

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .width(280.dp)
                .background(Color.White, shape = RoundedCornerShape(8.dp))
                .padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = stringResource(R.string.home_course_guide_wechat_title),
                fontSize = 15.sp,
                color = colorResource(BaseR.color.black),
                fontWeight = FontWeight.Bold
            )
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = stringResource(R.string.home_course_guide_wechat_content),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                color = colorResource(BaseR.color.base_color_373)
            )
            Box(
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 10.dp)
                    .size(200.dp, 50.dp)
                    .background(colorResource(BaseR.color.base_theme_color_paid), RoundedCornerShape(25.dp))
                    .click(::onConfirmClick),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.home_course_guide_wechat_confirm),
                    fontSize = 15.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
