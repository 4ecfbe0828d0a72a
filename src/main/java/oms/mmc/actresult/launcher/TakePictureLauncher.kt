/*
 * Takes a full-size photo into a new file under the external cache directory and reports the
 * file's content uri, or null. launchTakePicture names the file after the current time and builds
 * a FileProvider uri with a package-specific authority. It then requests the camera permission,
 * and launches inside that step. launchPicture turns the contract's boolean success into that uri
 * or null. resolveCacheFile maps a uri path back to a file in the cache directory.
 */
package oms.mmc.actresult.launcher

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File

/**
 * 拍摄照片并返回uri
 */
class TakePictureLauncher(
    caller: ActivityResultCaller
) : PermissionActivityLauncher<Uri, Boolean>(caller, ActivityResultContracts.TakePicture()) {
    
    private fun launchPicture(uri: Uri?, callback: ActivityResultCallback<Uri?>?) {
        launchWithInput(uri) {
            if (it == true) {
                callback?.onActivityResult(uri)
            } else {
                callback?.onActivityResult(null)
            }
        }
    }
    
    fun resolveCacheFile(uri: Uri): File {
        // Searches from index 1, so the leading slash is skipped and the second one is found.
        val index = uri.path?.indexOf("/", 1)
        // For path "/external_cache/a.jpg" index is 15 and dir becomes "/a.jpg". A path without a
        // second slash is used whole.
        val dir = if (index == -1) { // 没有包名路径，尝试直接写入cache路径下
            uri.path
        } else {
            uri.path?.substring(index!!)
        }
        return File("${context.externalCacheDir}${File.separator}$dir")
    }
    
    fun launchTakePicture(msg: String, callback: ActivityResultCallback<Uri?>?) {
        val outImage = File("${context.externalCacheDir}${File.separator}${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(context, context.packageName + ".mmc.sdk.share.provider", outImage)
        launchWithPermission(msg) {
            launchPicture(uri, callback)
        }
    }
}
