/*
 * Builds explicit intents for the detail, home, personal-centre and HuaFu screens and starts them.
 * The detail and HuaFu paths first check the context. From a FragmentActivity they launch through
 * the result helper and hand the returned result code and data to the optional callback. From any
 * other context they use plain startActivity, and the callback is never called. The openDetail
 * variants differ only in the fixed origin source they pass: 2 from openDetailFromSource and 1
 * from openDetailWithOperation.
 */
package oms.mmc.fu.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import oms.mmc.actresult.core.getResultHelper
import oms.mmc.fu.huafuhuanyuan.HuaFuActivity
import oms.mmc.fu.ui.activity.LfDetailActivity
import oms.mmc.fu.ui.activity.LfHomeActivity
import oms.mmc.fu.ui.activity.LfMineActivity

/**
 * <pre>
 * @description: 统一管理Activity跳转
 * </pre>
 */
object LfIntentHelper {

    /**
     * 详情页通用跳转
     *
     * @param originSource    详情页来源
     * @param operationType   快捷操作类型，为-1时不传递
     */
    @JvmStatic
    fun openDetail(
        context: Context,
        amuletId: String,
        originSource: Int = 1,
        operationType: Int = -1,
        listId: String? = null,
        callback: ((Int, Intent?) -> Unit)? = null
    ) {
        val intent = Intent(context, LfDetailActivity::class.java).apply {
            putExtra("extra_amulet_id", amuletId)
            putExtra("extra_go_detail_origin_source", originSource)
            // 用户操作
            if (operationType != -1) {
                // The operation extra is left out entirely when the type is -1, so the detail
                // screen finds no key rather than a sentinel value.
                putExtra(
                    "extra_go_detail_operation_type",
                    operationType
                )
            }

            // 心愿单ID
            if (!listId.isNullOrEmpty()) {
                // A null or empty list ID is never written, so the key is present only when it has
                // a real value.
                putExtra("extra_user_list_id", listId)
            }
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK, so the flag is set only in that case.
            if (context !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (context is FragmentActivity) {
            val helper = getResultHelper(context)
            // getResultHelper may return null; the safe call then skips the launch and nothing is
            // opened.
            helper?.launch(intent, object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    val resultCode = result.resultCode
                    val data = result.data
                    callback?.invoke(resultCode, data)
                }
            })
        } else {
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun openDetailFromSource(context: Context, amuletId: String, operationType: Int, listId: String?,callback: ((Int, Intent?) -> Unit)?) {
        openDetail(context, amuletId, 2, operationType, listId,callback)
    }

    @JvmStatic
    fun openDetailWithOperation(context: Context, amuletId: String, operationType: Int, callback: ((Int, Intent?) -> Unit)?) {
        openDetail(context, amuletId, 1, operationType, null,callback)
    }

    @JvmStatic
    fun openHomeByCategory(context: Context, categoryId: String? = null) {
        openHome(context, categoryId, null)
    }

    @JvmStatic
    fun openHome(context: Context, categoryId: String? = null, amuletId: String? = null) {
        val intent = Intent(context, LfHomeActivity::class.java)
        val bundle = Bundle()
        // Each ID is put only when it is non-empty; with both null the activity still starts,
        // carrying an empty bundle.
        if (!categoryId.isNullOrEmpty()) {
            bundle.putString("extra_category_id", categoryId)
        }

        if (!amuletId.isNullOrEmpty()) {
            bundle.putString("extra_amulet_id", amuletId)
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * 到个人中心页
     */
    @JvmStatic
    fun openMine(context: Context) {
        val intent = Intent(context, LfMineActivity::class.java)
        context.startActivity(intent)
    }

    fun openHuaFu(context: Context, amuletId: String, listId: String, callback: ((Int, Intent?) -> Unit)?) {
        val intent = Intent(context, HuaFuActivity::class.java)
        // These extras use the keys amuletId and listId, not the extra_-prefixed keys that
        // openDetail uses.
        intent.putExtra("amuletId", amuletId)
        intent.putExtra("listId", listId)
        if (context is FragmentActivity) {
            val helper = getResultHelper(context)
            helper?.launch(intent, object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    val resultCode = result.resultCode
                    val data = result.data
                    callback?.invoke(resultCode, data)
                }
            })
        } else {
            context.startActivity(intent)
        }
    }

}
