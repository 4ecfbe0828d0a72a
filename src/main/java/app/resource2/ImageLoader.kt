package app.resource2

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.io.File

/**
 * 图片加载器 - 封装 Glide 图片加载逻辑
 */
object ImageLoader {

    /**
     * 异步从文件加载图片 Bitmap
     *
     * @param context 上下文
     * @param filePath 文件路径
     * @param callback 加载完成回调
     */
    fun loadBitmapFromFile(context: Context, filePath: String, callback: (Bitmap?) -> Unit) {
        // Glide ties the request to the context's lifecycle; if that ends first the callback may
        // never run.
        Glide.with(context)
            .asBitmap()
            .load(File(filePath))
            .into(BitmapFileTarget(callback))
    }

    /**
     * 异步从 URL 加载图片 Bitmap
     *
     * @param context 上下文
     * @param requestUrl 图片 URL
     * @param callback 加载完成回调
     */
    fun loadBitmapFromUrl(context: Context, requestUrl: String, callback: (Bitmap?) -> Unit) {
        // The same lifecycle rule applies; a failed load reports null.
        Glide.with(context)
            .asBitmap()
            .load(requestUrl)
            .into(BitmapUrlTarget(callback))
    }
}
