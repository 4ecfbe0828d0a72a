package oms.mmc.bcdialog.manager

import androidx.fragment.app.FragmentActivity
import oms.mmc.bcdialog.check.BCDialogCheck
import bcdialog.config.BCDialogConfig
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.repository.dto.model.BCData
import oms.mmc.repository.dto.model.BCModel
import oms.mmc.repository.BCRepository

object BCDialogManager : BaseMultiDialogManager() {

    /**
     * 获取广告弹窗列表
     * @param activity            界面
     * @param config              弹窗配置
     * @param callback            获取到弹窗列表后的回调
     * @param filterHandler       弹窗数据列表回调
     */
    @JvmStatic
    fun getDialogCheckList(
        activity: FragmentActivity?,
        config: BCDialogConfig,
        callback: (Builder) -> Unit,
        filterHandler: ((List<BCData>) -> Unit)? = null
    ) {
        with(config) {
            // With the dialogs switched off app-wide, the callback gets an empty builder.
            if (!BCDialogConfig.globalEnabled) return callback(Builder())
            BCRepository.loadModel(content) { bcModel: BCModel? ->
                val builder = Builder()
                // A null model, data or list leaves the builder empty, and callback still receives
                // it.
                bcModel?.run {
                    // Auto-dismiss follows the click-intercept flag and defaults to true when data
                    // is missing. It is set on the shared config, so every check built below sees
                    // it.
                    config.setAutoDismiss(data?.isClickIntercept ?: true)
                    data?.list?.let { list ->
                        filterHandler?.invoke(list)
                        for (bcData in list) {
                            builder.addDialog(
                                BCDialogCheck(
                                    activity,
                                    config,
                                    bcData,
                                )
                            )
                        }
                    }
                }
                callback(builder)
            }
        }
    }

    /**
     * Loads the dialogs configured for config.content and shows them in turn, queued under that key.
     */
    @JvmStatic
    fun showDialogs(activity: FragmentActivity, config: BCDialogConfig) {
        if (BCDialogConfig.globalEnabled) BCRepository.loadModel(config.content, callback = ShowDialogCallback(activity, config))
    }
}
