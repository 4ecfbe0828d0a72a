/*
 * Sets a bitmap as the system wallpaper through WallpaperManager and shows a success toast. If
 * setting fails, the exception is printed and no toast appears, so callers get no failure signal.
 */
package oms.mmc.fu.utils

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import oms.mmc.fu.R
import app.pay.ToastHelper

/**
 * <pre>
 * @description: 壁纸设置工具
 * </pre>
 */
object WallpaperHelper {


    /**
     * 设置当前图片为壁纸
     *
     * @param bitmap 当前图片
     */
    @JvmStatic
    fun setAsWallpaper(context: Context, bitmap: Bitmap) {
        try {
            val wallpaperManager = WallpaperManager.getInstance(context)
            wallpaperManager.setBitmap(bitmap)
            ToastHelper.showToastRes(context, R.string.fy_set_wallpaper_success)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
