/*
 * Shows a GuideDialogCard: confirm closes the popup and opens the archive add-or-select flow,
 * close only dismisses; the flow's callback shows the spinner, reloads the archive manager and
 * hides the spinner from the reload callback.
 */
package com.wz.platform.home.ui.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.archive.ContactArchiveManager
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.base.ui.dialog.GuideDialogCard
import com.wz.platform.base.util.LoadingView
import com.wz.platform.home.R

/**
 * 空档案引导弹窗：没有档案或只有示例档案时，引导添加或选择档案；选定的档案成为默认档案，
 * 回来后重新载入档案（[loadingView] 在载入期间转圈）。
 */
class EmptyArchiveGuideAddDialog(
    context: Context,
    private val loadingView: LoadingView?
) : CCenterPopupView(context) {

    private fun onAddClick() {
        dismiss()
        ArchiveIntentHelper.goArchiveAddOrSelect(context, fromType = "select_with_change_default") {
            // A null loadingView skips both spinner calls, but the reload still runs.
            loadingView?.showLoading()
            // The spinner is hidden only from the reload callback, so it stays up until the reload
            // reports back.
            ContactArchiveManager.getInstance().reloadWithCallback { loadingView?.dismiss() }
        }
    }

    @Composable
    override fun Content() {
        GuideDialogCard(
            title = stringResource(R.string.home_empty_archive_guide_title),
            content = stringResource(R.string.home_empty_archive_guide_content),
            confirm = stringResource(R.string.home_empty_archive_guide_confirm),
            close = stringResource(R.string.home_guide_close),
            onConfirm = ::onAddClick,
            onClose = { dismiss() }
        )
    }
}
