/*
 * Starts the archive screens with Intents and passes their options as extras: "fromType",
 * "originSelectedArchiveId" and "isOpenSearch". goArchiveAddOrSelect is the only one that can
 * report a result, using getResultHelper on a FragmentActivity; the other methods just call
 * startActivity.
 */
package com.wz.platform.archive.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.wz.platform.archive.ui.activity.ArchiveAddOrSelectActivity
import com.wz.platform.archive.ui.activity.ArchiveListActivity
import com.wz.platform.archive.ui.activity.HePanArchiveListActivity
import oms.mmc.actresult.core.getResultHelper
import oms.mmc.actresult.launcher.IntentLauncher

object ArchiveIntentHelper {

    /**
     * 档案
     * @param originArchiveId  从哪个档案过来的
     * @param fromType  跳转来源类型
     * @param callback 返回 RESULT_OK 时回调
     */
    fun goArchiveAddOrSelect(
        context: Context,
        originArchiveId: String = "",
        fromType: String = "just_add",
        launcher: IntentLauncher? = null,
        callback: ((Intent?) -> Unit)? = null,
    ) {
        // Both extras are always written, so with the default arguments the screen gets "just_add"
        // and an empty id.
        val intent = Intent(context, ArchiveAddOrSelectActivity::class.java)
        val bundle = Bundle()
        bundle.putString("fromType", fromType)
        bundle.putString("originSelectedArchiveId", originArchiveId)
        intent.putExtras(bundle)
        // The result callback can fire only for a FragmentActivity context and only on RESULT_OK.
        // Other contexts start the screen plainly, so callback is never called.
        if (context is FragmentActivity) {
            // getResultHelper is called with a safe call. If it returns null, the activity is not
            // started at all and callback never runs.
            getResultHelper(context)?.launch(intent) { result ->
                val resultCode = result.resultCode
                val data = result.data
                // Cancelled or other non-OK results are dropped; the data passed on may itself be
                // null.
                if (resultCode == Activity.RESULT_OK) {
                    callback?.invoke(data)
                }
            }
        } else {
            context.startActivity(intent)
        }
    }

    /**档案列表*/
    fun goArchiveList(context: Context) {
        val intent = Intent(context, ArchiveListActivity::class.java)
        context.startActivity(intent)
    }

    fun openSearch(activity: FragmentActivity) {
        val bundle = Bundle()
        // Opens the same screen as goArchiveList, plus this flag.
        bundle.putBoolean("isOpenSearch", true)
        Intent(activity, ArchiveListActivity::class.java).apply {
            putExtras(bundle)
        }.run { activity.startActivity(this) }
    }

    /**合盘的档案列表*/
    fun goHePanArchiveList(activity: FragmentActivity, fromType: String) {
        val intent = Intent(activity, HePanArchiveListActivity::class.java)
        val bundle = Bundle()
        // This uses the same "fromType" key that HePanArchiveListFragment reads from its arguments
        // to pick the chart service.
        bundle.putString("fromType", fromType)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

}
