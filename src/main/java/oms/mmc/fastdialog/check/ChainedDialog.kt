/*
 * Creates its popup once and shows it. When that popup is dismissed, it passes a target mark to
 * the next dialog and shows that one. The mark lets findDialogToShow resume a chain at the dialog
 * now due. A popup that cannot be created counts as dismissed, so the chain moves on.
 */
package oms.mmc.fastdialog.check

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupStatus
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.XPopupCallback
import oms.mmc.util.ImageSaver

/**
 * 自带链式功能的dialog
 *
 */
abstract class ChainedDialog(val activity: FragmentActivity?) {

    /**
     * 下一个dialog
     */
    private var nextDialog: ChainedDialog? = null

    // 只创建一次，之后复用
    private var popupView: BasePopupView? = null

    // 当前dialog消失后回调
    private var dismissCallback: (() -> Unit)? = null

    // 标记后指向自身，用于查找接下来要展示的dialog
    private var target: ChainedDialog? = null

    fun setNextDialog(dialog: ChainedDialog?) {
        this.nextDialog = dialog
    }

    fun show(activity: FragmentActivity?) {
        if (isActivityInvalid(activity)) return
        // A popup already in Showing status is not shown again.
        if (isPopupShowing(popupView)) return

        // Creation and listener attachment run once; if createPopup returns null, popupView stays
        // null and a later show tries again.
        if (popupView == null) {
            popupView = createPopup(activity!!)

            // 监听gone
            attachDismissListener(activity, popupView)
        }

        if (popupView != null) {
            showPopup(popupView!!)
        } else {
            onDismissed(activity)
        }
    }

    /** Closes this dialog's popup if it is showing. */
    fun dismiss() {
        if (isPopupShowing(popupView)) popupView?.dismiss()
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }

    fun markAsTarget() {
        target = this
    }

    /**
     * 创建弹窗
     */
    protected abstract fun createPopup(activity: FragmentActivity): BasePopupView?

    /**
     * 展示弹窗
     */
    protected open fun showPopup(dialog: BasePopupView) {
        dialog.show()
    }

    /**
     * 监听popup消失
     */
    protected open fun attachDismissListener(activity: FragmentActivity, view: BasePopupView?) {
        val popup = view ?: return
        // A PopupInfo is created when the popup has none, so the wrapping callback can always be
        // set.
        val info = popup.popupInfo ?: PopupInfo().also { popup.popupInfo = it }
        // Chained after the popup's own callback, which keeps working.
        val own = info.xPopupCallback
        info.xPopupCallback = object : XPopupCallback {
            override fun onCreated(popupView: BasePopupView) { own?.onCreated(popupView) }
            override fun onShow(popupView: BasePopupView) { own?.onShow(popupView) }
            override fun onDismiss(popupView: BasePopupView) {
                own?.onDismiss(popupView)
                onDismissed(activity)
            }
        }
    }

    /**
     * 当前弹窗消失
     */
    protected open fun onDismissed(activity: FragmentActivity?) {
        // The mark moves before the next show so findDialogToShow lands on the next dialog. The
        // last dialog keeps its mark, so a later showDialog shows it again.
        if (nextDialog != null) {
            nextDialog?.markAsTarget() // 标记为target
            target = null
            nextDialog?.show(activity)
        }
        // Runs after the next dialog is shown, so a removeOnDismiss dialog leaves its builder list
        // only then.
        dismissCallback?.invoke()
    }

    private fun isPopupShowing(dialog: BasePopupView?): Boolean {
        return dialog != null && dialog.popupStatus == PopupStatus.Showing
    }

    private fun isActivityInvalid(activity: FragmentActivity?): Boolean {
        return ImageSaver.isActivityFinished(activity)
    }

    fun findDialogToShow(): ChainedDialog? {
        // Recurses along nextDialog; returns null when no dialog from here on holds the mark.
        if (target != null) {
            return target
        }
        return nextDialog?.findDialogToShow()
    }
}
