/*
 * Shows a GuideDialogCard whose only action closes the popup and then passes three strings parsed
 * from data to WechatJumpHelper, together with the dialog's context.
 */
package com.wz.platform.home.ui.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ext.toJsonObjectOrNull
import com.wz.platform.base.ui.dialog.GuideDialogCard
import com.wz.platform.home.R
import com.wz.platform.home.util.WechatJumpHelper

/**
 * 课程引导加微信弹窗（ContentJumper 的 course_guide_wechat）：[data] 是企业微信获客的参数
 * {"key","defaultPath","link"}（同 guide_company_wx_link），缺省 key 为课程的 course_tab。
 */
class CourseGuideWechatDialog(context: Context, private val data: String) : CCenterPopupView(context) {

    private fun onConfirmClick() {
        dismiss()
        // When parsing yields null, every optString call is skipped and orEmpty supplies empty
        // strings; optString itself returns an empty string for a missing key, and ifEmpty then
        // turns an absent or empty key into course_tab either way.
        val json = data.toJsonObjectOrNull()
        WechatJumpHelper.getInstance().jumpToWxContact(
            context, json?.optString("key").orEmpty().ifEmpty { "course_tab" },
            json?.optString("defaultPath").orEmpty(), json?.optString("link").orEmpty()
        )
    }

    @Composable
    override fun Content() {
        GuideDialogCard(
            title = stringResource(R.string.home_course_guide_wechat_title),
            content = stringResource(R.string.home_course_guide_wechat_content),
            confirm = stringResource(R.string.home_course_guide_wechat_confirm),
            onConfirm = ::onConfirmClick
        )
    }
}
