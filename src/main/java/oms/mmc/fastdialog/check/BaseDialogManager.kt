/*
 * Builds a chain through the subclass and shows it under key "fast", replacing any builder already
 * stored under that key.
 */
package oms.mmc.fastdialog.check

import androidx.fragment.app.FragmentActivity

/**
 * 用于单个链式弹窗。
 *
 */
abstract class BaseDialogManager : BaseMultiDialogManager() {

    fun show(activity: FragmentActivity?) {
        buildAndShow(activity, "fast") {
            createBuilder(activity)
        }
    }

    protected abstract fun createBuilder(activity: FragmentActivity?): Builder
}
