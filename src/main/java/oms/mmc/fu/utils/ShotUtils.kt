/*
 * Captures a view into a bitmap, writes it to disk on a background executor and reports progress
 * through SaveImageListener. saveImage calls onStart on the caller's thread and then hands the
 * work to saveImageToFile. That method writes the file and posts onSuccess or onError, followed by
 * onFinish, back to the UI thread. When gallery saving is requested, the success path also queues
 * a separate MediaStore insertion on another executor task; it is not awaited and reports no
 * result to the listener.
 */
package oms.mmc.fu.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import java.io.File
import java.io.FileOutputStream
import oms.mmc.fu.DadePlugin

object ShotUtils {
    /**
     * 检测外部设备是否挂载
     *
     * @return true挂载、false未挂载
     */
    private val isExternalStorageMounted: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    private fun saveToMediaStore(fileName: String, bitmap: Bitmap) {
        val values = ContentValues()
        try {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName)
            // RELATIVE_PATH is only available from API 29; on older versions the entry is inserted
            // without a relative path.
            if (Build.VERSION.SDK_INT >= 29) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            // 设置文件类型为image/jpeg
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            val uri = DadePlugin.getInstance().getContext().contentResolver
                ?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // insert can return null, and then nothing is written; any exception is printed and
            // swallowed, so gallery failures never reach the caller.
            if (uri != null) {
                DadePlugin.getInstance().getContext().contentResolver?.openOutputStream(uri)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                    outputStream.flush()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveImageToFile(
        dir: String?,
        context: Context?,
        fileName: String?,
        bitmap: Bitmap,
        saveToGallery: Boolean,
        listener: SaveImageListener
    ) {
        try {
            // A null or empty dir falls back to the app's external Pictures directory; for
            // example, saveView with a null dir ends up here with saveToGallery false.
            val directory = dir.takeIf { !it.isNullOrEmpty() } ?: getSaveDirectory(context)
            val dirFile = File(directory)
            if (!dirFile.exists() && !dirFile.isDirectory) {
                dirFile.mkdir()
            }

            // Without a name, the file is named from the current epoch milliseconds plus .jpg; a
            // given name "card" becomes card.jpg.
            val finalFileName = if (fileName.isNullOrEmpty()) {
                System.currentTimeMillis().toString() + ".jpg"
            } else {
                "$fileName.jpg"
            }

            val file = File(dirFile, finalFileName)
            // An existing file with the same name is deleted first, so a repeated save overwrites
            // it instead of failing.
            if (file.exists()) {
                file.delete()
            }

            file.createNewFile()
            FileOutputStream(file).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
                fileOutputStream.flush()
            }

            ThreadHelper.runOnUiThread(context) {
                notifySaveSuccess(saveToGallery, finalFileName, bitmap, listener, file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ThreadHelper.runOnUiThread(context) {
                notifySaveError(listener, e)
            }
        } finally {
            // The finally block posts onFinish after the success or error post, so listeners
            // receive onFinish last on both paths.
            ThreadHelper.runOnUiThread(context) {
                notifySaveFinished(listener)
            }
        }
    }

    private fun notifySaveSuccess(
        saveToGallery: Boolean,
        fileName: String,
        bitmap: Bitmap,
        listener: SaveImageListener,
        file: File
    ) {
        if (saveToGallery) {
            saveToGallery(fileName, bitmap)
        }
        listener.onSuccess(file.absolutePath)
    }

    private fun notifySaveError(listener: SaveImageListener, e: Exception) {
        listener.onError(e.message.toString())
    }

    private fun notifySaveFinished(listener: SaveImageListener) {
        listener.onFinish()
    }

    interface SaveImageListener {
        /**
         * 开始
         */
        fun onStart()

        /**
         * 保存完成
         *
         * @param path 保存路径
         */
        fun onSuccess(path: String?)

        /**
         * 结束
         */
        fun onFinish()

        /**
         * 保存失败
         *
         * @param error 错误信息
         */
        fun onError(error: String?)
    }

    /**
     * 获取保存目录
     *
     * @param context 内容上下文
     * @return 保存路径
     */
    fun getSaveDirectory(context: Context?): String {
        val folder = StringBuilder()
        folder.append("")
        // Returns an empty string when external storage is not mounted, the context is null or
        // getExternalFilesDir returns null.
        if (isExternalStorageMounted && context != null) {
            val filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (filePath != null) {
                folder.append(filePath.absolutePath)
            }
        }
        return folder.toString()
    }

    /**
     * 保存到相册
     *
     * @param fileName 文件名
     * @param bitmap   保存的图片
     */
    fun saveToGallery(fileName: String, bitmap: Bitmap?) {
        if (bitmap == null) return
        // Runs on the ThreadHelper executor, so the MediaStore insert and the compression stay off
        // the calling thread; a null bitmap is dropped silently.
        ThreadHelper.getInstance().getExecutor().execute { saveToMediaStore(fileName, bitmap) }
    }

    /**
     * 保存图片
     *
     * @param context 上下文
     * @param bitmap  保存的图片
     * @param listener 保存结果回调接口
     */
    fun saveImage(
        context: Context?,
        bitmap: Bitmap?,
        listener: SaveImageListener,
        dir: String?,
        fileName: String?,
        isSaveToGallery: Boolean
    ) {
        listener.onStart()
        try {
            // A null bitmap, such as captureView returns for a null view, is reported at once with
            // a fixed error message and onFinish, without starting background work.
            if (bitmap == null) {
                listener.onError("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25")
                listener.onFinish()
                return
            }

            ThreadHelper.getInstance().execute(3) {
                saveImageToFile(dir, context, fileName, bitmap, isSaveToGallery, listener)
            }
        } catch (e: Exception) {
            listener.onError("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25")
            listener.onFinish()
            e.printStackTrace()
        }
    }

    /**
     * 截屏生成图片
     *
     * @return 生成的图片
     */
    fun captureView(view: View?): Bitmap? {
        if (view == null) return null
        val bitmap: Bitmap? =
            ViewBitmapUtils.captureBitmap(view) {}
        return bitmap
    }

    fun saveView(context: Context?, view: View?, dir: String?, saveImageListener: SaveImageListener, fileName: String?) {
        // A non-null dir also saves a copy to the gallery; a null dir saves only to the default
        // directory.
        if (dir == null) saveImage(context, captureView(view),saveImageListener, dir, fileName, false) else saveImage(context, captureView(view),saveImageListener, dir, fileName, true)
    }
}
