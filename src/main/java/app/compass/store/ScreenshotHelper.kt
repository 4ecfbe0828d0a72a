/*
 * Saves a screenshot of an activity's window as a PNG. checkPermissionAndShot asks for storage
 * permission through the launcher and passes saveScreenshot as the follow-up action.
 * saveScreenshot then draws the decor view into a bitmap, saves it and shows a toast.
 */
package app.compass.store

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import app.pay.ToastHelper
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.util.ImageSaver

object ScreenshotHelper {

    /**
     * 检查权限并截图
     *
     * @param activity 截图的页面
     * @param launcher 权限请求对象
     * @param name 文件名称
     * @param callback 截图完成回调
     */
    @JvmStatic
    fun checkPermissionAndShot(
        activity: FragmentActivity,
        launcher: RequestPermissionLauncher?,
        name: String,
        callback: (() -> Unit)? = null
    ) {
        // With a null launcher nothing happens and callback never runs.
        launcher?.launchByTip(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "具体功能：截图保存\n权限：%s权限\n用途：截取当前手机屏幕，保存到图库。",
            { saveScreenshot(activity, name, callback) }
        )
    }

    private fun saveScreenshot(activity: FragmentActivity, name: String, callback: (() -> Unit)?) {
        val decorView = activity.window?.decorView ?: return
        // A view that has not been laid out has zero size, and createBitmap rejects a zero width
        // or height.
        if (decorView.width > 0 && decorView.height > 0) {
            val dy = System.currentTimeMillis()
            // The millisecond timestamp keeps repeated shots with the same name apart.
            val fileName = "${name}_$dy.png"
            // RGB_565 stores no alpha, so transparent areas come out opaque.
            val bitmap = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            decorView.draw(canvas)
            ImageSaver.saveBitmap(decorView.context, bitmap, fileName)
            ToastHelper.showToastText(decorView.context, "截图成功，请到图库查看")
            callback?.invoke()
        } else {
            ToastHelper.showToastText(decorView.context, "截图失败，请退出重试")
        }
    }

}
