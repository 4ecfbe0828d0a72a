/*
 * Shows a GuideDialogCard with the score in its title; showDialog is overridden to record the time
 * before display, and confirm closes the popup and opens the ying_cai_shen module through
 * ContentJumper.
 */
package com.wz.platform.home.ui.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.tools.common.AppPrefs
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ui.dialog.GuideDialogCard
import com.wz.platform.home.R
import com.wz.platform.home.controler.ContentJumper

/**
 * 今日运势偏低（[score] 分）时引导去迎财神；显示即记下今天，当天不再弹出。
 */
class LowFortuneScoreGuideDialog(context: Context, private val score: Int) : CCenterPopupView(context) {

    override fun showDialog() {
        // Stored as epoch milliseconds before super.showDialog, so the stamp exists as soon as the
        // dialog appears, whichever button the user then taps.
        AppPrefs.instance.lastLowScoreGuideDialogTime = System.currentTimeMillis()
        super.showDialog()
    }

    @Composable
    override fun Content() {
        GuideDialogCard(
            title = stringResource(R.string.home_low_score_guide_title, score),
            content = stringResource(R.string.home_low_score_guide_content),
            confirm = stringResource(R.string.home_low_score_guide_confirm),
            close = stringResource(R.string.home_guide_close),
            onConfirm = {
                dismiss()
                ContentJumper.instance.openModule(context, "ying_cai_shen", null)
            },
            onClose = { dismiss() }
        )
    }
}
