/*
 * Loads an image from a URL through the shared ImageLoader, passes the delivered bitmap through
 * FyUserUtils.processBitmap and shows the result in the given ImageView. A recycled bitmap is
 * ignored, and the view is left as it was.
 */
package oms.mmc.fu.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import image.ImageLoader
import image.ShareListener

object ImageLoadHelper {
    @JvmStatic
    fun loadImageInto(context: Context, imageView: ImageView, url: String?) {
        ImageLoader.getInstance()
            .loadShareImage(context as Activity?, url, object : ShareListener {
                override fun onStart() {

                }

                override fun onSuccess(bitmap: Bitmap) {
                    if (!bitmap.isRecycled) {
                        val response = FyUserUtils.processBitmap(context, bitmap)
                        imageView.setImageBitmap(response)
                    }
                }
            })
    }
}
