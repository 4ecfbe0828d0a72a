package oms.mmc.fu.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ViewBitmapUtils {
    /** The view as drawn now, or null before it has a size. */
    @JvmStatic
    fun viewToBitmap(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** The view as drawn now, also handed to [onCaptured]; null before it has a size. */
    @JvmStatic
    fun captureBitmap(view: View, onCaptured: (Bitmap?) -> Unit): Bitmap? {
        val bitmap = viewToBitmap(view)
        onCaptured(bitmap)
        return bitmap
    }
}
