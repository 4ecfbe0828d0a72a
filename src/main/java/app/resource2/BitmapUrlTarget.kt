package app.resource2

import a2.h_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * URL 加载目标
 */
class BitmapUrlTarget(private val callback: (Bitmap?) -> Unit) : h_2<Bitmap>() {
    override fun j(resource: Bitmap, transition: b2.b_2<in Bitmap>?) {
        callback.invoke(resource)
    }

    override fun i(errorDrawable: Drawable?) {
        // Failure reaches the caller as null after super has run.
        super.i(errorDrawable)
        callback.invoke(null)
    }
}
