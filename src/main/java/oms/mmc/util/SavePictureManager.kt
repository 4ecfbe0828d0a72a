package oms.mmc.util

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import oms.mmc.actresult.launcher.RequestPermissionLauncher

/**
 * Saves a page's picture, given as base64 (with or without its "data:image/...;base64," head), to the
 * gallery; before Android 10 it asks for the storage permission first. The callback gets whether it was saved.
 */
object SavePictureManager {

    fun savePicture(activity: FragmentActivity, launcher: RequestPermissionLauncher?, base64: String?, fileName: String?, callback: (Boolean) -> Unit) {
        val save = { callback(save(activity, base64, fileName)) }
        if (launcher != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            launcher.launchWithCallbacks(Manifest.permission.WRITE_EXTERNAL_STORAGE, save, { callback(false) }, { callback(false) })
        } else {
            save()
        }
    }

    private fun save(activity: FragmentActivity, base64: String?, fileName: String?): Boolean {
        if (base64.isNullOrEmpty()) return false
        val bytes = try {
            Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return false
        return ImageSaver.saveBitmap(activity, bitmap, Bitmap.CompressFormat.PNG, 100, fileName, null, null) != null
    }
}
