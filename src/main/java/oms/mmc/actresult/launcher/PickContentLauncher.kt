package oms.mmc.actresult.launcher

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 从相册选一张图片并返回uri（没选时为null）
 */
class PickContentLauncher(
    caller: ActivityResultCaller
) : ActivityLauncher<String, Uri?>(caller, ActivityResultContracts.GetContent()) {

    /**
     * [msg] tells why the gallery is read; the system picker needs no storage permission, so it opens at once.
     */
    fun launchContent(msg: String, callback: ActivityResultCallback<Uri?>?) {
        launchWithInput("image/*", callback)
    }
}
