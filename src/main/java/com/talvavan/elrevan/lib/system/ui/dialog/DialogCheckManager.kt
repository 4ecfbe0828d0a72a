/*
 * Fetches the dialog list for the home position from BCDialogManager and shows it through
 * BaseMultiDialogManager under the launchDialogWithoutFirst key, with DialogCallback tracking page
 * time and clicks. showDialogFunc1 sets up the request with a user id provider, the callback and
 * ad-click routing. When the list returns, createMultiBuilder copies its dialogs into a new
 * Builder and appends a fresh callback at the end. A single shared instance is exposed through the
 * companion.
 */
package com.talvavan.elrevan.lib.system.ui.dialog

import account.AccountHelper
import adclick.AdClickManager
import analytics.Analytics
import androidx.fragment.app.FragmentActivity
import bcdialog.config.BCDialogConfig
import callback.DialogCallbackBase
import com.umeng.analytics.MobclickAgent
import stat.StatKeys
import oms.mmc.bcdialog.manager.BCDialogManager
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import oms.mmc.repository.dto.model.BCData

class DialogCheckManager : BaseMultiDialogManager() {

    private class DialogCallback internal constructor(activity: FragmentActivity?) :
        DialogCallbackBase(activity) {
        /**
         * onDialogShow and onDialogEnd pair a page start and end for HOME_PAGE, so time spent on
         * the dialog is recorded as that page.
         */
        override fun onDialogShow(data: BCData) {
            MobclickAgent.onPageStart(StatKeys.HOME_PAGE)
        }

        override fun onDialogClick(data: BCData) {
            val trackPoint = data.trackPoint
            EventLogger.EventTrackerHolder.getInstance().onEvent(activity, StatKeys.HOME_PAGE_IF_DETAILS, "true")
            // The trackPoint event is sent only when the point is present and non-empty. The
            // HOME_PAGE_IF_DETAILS event above is sent on every click.
            if (null != trackPoint && trackPoint.isNotEmpty()) {
                Analytics.onEvent("home_dialog_click_function", trackPoint)
            }
            // Any global hook set on BCDialogConfig runs last, after both analytics calls. With
            // none set, nothing more happens.
            BCDialogConfig.globalDialogHook?.invoke(activity, data)
        }

        override fun onDialogEnd(data: BCData) {
            MobclickAgent.onPageEnd(StatKeys.HOME_PAGE)
        }
    }

    fun dismissCommonDialogs(activity: FragmentActivity?) {
        BaseMultiDialogManager.dismissDialogs(activity, "commonDialogList")
    }

    private fun createMultiBuilder(
        activity: FragmentActivity?,
        builder: Builder?
    ): Builder {
        val multiBuilder = Builder()
        val dialogCallback =
            DialogCallback(activity)
        // A null builder leaves only the callback in the result.
        val builders = builder?.dialogs
        builders?.forEach { multiBuilder.addDialog(it) }
        multiBuilder.addDialog(dialogCallback)
        return multiBuilder
    }

    /**
     * Requests the dialog for the "elrevan_gm_home" position. Once it returns, the collected dialogs
     * are launched under "launchDialogWithoutFirst".
     */
    fun showDialogFunc1(activity: FragmentActivity?) {
        val manager = BCDialogConfig()
        manager.setPositionKey("elrevan_gm_home")
        manager.setUserIdProvider { AccountHelper.getInstance().getUserId() }
        manager.setCallback(
            DialogCallback(
                activity
            )
        )
        manager.setOnAdClickListener(
            { block: AdBlockModel,
              index: Int,
              model: AdContentModel?
              ->
                if (index == -1) {
                    AdClickManager.getInstance().onAdClick(activity, block)
                } else {
                    AdClickManager.getInstance().onAdClick(activity, model)
                }
            }
        )
        BCDialogManager.getDialogCheckList(activity, manager, { builder ->
            BaseMultiDialogManager.buildAndShow(activity, "launchDialogWithoutFirst") {
                createMultiBuilder(
                    activity,
                    builder
                )
            }
        })
    }

    companion object {
        @JvmField
        val instance = DialogCheckManager()
    }
}
