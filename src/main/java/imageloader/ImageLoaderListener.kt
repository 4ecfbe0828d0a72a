package imageloader

import android.graphics.Bitmap

/** Hears how an image load as a bitmap ended (ImageLoader.loadBitmap). */
interface ImageLoaderListener {
    fun onFailed()

    fun onSuccess(bitmap: Bitmap)
}
