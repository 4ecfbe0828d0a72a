/*
 * Base for dialog managers whose queue comes from loaded ad data. showDialogs asks BCDialogManager
 * for the list, and BuilderCallback stores the resulting builder in the builder field before
 * calling show. createBuilder copies that stored builder's dialogs into a new builder.
 * dialogInstance, openDialogAction and openPageAction are open hooks: the defaults return null or
 * pass to the global hooks.
 */
package oms.mmc.bcdialog.manager

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import oms.mmc.bcdialog.BCDialog
import bcdialog.config.BCDialogConfig
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fastdialog.check.BaseDialogManager
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.repository.dto.model.AdClickModel
import oms.mmc.repository.dto.model.BCData

abstract class BaseAdDialogManager : BaseDialogManager() {

    /**
     * Null until a BuilderCallback has run. While it is null, createBuilder returns an empty
     * builder.
     */
    internal var builder: BaseMultiDialogManager.Builder? = null

    override fun createBuilder(activity: FragmentActivity?): BaseMultiDialogManager.Builder {
        return BaseMultiDialogManager.Builder().apply {
            // Each call returns a new builder holding the stored dialogs in their order. It stays
            // empty if there is no stored builder or it has no dialogs.
            builder?.dialogs?.let { dialogs ->
                for (it in dialogs) {
                    addDialog(it)
                }
            }
        }
    }

    /**
     * Loads the dialogs configured for config.content; BuilderCallback stores them and shows them in turn.
     */
    fun showDialogs(activity: FragmentActivity, config: BCDialogConfig) {
        // The callback runs once the repository load answers. If dialogs are switched off
        // app-wide, it gets an empty builder at once.
        BCDialogManager.getDialogCheckList(activity, config, BuilderCallback(this, activity))
    }

    /**
     * 创建自定义弹窗，默认返回null
     * @param data 广告数据
     */
    internal open fun dialogInstance(
        activity: FragmentActivity?,
        config: BCDialogConfig,
        data: BCData
    ): BCDialog? {
        // Default for subclasses that build no dialog of their own.
        return null
    }

    /**
     * 打开弹窗，交由全局回调处理
     * @param activity 用于跳转的activity
     * @param bcData 广告数据
     */
    internal open fun openDialogAction(activity: Activity?, bcData: BCData) {
        // Nothing happens when no global dialog hook is set.
        BCDialogConfig.globalDialogHook?.invoke(activity, bcData)
    }

    /**
     * 打开页面，交由全局回调处理
     * @param activity  用于跳转的activity
     * @param model 点击数据
     */
    internal open fun openPageAction(
        activity: Activity?,
        model: AdClickModel?,
    ) {
        // Nothing happens when no global page hook is set.
        BCPageConfig.globalPageHook?.invoke(activity, model)
    }
}
